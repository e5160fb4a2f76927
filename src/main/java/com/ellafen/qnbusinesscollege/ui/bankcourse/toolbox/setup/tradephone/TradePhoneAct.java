/*
 * Screen where the user types a new phone number and an SMS captcha. Tapping the send button asks
 * the presenter for a captcha, and the title bar's right action submits both fields. When the
 * presenter reports success through ok(), the user info is refreshed, and the activity returns the
 * typed number as result extra "msg" and finishes. The title and the result code depend on whether
 * the launching intent carried a "flag" extra.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

/**
 * @describe：修改手机号码
 */
public class TradePhoneAct extends BaseMvpAct<PhoneView, PhonePresenter> implements PhoneView {

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.cv_code)
    CardView cv_code;


    /**
     * Result code handed to setResult; it stays 0 unless the launching intent carried a "flag"
     * extra.
     */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.act_trade_phone;
    }

    @Override
    protected void initEvent() {
        if(getIntent().hasExtra("flag")){
            // Any int is accepted as the result code, and an extra of the wrong type also reads as
            // the default 0.
            flag=getIntent().getIntExtra("flag",0);
            getTitleView().setTitle("修改手机号");
        }else{
            getTitleView().setTitle("更换手机号");
        }
    }

    @OnClick({R.id.tv_send_code})
    public void onClick(View v) {
        if(v.getId()==R.id.tv_send_code){
            //发送验证码
            getPresenter().sendSmsCaptcha(et_phone.getText().toString(),tv_send_code,cv_code);
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Both fields are read as typed at tap time, and the presenter does all the validation.
        getPresenter().changeBindMobile(et_phone.getText().toString(),et_code.getText().toString());
    }

    @NonNull
    @Override
    public PhonePresenter createPresenter() {
        return new PhonePresenter();
    }

    @Override
    public void ok() {
        //绑定成功
        //更新个人信息
        UserUtils.getInstance().updateUserInfo();
        Intent intent=new Intent();
        // The number is read from the field again at success time, so the caller gets the field's
        // current text.
        intent.putExtra("msg",et_phone.getText().toString());
        setResult(flag,intent);
        finish();
    }
}
