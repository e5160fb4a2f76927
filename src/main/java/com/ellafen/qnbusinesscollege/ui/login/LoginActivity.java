/*
 * Login screen offering JVerification one-tap login, phone-plus-code login and a wx login, with
 * the actual requests delegated to LoginPresenter. initEvent builds the clickable agreement line,
 * starts one-tap login unless the intent says to skip it, and posts a "close_superPlayerView"
 * event. LoginPresenter answers through one of two callbacks: okLogin refreshes the user and
 * returns result 123 to the caller, while bindPhone moves on to BindPhoneAct. The agreement
 * checkbox state is kept in gouxuan and handed to the presenter on each manual login.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LoadingDialog;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.bindphone.BindPhoneAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:   登录
 */
public class LoginActivity extends BaseMvpAct<LoginView, LoginPresenter> implements LoginView {
    private static final int AUTH_SUCCESS = 6000;
    @BindView(R.id.tv_on)
    TextView tv_on;
    @BindView(R.id.tv_on_login)
    TextView tv_on_login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.cv_code)
    CardView cv_code;

    /**
     * Agreement checkbox state. It starts unchecked and is shown through tv_on's selected state.
     */
    boolean gouxuan = false;
    /**
     * Main-thread handler for the delayed EventBus posts. Its callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void initEvent() {
        tv_on.setSelected(gouxuan);

        // Each title string is 6 characters long (two book-title marks around four characters), so
        // spans from 0 to 6 make the whole title clickable.
        SpannableString spanone = new SpannableString("《用户协议》");
        SpannableString spantwo = new SpannableString("《隐私政策》");

        // Type 0 opens WebAct with "type" "0", and type 1 opens it with "1". These match the "0"
        // and "1" suffixes on the agreement links in the one-tap config.
        ShuoMClickableSpanOne agreementSpan = new ShuoMClickableSpanOne(0);
        ShuoMClickableSpanOne privacySpan = new ShuoMClickableSpanOne(1);

        spanone.setSpan(agreementSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spantwo.setSpan(privacySpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_on.setText("已阅读并同意");
        tv_on.append(spanone);
        tv_on.append("和");
        tv_on.append(spantwo);
        // LinkMovementMethod is what lets the ClickableSpans in this TextView receive taps.
        tv_on.setMovementMethod(LinkMovementMethod.getInstance());
        tv_on.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明；


        tv_on.setMovementMethod(LinkMovementMethod.getInstance());

        //登录
        loginSan();
        // This is posted as a plain String event, so only subscribers taking a String receive it.
        EventBus.getDefault().post("close_superPlayerView");
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void post(Runnable runnable) {

    }

    //极光一键登录
    public void loginSan() {
        // A missing "is" extra counts as false, so one-tap login runs by default. Callers pass
        // true to go straight to the manual form.
        if (!getIntent().getBooleanExtra("is", false)) {
            // When one-tap login is unavailable, this returns before the loading dialog is shown,
            // leaving the manual form in place.
            if (!JVerificationInterface.checkVerifyEnable(this)) {
                return;
            }
            LoadingDialog.get().showLoading();
            JVerifyUIConfig uiConfig = getFullScreenPortraitConfig();
            JVerificationInterface.setCustomUIWithConfig(uiConfig);
            // loginAuth shows the one-tap page configured just above and reports back through
            // onResult.
            JVerificationInterface.loginAuth(this, new VerifyListener() {
                @Override
                public void onResult(final int code, final String content, String operator) {
                    CDLog.e("-----", "onResult: code=" + code + ",operator=" + operator);
                    final String logs = "operator=" + operator + ",code=" + code + "\ncontent=" + content;
                    // The dialog is hidden and JPush is initialized for every result code, not
                    // only the accepted one.
                    LoadingDialog.get().hideLoading();
                    getJpushRegId();
                    // Only code 6000 passes content on, handing it as-is to loginByLocalPhone. Any
                    // other code leaves the user on this screen.
                    if (code == 6000) {
                        getPresenter().loginByLocalPhone(content);
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_wx, R.id.tv_on, R.id.tv_on_login, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wx:
                getPresenter().wxLogin(this);
                break;
            case R.id.tv_on:
                // Tapping the agreement line toggles the checkbox state and its selected look.
                gouxuan = !gouxuan;
                tv_on.setSelected(gouxuan);
                break;
            case R.id.tv_send_code:
                // The presenter receives the raw phone text together with the send button and code
                // card views.
                getPresenter().sendSmsCaptcha(et_phone.getText().toString(), tv_send_code, cv_code);
                break;
            case R.id.tv_on_login:
                // J_PUSH_ID is refreshed just before the presenter's login call.
                getJpushRegId();
                // Empty fields and an unchecked agreement are passed through unchanged, so any
                // checks are left to the presenter.
                getPresenter().login(et_phone.getText().toString(), et_code.getText().toString(), gouxuan);
                break;
        }
    }

    /**
     * Re-initializes JPush and JVerification on each call and copies the current registration id
     * into App's J_PUSH_ID. It also turns CDLog on.
     */
    private void getJpushRegId() {
        // 初始化Jpush
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //初始化auth
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this);
        App.getAppContext().J_PUSH_ID = JPushInterface.getRegistrationID(this);
        Log.i("app1", "registrationId=" + App.getAppContext().J_PUSH_ID);
        CDLog.setEnable(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI, which needs it to complete authorization flows
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the full-screen portrait layout for the one-tap page: logo, number field, slogan,
     * login button and agreement row, plus two custom views.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        ImageView btnBack = new ImageView(this);
        btnBack.setImageResource(R.mipmap.icon_back_default);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.setMarginStart(DeviceUtils.dipToPX(15));
        backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        btnBack.setLayoutParams(backParams);

        // The agreement links are Constants.WB_USER_AGREEMENT_PRIVACY_POLICY with "0" or "1"
        // appended. enableHintToast hands the SDK the toast it shows as its hint.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)
                .setStatusBarTransparent(true)
                .setSloganTextColor(0xffbdbec2)
                .setSloganHidden(false)
                .setSloganOffsetY(347)
                .setSloganTextSize(16)
                .setLogoOffsetY(100)
                .setPrivacyState(true)
                .setLogoImgPath("ic_icon")
                .setNavHidden(true)
                .setNavTransparent(true)
                .setNumFieldOffsetY(309)
                .setNumberColor(0xff393b45)
                .setNumberTextBold(true)
                .setNumberSize(24)
                .setLogBtnImgPath("select_btn_inquiry")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnText("一键登录")
                .setLogBtnWidth(300)
                .setLogBtnHeight(42)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyOne("《用户协议》", Constants.WB_USER_AGREEMENT_PRIVACY_POLICY + "0")
                .setAppPrivacyTwo("《隐私政策》", Constants.WB_USER_AGREEMENT_PRIVACY_POLICY + "1")
                .setAppPrivacyColor(0xff5f626b, 0xff4389ff)
                .setPrivacyText("同意", "", "", "未注册的手机号，登录时将自动注册")
                .setPrivacyTextSize(12)
                .setAppPrivacyColor(0xff5f626b, 0xff4389ff)
                .setUncheckedImgPath("icon_dagou_no")
                .setCheckedImgPath("icon_dagou_yes")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(264)
                .setNumberSize(24)
                .setPrivacyState(false)
                .enableHintToast(true, Toast.makeText(this, "请阅读并勾选协议框", Toast.LENGTH_LONG));

        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        otherLoginParams.setMargins(0, DeviceUtils.dipToPX(315), 0, 0);
        otherLoginParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView otherLoginView = new TextView(this);
        otherLoginView.setText("其他方式登录");
        // This view is added with visibility GONE and an empty click callback, so it is neither
        // shown nor responds to taps.
        otherLoginView.setVisibility(View.GONE);
        otherLoginView.setLayoutParams(otherLoginParams);
        builder.addCustomView(otherLoginView, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });

        TextView hintTextView = new TextView(this);
        hintTextView.setText("您好！");
        hintTextView.setTextSize(18);
        hintTextView.setTextColor(0xffffffff);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin passes through DeviceUtils.dipToPX, so 110 places the greeting 110 dp below
        // the top.
        textParams.setMargins(0, DeviceUtils.dipToPX(110), 0, 0);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        hintTextView.setLayoutParams(textParams);
        // The greeting is added with no click callback.
        builder.addCustomView(hintTextView, false, null);
        return builder.build();
    }


    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 登录成功
     */
    @Override
    public void okLogin() {
        // User info is updated before finishing. The caller then receives result code 123, with
        // this screen's own launch intent as the data.
        UserUtils.getInstance().updateUserInfo();
        setResult(123, getIntent());
        finish();
    }

    @Override
    public void bindPhone() {
        startActivity(new Intent(this, BindPhoneAct.class));
        // Calling finish keeps this login screen out of the back stack behind BindPhoneAct.
        finish();
    }


    /**
     * Clickable span for the agreement line. Type 0 opens WebAct with "type" "0", and any other
     * value opens it with "1".
     */
    public class ShuoMClickableSpanOne extends ClickableSpan {
        private int type;

        public ShuoMClickableSpanOne(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the span gets no underline and only the gold
            // color. That color is read through App's current activity, which must be non-null
            // when the text draws.
            ds.setColor(App.getAppContext().getCurActivity().getResources().getColor(R.color.common_gold));
        }

        @Override
        public void onClick(View widget) {
            if (type == 0) {
                // The inner new Intent copies the outer one, so the result is the same as a plain
                // WebAct intent carrying the "type" extra.
                startActivity(new Intent(new Intent(LoginActivity.this, WebAct.class)).putExtra("type", "0"));
            } else {
                startActivity(new Intent(new Intent(LoginActivity.this, WebAct.class)).putExtra("type", "1"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts MessageEvent 1007 twice, 2000 ms and 4000 ms after resuming, and schedules both
        // again on every resume.
        stopLastVideo(2000);
        stopLastVideo(4000);
    }

    private void stopLastVideo(int i) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(1007));
            }
        }, i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all pending callbacks keeps the delayed posts from firing after this screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
