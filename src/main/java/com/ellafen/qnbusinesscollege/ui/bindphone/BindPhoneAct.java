/*
 * Screen for binding a new mobile number: the user types a number, asks for an SMS code, then
 * submits both. Each click hands the raw field text to PhonePresenter. On success the presenter
 * calls ok(), which refreshes the user info and closes the screen.
 */
package com.ellafen.qnbusinesscollege.ui.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone.PhonePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone.PhoneView;
import com.ellafen.qnbusinesscollege.utils.ButtomUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

public class BindPhoneAct extends BaseMvpAct<PhoneView, PhonePresenter> implements PhoneView {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.cv)
    CardView cv;

    @BindView(R.id.tv_on_login)
    TextView tv_on_login;

    @BindView(R.id.cv_code)
    CardView cv_code;

    @Override
    protected void initEvent() {
        // ButtomUtils receives both input fields, the card and the submit label together, so this
        // call needs the bound views and must run after binding.
        ButtomUtils.is(et_phone, et_code, cv, tv_on_login);
    }

    @Override
    @NonNull
    public PhonePresenter createPresenter() {
        return new PhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @OnClick({R.id.tv_on_login, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_on_login:
                // The number and code are passed exactly as typed; this screen does no trimming
                // and no empty check before submitting.
                getPresenter().changeBindMobile(et_phone.getText().toString(), et_code.getText().toString());
                break;
            case R.id.tv_send_code:
                // The send-code label and its card go along with the number, so the presenter can
                // act on those views directly.
                getPresenter().sendSmsCaptcha(et_phone.getText().toString(), tv_send_code, cv_code);
                break;
        }
    }

    @Override
    public void ok() {
        // Called by the presenter after a successful bind. The user info refresh starts before
        // finish() so later screens can pick up the change.
        UserUtils.getInstance().updateUserInfo();
        finish();
    }

    @Override
    public void post(Runnable runnable) {

    }
}
