/*
 * Screen for writing a review of a subject, with a 500-character counter and optional images
 * picked from the gallery. Submitting first uploads the compressed copies of any selected images,
 * then posts the text with the value the upload returns through sendComment, and closes the
 * screen. The subject id arrives as the "subjectId" intent extra. Picked images come back through
 * onActivityResult under request code 188 and replace the adapter's list.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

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

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.ui.adapter.GridImageAdapter;
import com.ellafen.qnbusinesscollege.utils.GlideEngine;
import com.ellafen.qnbusinesscollege.utils.ImageFileCompressEngine;
import com.ellafen.qnbusinesscollege.utils.MeSandboxFileEngine;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UploadImgUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WriteCommentAct extends BaseAct {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvNum)
    TextView tvNum;

    /**
     * Holds the current picks. Each picker result replaces the whole list, and the list is passed
     * back to the picker so earlier choices stay selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    private String subjectId;
    /**
     * Filled by the upload callback. It stays null when no images are chosen, so submit leaves the
     * image key out.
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
                // The counter shows characters typed against 500; for example, 37 characters gives
                // "37/500". The 500 is for display only, and nothing here blocks longer text.
                String text = etComment.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    tvNum.setText("0/500");
                } else {
                    tvNum.setText(text.length() + "/500");
                }
            }
        });
    }

    private void initAdapter() {
        // Three thumbnails per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, recyclerView,new GridImageAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick() {
                // The result returns to this activity's onActivityResult with request code 188.
                // The selection limit comes from the adapter's static selectMax, not from the
                // setSelectMax call below.
                PictureSelector.create(WriteCommentAct.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setMinSelectNum(1)// 最小选择数量
                        .setMaxSelectNum(GridImageAdapter.selectMax)// 最大图片选择数量 int
                        .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                        .isOriginalSkipCompress(true)
                        .setCompressEngine(new ImageFileCompressEngine())// 自定义压缩引擎
                        .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .setSelectedData(selectList)// 传入已选图片
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(188);
            }
        });

        adapter.setSelectMax(9);
        // The adapter and this field share one list object until the first picker result replaces
        // it.
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void post(Runnable r) {

    }

    @OnClick({R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Only emptiness is checked, so text made only of spaces passes.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtils.showToast("请输入您的评价内容");
                    return;
                }
                uploadImages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-null data under code 188 replaces the selection.
        if (data != null && requestCode == 188) {
            selectList = PictureSelector.obtainSelectorList(data);
            //要求显示 本地图片
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    private void uploadImages() {
        if (selectList.size() > 0) {

            List<String> uriList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                // Uses each image's compressed path, as produced by the picker's compress engine,
                // in selection order.
                uriList.add(media.getCompressPath());
            }
            // Submission waits for the upload callback. With zero images, submit runs directly.
            UploadImgUtil.uploadimglist(uriList, true, imageLists -> {
                this.imageLists = imageLists;
                submit();
            });
        } else {
            submit();
        }
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("content", etComment.getText().toString());
        // The image key is added only when the upload returned a non-empty value.
        if (!TextUtils.isEmpty(imageLists)) {
            map.put("subjectEvaluateImages", imageLists);
        }
        Api.getInstanceService().sendComment(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // Any response that reaches this callback shows the server message and closes the
                // screen.
                ToastUtils.showToast(response.msg);
                finish();
            }
        });
    }
}
