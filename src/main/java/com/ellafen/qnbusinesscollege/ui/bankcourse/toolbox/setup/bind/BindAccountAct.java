/*
 * Shows whether the signed-in user has a phone number and a WeChat account bound, and lets them
 * change either. The labels are drawn from UserUtils' cached UserInfo at start-up and again
 * whenever an event with index 1 arrives. Each resume asks UserUtils to refresh that cache. The
 * WeChat row hands off to BindAccountPresenter, which calls back through wxQuitOk or wxBindOk to
 * flip the label.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone.TradePhoneAct;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

public class BindAccountAct extends BaseMvpAct<BindAccountView, BindAccountPresenter> implements BindAccountView {

    @BindView(R.id.tv_bind_wx)
    TextView tv_bind_wx;

    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_account;
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        // The phone label reads 换绑 (rebind) when a mobile number is present, and 绑定 (bind) when it
        // is null or empty. The WeChat label reads 解绑 (unbind) only when isBindWeChat is exactly
        // the string "1". A null UserInfo leaves the layout's own text in place.
        if (userInfo != null) {
            tv_bind_phone.setText((userInfo.mobile == null || userInfo.mobile.isEmpty()) ? "绑定" : "换绑");
            tv_bind_wx.setText(("1".equals(userInfo.isBindWeChat)) ? "解绑" : "绑定");
        }
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // super.onReceiveEventBus runs for every event, but only index 1 repaints here. The labels
        // follow the same rules as in initEvent, applied to freshly read UserInfo.
        if (1 == event.getIndex()) {
            userInfo = UserUtils.getInstance().getUserInfo();
            if (userInfo != null) {
                tv_bind_phone.setText((userInfo.mobile == null || userInfo.mobile.isEmpty()) ? "绑定" : "换绑");
                tv_bind_wx.setText(("1".equals(userInfo.isBindWeChat)) ? "解绑" : "绑定");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a refresh of the cached user each time the screen comes back to the front, for
        // example after TradePhoneAct closes.
        UserUtils.getInstance().updateUserInfo();
    }

    /**
     * Shared by initEvent, the event handler and onClick. Each path re-reads it from UserUtils
     * before using it.
     */
    UserInfo userInfo;

    /**
     * 点击监听
     */
    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_wx})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_bind_phone:
                //换绑(或绑定)手机号
                startActivity(new Intent(this, TradePhoneAct.class));
                break;
            case R.id.rl_bind_wx:
                // WeChat binding requires a phone number first: a missing user or an empty mobile
                // shows a toast and stops. Otherwise isBindWeChat "1" routes to unbinding through
                // quit, and any other value routes to binding through wxLogin.
                userInfo = UserUtils.getInstance().getUserInfo();
                if (userInfo == null || userInfo.mobile == null || userInfo.mobile.isEmpty()) {
                    ToastUtils.showToast("请先绑定手机号");
                    return;
                }
                //1 绑定 解绑微信号
                if ("1".equals(userInfo.isBindWeChat)) {
                    getPresenter().quit(this);
                    return;
                }
                //2 没绑定
                getPresenter().wxLogin(this);
                break;
        }
    }

    @NonNull
    @Override
    public BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }

    @Override
    public void wxQuitOk() {
        // Sets the label straight away rather than waiting for the refreshed UserInfo.
        tv_bind_wx.setText("绑定");
        UserUtils.getInstance().updateUserInfo();
    }

    @Override
    public void wxBindOk() {
        tv_bind_wx.setText("解绑");
        UserUtils.getInstance().updateUserInfo();
    }

    @Override
    public void post(Runnable runnable) {
    }
}
