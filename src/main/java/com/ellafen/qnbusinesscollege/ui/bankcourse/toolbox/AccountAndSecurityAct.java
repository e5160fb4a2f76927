/*
 * Shows the account-and-security screen and opens one of two follow-up screens, chosen by which
 * row was tapped. Taps reach onClick through AccountAndSecurityAct_ViewBinding, which attaches a
 * listener to each of the two row ids. The activity creates a LifePresenter directly rather than a
 * screen-specific subclass.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind.BindAccountAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel.CancelAccountAct;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * @des 账号与安全
 */
public class AccountAndSecurityAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @Override
    protected int getLayoutId() {
        return R.layout.act_account_and_security;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The ids listed here must match the ones the binding class looks up, because binding fails
     * when the screen opens if either row is missing from the layout.
     */
    @OnClick({R.id.rl_cancel_the_account, R.id.rl_bind_the_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_the_account:
                startActivity(new Intent(AccountAndSecurityAct.this, BindAccountAct.class));
                break;
            case R.id.rl_cancel_the_account:
                startActivity(new Intent(AccountAndSecurityAct.this, CancelAccountAct.class));
                break;
        }
    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    public void post(Runnable runnable) {}
}
