package com.ellafen.qnbusinesscollege.ui.home.studyingcareer;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.MyCollectionAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.StudyWeeklyAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.ToolBoxAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.BankCourseFrm;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block.BlockCourseFrm;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate.HonorCertificateAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.liveback.LiveBackFrm;
import com.ellafen.qnbusinesscollege.ui.personal.PersonalAct;
import com.ellafen.qnbusinesscollege.ui.viewingrecord.ViewingRecordAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学习生涯：头像、昵称、累计学习时长、公司背景图，常用入口，以及我的课程 / 我的直播 / 直播回放三页。
 */
public class StudyingCareerFrm extends BaseMvpFragment<StudyingCareerView, StudyingCareerPersenter> implements StudyingCareerView {

    @BindView(R.id.status_view)
    View view;
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.ll_tab_studying_career)
    RelativeLayout ll_tab_studying_career;
    @BindView(R.id.ll_icon)
    LinearLayout ll_icon;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.ivCompanyBg)
    ImageView ivCompanyBg;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.tvSumTime)
    TextView tvSumTime;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindArray(R.array.studying_career_tab)
    String[] tabTitles;

    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_studying_career;
    }

    @Override
    protected void initEvent() {
        view.getLayoutParams().height = DeviceUtils.getStatusBarHeight(_mActivity);
        fragmentList.add(new BankCourseFrm());
        fragmentList.add(new BlockCourseFrm());
        fragmentList.add(new LiveBackFrm());
        vp.setAdapter(new FragmentAdapter(fragmentList, tabTitles, getChildFragmentManager()));
        vp.setOffscreenPageLimit(fragmentList.size());
        // HomeAct holds this tab hidden at first: the bar gets its titles once it is laid out with a width.
        myNv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (myNv.getWidth() > 0) {
                    myNv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    myNv.setTitles(Arrays.asList(tabTitles), null, vp);
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UserUtils.getInstance().isLogin()) {
            okUserInfo(UserUtils.getInstance().getUserInfo());
            getPresenter().getSumStudyTimes();
            getPresenter().getCompanyHeadImage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setDarkMode(_mActivity);
        }
    }

    /**
     * HomeAct hands over the user after each user-info request; before the view exists it is
     * shown on the next onSupportVisible instead.
     */
    public void okUserInfo(UserInfo userInfo) {
        if (head_iv == null || userInfo == null) {
            return;
        }
        GlideUtils.setHead(head_iv, userInfo.headImage, R.mipmap.default_head_weekly);
        tvNickName.setText(userInfo.getName());
    }

    @Override
    public void sumStudyTimesData(String sumStudyTimes) {
        tvSumTime.setText(sumStudyTimes);
    }

    @Override
    public void companyHeadImageData(String companyHeadImage) {
        GlideUtils.setUpImage(ivCompanyBg, companyHeadImage, R.drawable.bg_xisy, _mActivity);
    }

    @OnClick({R.id.head_iv, R.id.tv_study_weekly, R.id.tv_study_jilu, R.id.tv_my_collection, R.id.iv_toolbox, R.id.tv_honor_certificate_study_career})
    public void onClick(View v) {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.head_iv:
                startActivity(new Intent(_mActivity, PersonalAct.class));
                break;
            case R.id.tv_study_weekly:
                startActivity(new Intent(_mActivity, StudyWeeklyAct.class));
                break;
            case R.id.tv_study_jilu:
                startActivity(new Intent(_mActivity, ViewingRecordAct.class).putExtra("type", 0));
                break;
            case R.id.tv_my_collection:
                startActivity(new Intent(_mActivity, MyCollectionAct.class));
                break;
            case R.id.iv_toolbox:
                startActivity(new Intent(_mActivity, ToolBoxAct.class));
                break;
            case R.id.tv_honor_certificate_study_career:
                startActivity(new Intent(_mActivity, HonorCertificateAct.class));
                break;
        }
    }

    @NonNull
    @Override
    public StudyingCareerPersenter createPresenter() {
        return new StudyingCareerPersenter();
    }
}
