/*
 * Shows the feedback-and-help screen. It fills in the customer-service label during setup and
 * routes taps on two rows: one opens ConsultAct with a title extra, the other passes a digit
 * string to H.callPhone. tv_customer_service_phone is injected by FeedbackAndHelpAct_ViewBinding,
 * so it stays null until that binding has run.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.utils.H;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * @des 意见反馈与联系客服
 */
public class FeedbackAndHelpAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback_and_help;
    }

    @Override
    protected void initEvent() {

        // The label is grouped with spaces, but the string passed to H.callPhone in onClick has
        // none, so change both together.
        tv_customer_service_phone.setText("130 0000 0000");
    }

    @OnClick({R.id.rl_feedback, R.id.rl_customer_service_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_feedback:
                // The "title" extra carries 意见反馈 to ConsultAct, and ToolBoxAct sends the same key
                // and value.
                startActivity(new Intent(FeedbackAndHelpAct.this, ConsultAct.class).putExtra("title", "意见反馈"));
                break;
            case R.id.rl_customer_service_phone:
                H.callPhone("13000000000", true, this);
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
