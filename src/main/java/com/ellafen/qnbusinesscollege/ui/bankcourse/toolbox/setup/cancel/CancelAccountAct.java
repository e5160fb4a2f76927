/*
 * Collects what account deletion needs: the stored phone number (shown grouped), an SMS code and a
 * free-text reason. The deletion button stays gray and unclickable until the reason is non-empty
 * and the code has exactly six characters. Both text watchers reapply that rule on every edit.
 * Sending the code, submitting and opening the notice screen are all routed through onClick, to
 * CancelAccountPresenter or to CancelAccountTipAct.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

public class CancelAccountAct extends BaseMvpAct<CancelAccountView, CancelAccountPresenter> {

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.cv_code)
    CardView cv_code;
    @BindView(R.id.cv)
    LinearLayout cv;
    @BindView(R.id.tv_out_login)
    TextView tv_out_login;
    @BindView(R.id.tvUserTel)
    TextView tvUserTel;
    @BindView(R.id.tv_test)
    TextView tv_test;
    /**
     * The reason counter's denominator, as in 12/300.
     */
    private int maxNumber = 300;

    @OnClick({R.id.tv_out_login, R.id.tv_send_code, R.id.tv_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zx:

                // Opens the notice screen with no extras.
                startActivity(new Intent(new Intent(this, CancelAccountTipAct.class)));
                break;
            case R.id.tv_send_code:

                // No code is requested when no user is cached. The code goes to the cached mobile,
                // not to the displayed text.
                if (info != null)
                    getPresenter().sendZhuXiaoSmsCaptcha(info.mobile, tv_send_code, cv_code);
                break;
            case R.id.tv_out_login:
                // Passes the displayed number, which may contain grouping spaces; logout strips
                // them before sending.
                getPresenter().logout(tvUserTel.getText().toString(), et_code.getText().toString(), content.getText().toString());
                break;
        }
    }


    /**
     * The cached user is read once in initEvent, and onClick reuses this copy.
     */
    private UserInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cancel_account;
    }

    @Override
    protected void initEvent() {
        // Submission stays disabled until a watcher finds both inputs valid.
        tv_out_login.setClickable(false);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: reason "x" with code "12345" keeps the gray style. Typing a sixth
                // character switches to gold, black text and clickable. Clearing the reason turns
                // it back.
                if (!TextUtils.isEmpty(content.getText().toString()) && et_code.getText().toString().length() == 6) {
                    cv.setBackgroundResource(R.mipmap.icon_button_gold);
                    tv_out_login.setTextColor(ContextCompat.getColor(CancelAccountAct.this, R.color.common_black));
                    tv_out_login.setClickable(true);
                } else {
                    cv.setBackgroundResource(R.mipmap.icon_button_gray);
                    tv_out_login.setTextColor(ContextCompat.getColor(CancelAccountAct.this, R.color.common_gray));
                    tv_out_login.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter updates after every change. For example, 305 characters shows
                // 305/300 and switches to the text_gray colour.
                tv_test.setText(editable.length() + "/" + maxNumber);
                if (editable.length() > maxNumber) {
                    tv_test.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

        });


        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the reason watcher, so editing either field re-evaluates the
                // button.
                if (!TextUtils.isEmpty(content.getText().toString()) && et_code.getText().toString().length() == 6) {
                    cv.setBackgroundResource(R.mipmap.icon_button_gold);
                    tv_out_login.setTextColor(ContextCompat.getColor(CancelAccountAct.this, R.color.common_black));
                    tv_out_login.setClickable(true);
                } else {
                    cv.setBackgroundResource(R.mipmap.icon_button_gray);
                    tv_out_login.setTextColor(ContextCompat.getColor(CancelAccountAct.this, R.color.common_gray));
                    tv_out_login.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        StringBuffer stringBuffer = new StringBuffer();
        info = UserUtils.getInstance().getUserInfo();
        if (info != null) {

            // 11 位手机号按 3-4-4 分组显示
            if (info.mobile.length() == 11) {
                for (int i = 0; i < info.mobile.length(); i++) {
                    stringBuffer.append(info.mobile.charAt(i));
                    if (i == 2 || i == 6) {
                        stringBuffer.append(" ");
                    }
                }
            } else {
                stringBuffer.append(info.mobile);
            }

            tvUserTel.setText(stringBuffer.toString());
        }


    }

    @NonNull
    @Override
    public CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    public void post(Runnable runnable) {
    }

}
