/*
 * Hosts two StudyWeekFragment pages in a ConsecutiveViewPager, one for each entry in TYPES, with
 * MyNavigationBar showing the matching titles as tabs. The right-hand title-bar button opens
 * StudyTimeListShareFragmentDialog for the page currently shown. createPresenter returns a plain
 * LifePresenter.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.fragment.StudyWeekFragment;
import com.ellafen.qnbusinesscollege.ui.home.mine.StudyTimeListShareFragmentDialog;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学习周榜：本周学时榜（ALL）和企业学时榜（COMPANY）两页，标题栏右侧分享当前榜单。
 */
public class StudyWeeklyAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    /**
     * Entry i here, fragment i and title i must stay in step, because onRightClick maps the
     * visible page index straight into this array; for example, page 1 shares "COMPANY".
     */
    private static final String[] TYPES = {"ALL", "COMPANY"};

    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.act_study_weekly;
    }

    @Override
    protected void initEvent() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (String type : TYPES) {
            fragmentList.add(StudyWeekFragment.newInstance(type));
        }
        List<String> titles = Arrays.asList("本周学时榜", "企业学时榜");
        vp.setAdapter(new FragmentAdapter(fragmentList, titles, getSupportFragmentManager()));
        // Passing vp ties the navigation bar's titles to the pager's pages.
        myNv.setTitles(titles, null, vp);
    }

    @Override
    public void onRightClick(View view) {
        // Indexes TYPES with the current page, so both pages always have a matching type.
        StudyTimeListShareFragmentDialog.newInstance(TYPES[vp.getCurrentItem()]).show(getSupportFragmentManager(), "");
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }
}
