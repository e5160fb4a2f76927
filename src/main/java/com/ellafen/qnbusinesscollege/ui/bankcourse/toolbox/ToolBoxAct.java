/*
 * Shows the toolbox screen, a menu of four rows: feedback, customer service, settings and
 * about-us. Taps arrive at onClick from ToolBoxAct_ViewBinding and are dispatched by view id;
 * three of them start new activities and one passes a digit string to H.callPhone. The activity
 * implements ToolBoxView itself, which is the view type that its ToolBoxPresenter is parameterised
 * with.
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
import com.ellafen.qnbusinesscollege.bean.ServiceMessageBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.aboutus.AboutUsAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.SetUpAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.utils.H;

import java.util.List;

/**
 * @des 工具箱
 */
public class ToolBoxAct extends BaseMvpAct<ToolBoxView, ToolBoxPresenter> implements ToolBoxView{
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_tool_box;
    }

    @Override
    protected void initEvent() {

        // Unlike FeedbackAndHelpAct, this label shows the digits without spaces, the same as the
        // string passed to H.callPhone in onClick.
        tv_customer_service_phone.setText("13000000000");
    }

    /**
     * A new row needs its id both in this list and as a switch case, because an id listed here
     * without a case does nothing when tapped.
     */
    @OnClick({R.id.rl_feedback, R.id.rl_customer_service_phone,R.id.rl_set_up,R.id.rl_about_us})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_feedback://意见反馈
                // This sends the same "title" extra as FeedbackAndHelpAct does.
                startActivity(new Intent(ToolBoxAct.this, ConsultAct.class).putExtra("title", "意见反馈"));
                break;
            case R.id.rl_customer_service_phone://联系客服
                H.callPhone("13000000000", true, this);
                break;
            case R.id.rl_set_up://设置
                startActivity(new Intent(ToolBoxAct.this, SetUpAct.class));
                break;
            case R.id.rl_about_us://关于我们
                startActivity(new Intent(ToolBoxAct.this, AboutUsAct.class));
                break;
        }
    }

    /**
     * The returned ToolBoxPresenter is typed to ToolBoxView, which this activity satisfies.
     */
    @NonNull
    @Override
    public ToolBoxPresenter createPresenter() {
        return new ToolBoxPresenter();
    }

    @Override
    public void listServiceMessageData(List<ServiceMessageBean> data) {

    }

    @Override
    public void post(Runnable runnable) {}
}
