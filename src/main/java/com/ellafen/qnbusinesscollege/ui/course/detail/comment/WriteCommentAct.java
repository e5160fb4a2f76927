/*
 * Screen where the user writes a comment on a subject, optionally adds pictures, and submits it.
 * initEvent reads subjectId from the intent, sets up the image grid and a live character counter.
 * Submitting needs non-empty text, uploads any chosen images first, then posts the comment with
 * the returned image string and closes on response. Chosen images arrive in onActivityResult and
 * replace selectList.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.ui.adapter.GridImageAdapter;
import com.ellafen.qnbusinesscollege.utils.UploadImgUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 写评论
 */
public class WriteCommentAct extends BaseAct {
    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.etComment)
    EditText etComment;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Package-visible so the add-picture listener can pass it to the picker as the preselection;
     * it is replaced, not changed in place, when results return.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    private String subjectId;
    /**
     * Set only by the upload callback; while it is empty the image field is left out of the
     * request.
     */
    private String imageLists;

    @Override
    protected int getLayoutId() {
        return R.layout.act_write_comment;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        subjectId = getIntent().getStringExtra("subjectId");
        initAdapter();
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500, e.g. "hello" gives "5/500"; the counter
                // itself does not stop longer input.
                String s1 = etComment.getText().toString();
                if (TextUtils.isEmpty(s1)) tvNum.setText("0/500");
                else tvNum.setText(s1.length() + "/500");
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        // The listener holds this activity so the picker can start from it and read selectList.
        adapter = new GridImageAdapter(this, new WriteCommentAct$2(this));
        adapter.setSelectMax(9);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tvSubmit})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            // Only truly empty text is rejected; text of just spaces still passes.
            if (TextUtils.isEmpty(etComment.getText().toString())) {
                RxToast.showToast("请输入您的评价内容");
                return;
            }
            uploadImages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the picker returns nothing, leaves the current selection
        // as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // selectList now refers to a new list, so it is handed to the adapter again and
                // the grid is redrawn.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void uploadImages() {
        if (selectList.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                paths.add(localMedia.getPath());
            }
            // The comment is posted only inside the upload callback, so the returned image string
            // is already stored when submit builds the request.
            UploadImgUtil.uploadimglist(paths, true, s -> {
                imageLists = s;
                submit();
            });
        } else {
            submit();
        }
    }

    /**
     * Both paths reach this method: directly when no images are chosen, or after the upload
     * finishes.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("content", etComment.getText().toString());
        if (!TextUtils.isEmpty(imageLists))
            map.put("subjectEvaluateImages", imageLists);
        Api.getInstanceService().sendComment(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // Shows the server's message and closes the screen whenever onResponse is called.
                RxToast.showToast(response.msg);
                finish();
            }
        });
    }

    @Override
    public void post(Runnable runnable) {
    }
}
