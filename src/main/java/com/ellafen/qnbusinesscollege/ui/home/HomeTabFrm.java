/*
 * Home container with a tab pager. The first page is HomeFrm, and each later page is a HomeTextFrm
 * showing that tab's content. It also has header buttons and an unread-message dot. initEvent asks
 * the presenter for the tab list and the message state, setHomeTabList builds the pages, and
 * hasUnRead toggles the dot. The message state is fetched again each time the fragment becomes
 * visible. Most other HomeView callbacks are empty here. Search works for anyone, while consult,
 * scan and message need a logged-in user.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.bean.HomeTabBean;
import com.ellafen.qnbusinesscollege.bean.LastStudyBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.bean.VersionBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;
import com.ellafen.qnbusinesscollege.ui.home.scanningcode.ScanningCodeAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFrm extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.ivHas)
    ImageView ivHasUnRead;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;


    private FragmentAdapter adapter;
    /**
     * fragmentList and titles are parallel: entry i of each is the same tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_home_tab;
    }

    @Override
    protected void initEvent() {
        getPresenter().getUserListTab();
        getPresenter().getMsg();
    }

    @OnClick({R.id.iv_consult, R.id.ll_search, R.id.iv_sone, R.id.iv_message})
    public void onClick(View view) {
        // Search is checked before the login test, so it opens even when logged out.
        if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(getActivity(), SearchCourseAct.class));
        } else {
            // While logged out, consult, scan and message all open LoginActivity instead, and the
            // user must tap again after logging in.
            if (!UserUtils.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                switch (view.getId()) {
                    case R.id.iv_consult:
                        // The consult screen gets its title through the "title" extra.
                        startActivity(new Intent(getActivity(), ConsultAct.class).putExtra("title","咨询"));
                        break;
                    case R.id.iv_sone:
                        startActivity(new Intent(getActivity(), ScanningCodeAct.class));
                        break;
                    case R.id.iv_message:
                        startActivity(new Intent(getActivity(), MessageAct.class));
                        break;
                }
            }
        }


    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void banner(List<BannerBean> data) {

    }

    @Override
    public void liveCourse(List<CourseBean> data) {

    }

    @Override
    public void shortVideoCourse(List<ShortVideoBean> data) {

    }

    @Override
    public void sightcingList(List<SightcingBean> data) {

    }

    @Override
    public void series(List<CourseSeriesBean> data) {

    }

    @Override
    public void kevinList(List<RichTextBean> data) {

    }

    @Override
    public void okCollect(boolean isSuccess) {

    }

    @Override
    public void versionInfo(VersionBean versionInfo) {

    }

    public void okNewbieInfo(RichTextBean data) {

    }

    @Override
    public void okUserInfo(UserInfo userInfo) {

    }

    @Override
    public void setHomeTabList(List<HomeTabBean> data) {
        // Position 0 always becomes HomeFrm and ignores its tabContent, but every entry, including
        // the first, adds its tabName. For three tabs the pages are HomeFrm, then a HomeTextFrm
        // with tab 1's content, then one with tab 2's content.
        for(int i = 0;i<data.size();i++){
            if(i==0){
                fragmentList.add(new HomeFrm());
            }else {
                HomeTextFrm homeTextFrm = new HomeTextFrm();
                // Content is only stored here. HomeTextFrm loads it later in its own initEvent.
                homeTextFrm.setText(data.get(i).tabContent);
                fragmentList.add(homeTextFrm);
            }
            titles.add(data.get(i).tabName);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new FragmentAdapter(fragmentList, titles, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the page count, so every tab page stays alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);

    }

    @Override
    public void subscribe(String result) {

    }

    @Override
    public void lastStudy(LastStudyBean lastStudyBean) {

    }

    @Override
    public void OnlineTutelageList(List<OnlineTutelageBean> courseList) {

    }

    @Override
    public void liveBack(List<LiveBackBean> courseList, boolean isTop) {

    }

    @Override
    public void showPercentage(String percentage) {

    }

    @Override
    public void okServiceCase(List<CaseBean> caseBeans) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshing on every visible event keeps the dot in step after messages are read on
        // another screen.
        getPresenter().getMsg();
    }

    @Override
    public void hasUnRead(Boolean hasUnRead) {
        // GONE removes the dot from the layout, not just from view, when there is nothing unread.
        ivHasUnRead.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);
    }
}
