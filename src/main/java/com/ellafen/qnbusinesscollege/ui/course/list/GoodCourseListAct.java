/*
 * Shows course series as tabs over a view pager, with one CourseSeriesFragment per series. On
 * start it reads an optional series name from the launching intent, pushes the search bar below
 * the status bar, and asks the presenter for the series list. The presenter answers through
 * setSeries, which builds tab titles and pages in the same order and opens on the tab whose name
 * matches the intent's name. onClick handles the back and search buttons.
 */
package com.ellafen.qnbusinesscollege.ui.course.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.course.series.CourseSeriesFragment;
import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列课列表
 */
public class GoodCourseListAct extends BaseMvpAct<GoodCourseListView, GoodCourseListPresenter> implements GoodCourseListView {

    /**
     * Tab to open first. It keeps its value, 0 at start, unless a name in the loaded list equals
     * seriesName.
     */
    private int deafaltIndex;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.stl_good_course_list)
    SmartTabLayout stl_good_course_list;
    @BindView(R.id.nsvp_good_course_list)
    NoScrollViewPager nsvp_good_course_list;
    private FragmentAdapter adapter;
    /**
     * fragmentList and courseSeriesList are parallel: entry i of each belongs to the same series,
     * and FragmentAdapter pairs them by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> courseSeriesList = new ArrayList<>();
    /**
     * Set from the "series_name" extra. It stays null when the extra is absent, and then the first
     * tab opens.
     */
    private String seriesName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_course_list;
    }

    @Override
    protected void initEvent() {
        // getStringExtra returns null when the extra is missing, so seriesName may still be null
        // after this.
        if (getIntent()!=null){
            seriesName = getIntent().getStringExtra("series_name");
        }
        // The cast requires llSearch's parent to be a LinearLayout, or it throws
        // ClassCastException. The top margin equals the status bar height so the bar is not drawn
        // under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llSearch.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.getStatusBarHeight(this);
        llSearch.setLayoutParams(layoutParams);
        // The request is asynchronous, so tabs appear only once the presenter calls setSeries.
        getPresenter().getCourseSeriesList();
    }

    @OnClick({R.id.fl_back_good_course, R.id.fl_search_good_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_good_course:
                finish();
                break;
            case R.id.fl_search_good_search:
                startActivity(new Intent(this, SearchCourseAct.class));
                break;
        }
    }

    @NonNull
    @Override
    public GoodCourseListPresenter createPresenter() {
        return new GoodCourseListPresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void setSeries(List<CourseSeriesBean> data) {
        initCourseSeries(data);
    }

    /**
     * Both lists are cleared first, so a repeat call replaces the tabs instead of appending. For
     * null or empty data the lists stay empty and the pager and tab strip are left as they were.
     */
    private void initCourseSeries(List<CourseSeriesBean> data) {
        courseSeriesList.clear();
        fragmentList.clear();
        if (!DataUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                // The loop keeps going after a match, so with duplicate names the last one wins:
                // names [A, B, A] with seriesName A give index 2.
                if (!TextUtils.isEmpty(seriesName)&&seriesName.equals(data.get(i).getSeriesName())){
                    deafaltIndex = i ;
                }
                courseSeriesList.add(data.get(i).getSeriesName());
                // Each page gets its series id and its own position i.
                fragmentList.add(CourseSeriesFragment.newInstance(data.get(i).getId(), i));
            }
            adapter = new FragmentAdapter(fragmentList, courseSeriesList, getSupportFragmentManager());
            nsvp_good_course_list.setAdapter(adapter);
            nsvp_good_course_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The limit equals the page count, so every page stays alive. With 5 series the limit
            // is 5, and no page is destroyed while swiping.
            nsvp_good_course_list.setOffscreenPageLimit(fragmentList.size());
            nsvp_good_course_list.setCurrentItem(deafaltIndex);
            nsvp_good_course_list.setScanScroll(true);
            // Tab margin is 10 dp, converted to pixels for this device.
            stl_good_course_list.setMargin(DeviceUtils.dipToPX(10.0F));
            stl_good_course_list.setViewPager(nsvp_good_course_list);
        }

    }
}
