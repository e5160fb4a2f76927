/*
 * Shows the help and feedback screen. initEvent requests the help categories, and the response
 * builds one HelpAndFeedbackFragment per category, each a tab of a swipeable pager bound to
 * SmartTabLayout. Two rows open the feedback form or pass a fixed service number to H.callPhone.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter2;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @Description: 帮助与反馈
 */
public class HelpAndFeedbackAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.tab_viewpager)
    public NoScrollViewPager tab_viewpager;

    /**
     * Only appended to, in iniData. It is also the list the pager adapter is built over.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initEvent() {
        // The categories are fetched once, when the base activity sets up its events. The tabs
        // stay empty until the response arrives.
        serviceCategory();
    }

    @OnClick({R.id.rl_feedback, R.id.rl_customer_service_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback:
                // Opens ConsultAct with a "title" extra that sets the feedback heading.
                startActivity(new Intent(HelpAndFeedbackAct.this, ConsultAct.class).putExtra("title", "意见反馈"));
                break;
            case R.id.rl_customer_service_phone:
                H.callPhone("13800000000", true, HelpAndFeedbackAct.this);
                break;

        }

    }

    /**
     * Builds parallel title and fragment lists in category order, so tab i shows category i's name
     * over its fragment. An empty category list yields a pager with no pages.
     */
    private void iniData(List<HelpCategoryBean.ListDTO> list) {
        List<String> tabTitle = new ArrayList<>();
        // page advances together with i, so each fragment receives its own index. For example, the
        // third category gets page 2.
        for (int i = 0, page = 0; i < list.size(); i++, page++) {
//     创建fragment的方法，传入什么参数到fragment中
            tabTitle.add(list.get(i).name);
            HelpAndFeedbackFragment mFragment = HelpAndFeedbackFragment.newInstance(list.get(i).id,
                    list.get(i).name, page);
            fragmentList.add(mFragment);
        }
        FragmentAdapter2 mAdapter = new FragmentAdapter2(fragmentList, tabTitle, getSupportFragmentManager());
        tab_viewpager.setAdapter(mAdapter);
        tab_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The offscreen limit equals the page count, so every category fragment stays alive once
        // created and swiping between tabs never rebuilds one.
        tab_viewpager.setOffscreenPageLimit(fragmentList.size());
        tab_viewpager.setScanScroll(true);//允许滑动
        tab.setMargin(DeviceUtils.dip2px(this, 5));
        // Bound after the adapter is set, because the tab strip reads its titles and page count
        // from the pager's adapter.
        tab.setViewPager(tab_viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_help_and_feedback;
    }

    /*帮助分类列表*/
    private List<HelpCategoryBean.ListDTO> categorys;

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }

    void serviceCategory() {
        Map<String, String> param = new HashMap<>(1);
        Api.getInstanceNullService().serviceCategory(param).enqueue(new BaseCallback<DataResponse<HelpCategoryBean>>() {

            @Override
            public void onResponse(Call<DataResponse<HelpCategoryBean>> call,
                                   DataResponse<HelpCategoryBean> response) {
                // The list is kept in categorys as well as passed straight into iniData to build
                // the tabs.
                categorys = response.data.list;
                iniData(categorys);
            }

        });
    }
}
