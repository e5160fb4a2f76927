/*
 * Settings screen with two rows: one opens account and security, the other logs out. Logging out
 * first sends the quit request. Only inside its onResponse is the stored user cleared and the app
 * sent home, so the local login state stays in place until BaseCallback delivers a response. The
 * presenter is a bare LifePresenter, and the request is made directly from the click handler.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.AccountAndSecurityAct;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

/**
 * 设置：账号与安全、退出登录。
 */
public class SetUpAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_up;
    }

    @OnClick({R.id.rl_account_security, R.id.rl_logout})
    public void onClick(View v) {
        // Any id other than the two bound rows falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_account_security:
                startActivity(new Intent(this, AccountAndSecurityAct.class));
                break;
            case R.id.rl_logout:
                // 退出登录后清除本地用户并回到首页
                Api.getInstanceService().quit().enqueue(new BaseCallback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {
                        // The user is cleared before navigation starts, so code that runs on the
                        // way home already sees no stored user.
                        UserUtils.getInstance().clearUser();
                        App.getAppContext().skipToHome();
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }
}
