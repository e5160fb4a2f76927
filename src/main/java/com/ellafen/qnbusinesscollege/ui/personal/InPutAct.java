/*
 * Single-field edit screen for one profile value, chosen by the int extra "flag", which sets the
 * request key, title, hint and length limit. The "content" extra fills in the starting text. The
 * title bar's right button checks the text. It then either sends {key: text} through
 * InPutPresenter and waits for updateOk, or, when the "is" extra is non-empty, returns the text to
 * the caller without a request. Both paths finish with result code flag and the text in the "msg"
 * extra.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.utils.MaxLengthWatcherUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;

public class InPutAct extends BaseMvpAct<InPutView, InPutPresenter> implements MaxLengthWatcherUtil.NumLimitCallBack, InPutView {
    /**
     * Values for the "flag" extra; the same value comes back as the result code, so the caller
     * knows which field was edited.
     */
    public final static int TYPE_PET_NAME = 101;
    public final static int TYPE_NAME = 102;
    public final static int TYPE_PHONE = 103;
    public final static int TYPE_ENTERPRISE = 104;
    public final static int TYPE_JOB = 105;
    public final static int TYPE_EAIL = 106;
    /**
     * Key under which the text is sent; stays empty if flag matches no type.
     */
    String requestBody = "";
    private int flag;
    /**
     * Set from the "is" extra; any non-empty value makes saving hand the text back instead of
     * updating the server.
     */
    public String is;
    private MaxLengthWatcherUtil maxLengthWatcherUtil;

    @BindView(R.id.content)
    AutoCompleteTextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.act_in_put;
    }

    @Override
    protected void initEvent() {
        // Defaults to 0, which matches none of the types.
        flag = getIntent().getIntExtra("flag", 0);
        if (getIntent().hasExtra("is")) {
            is = getIntent().getStringExtra("is");
        }
        if (flag == TYPE_PET_NAME) {
            requestBody = "nickName";
            mTitleView.setTitle("修改昵称");
            content.setHint("请输入修改昵称，不超过10个字");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(10, content);
        } else if (flag == TYPE_NAME) {
            requestBody = "name";
            mTitleView.setTitle("修改姓名");
            content.setHint("请输入姓名，不超过10个字");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(10, content);
        } else if (flag == TYPE_PHONE) {
            requestBody = "mobile";
            mTitleView.setTitle("修改手机号");
            content.setHint("请输入手机号，不超过11个字");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(11, content);
            // Only the phone case switches to a number keyboard.
            content.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (flag == TYPE_ENTERPRISE) {
            requestBody = "companyName";
            mTitleView.setTitle("修改企业名称");
            content.setHint("请输入企业名称，不超过20个字");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(20, content);
        } else if (flag == TYPE_JOB) {
            requestBody = "position";
            mTitleView.setTitle("修改职业");
            content.setHint("请输入职业，不超过20个字");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(20, content);
        } else if (flag == TYPE_EAIL) {
            requestBody = "email";
            mTitleView.setTitle("修改邮箱");
            content.setHint("请输入邮箱");
            maxLengthWatcherUtil = new MaxLengthWatcherUtil(20, content);
        }

        // Filled in before the watcher is attached, so the starting text does not pass through it.
        if (getIntent().hasExtra("content")) {
            content.setText(getIntent().getStringExtra("content"));
        }

        // Puts the cursor after the last character, for example at 5 for a five-character value
        // and at 0 when empty.
        content.setSelection(content.getText().toString().length());

        content.addTextChangedListener(maxLengthWatcherUtil);

        // Registers this activity as the watcher's callback, which arrives in num.
        maxLengthWatcherUtil.setNumCallBack(this);

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Closes the keyboard first, whichever branch follows.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Empty text never reaches the server or the caller.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.showToast("请输入内容");
            return;
        }

        // The email check only looks for an '@' anywhere, so "a@" passes and "abc" is rejected.
        if (flag == InPutAct.TYPE_EAIL) {
            if (!content.getText().toString().contains("@")) {
                ToastUtils.showToast("请输入正确的邮箱");
                return;
            }
        }
        // Server path: the screen stays open until the presenter calls updateOk.
        if (TextUtils.isEmpty(is)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(requestBody, content.getText().toString());
            getPresenter().updateInfo(map);
        } else {
            // Local path: the text goes straight back to the caller with no request.
            Intent intent = new Intent();
            intent.putExtra("msg", content.getText().toString());
            this.setResult(flag, intent);
            finish();
        }
    }

    @NonNull
    @Override
    public InPutPresenter createPresenter() {
        return new InPutPresenter();
    }

    @Override
    public void post(Runnable runnable) {
    }

    @Override
    public void num(String content, int length) {
    }

    @Override
    public void updateOk() {
        // Called by InPutPresenter when the update gets a response; it returns the text exactly as
        // the local path does, using flag as the result code.
        Intent intent = new Intent();
        intent.putExtra("msg", content.getText().toString());
        this.setResult(flag, intent);
        finish();
        ToastUtils.showToast("修改成功！");
    }
}
