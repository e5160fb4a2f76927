/*
 * Shows a static account-deletion notice from act_cancel_account_tip, opened from the deletion
 * screen. It does no setup in initEvent and uses a plain LifePresenter.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel;

import androidx.annotation.NonNull;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class CancelAccountTipAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {


    @Override
    protected int getLayoutId() {
        return R.layout.act_cancel_account_tip;
    }

    @Override
    protected void initEvent() {


    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        // A generic presenter is enough because the screen makes no presenter calls.
        return new LifePresenter<>();
    }

    @Override
    public void post(Runnable runnable) {
    }
}
