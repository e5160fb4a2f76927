/*
 * Live-course screen built around a two-tab pager: a HomeLiveFrm created with 1 and a
 * HomeLiveBackFrm created with 2, switched through MyNavigationBar. The screen is the LiveView for
 * LiveListPresenter and shows a toast when a subscription succeeds. It also defines a course-list
 * adapter. That adapter labels each course by its live type and status, and a tap passes the
 * chosen row to CourseUtils.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.TypeBean;
import com.ellafen.qnbusinesscollege.ui.course.series.HomeLiveBackFrm;
import com.ellafen.qnbusinesscollege.ui.course.series.HomeLiveFrm;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveListAct extends BaseMvpAct<LiveView, LiveListPresenter> implements LiveView {

    @BindView(R.id.rvCourseList)
    RecyclerView rvCourseList;
    /**
     * Filled from the string-array resource by the binder. Its order must match the fragment order
     * built in initEvent.
     */
    @BindArray(R.array.home_live_course_tab)
    String[] tabTitles;
    @BindView(R.id.myNv)
    MyNavigationBar myNavigationBar;
    @BindView(R.id.vp)
    ConsecutiveViewPager consecutiveViewPager;

    /**
     * Read by the item click listener to choose the course type for the tapped position.
     */
    private List<CourseBean> courseList;
    private BaseGuideAdapter<CourseBean, BaseViewHolder> courseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_list;
    }

    @Override
    protected void initEvent() {
        // Fragment order must follow the title order: index 0 pairs with the first title and index
        // 1 with the second.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(HomeLiveFrm.newInstance(1));
        fragmentList.add(HomeLiveBackFrm.newInstance(2));
        List<String> tabs = new ArrayList<>();
        // The navigation bar takes a List while the pager adapter takes the array, so the titles
        // are copied once into tabs.
        Collections.addAll(tabs, tabTitles);
        FragmentAdapter adapter = new FragmentAdapter(fragmentList, tabTitles, getSupportFragmentManager());
        consecutiveViewPager.setAdapter(adapter);
        // The pager is handed to the bar so that tab selection and the pager's pages are linked.
        myNavigationBar.setTitles(tabs, null, consecutiveViewPager);
    }

    private void initCourseAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a divider between rows using a shape drawable.
        rvCourseList.addItemDecoration(new DividerItemDecoration(androidx.appcompat.content.res.AppCompatResources.getDrawable(this,R.drawable.shape_divider_line_fof1f5)));
        rvCourseList.setLayoutManager(linearLayoutManager);

        courseAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_home_live_course) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean item) {
                ImageView ivImage = helper.getView(R.id.iv_image);
                TextView tvLabel = helper.getView(R.id.tvLabel);
                TextView tvLiveName = helper.getView(R.id.tv_liveName);
                TextView tvShowTime = helper.getView(R.id.tv_showTime);

                GlideUtils.setUpAHeadDefaultImage(ivImage, item.image);
                // A liveType of "1" marks a live course; any other value is labelled as a replay.
                boolean isLive = "1".equals(item.liveType);
                // The plain background is reset on every bind because rows are recycled. Without
                // the reset, a row that once showed the live-now background would keep it.
                tvLabel.setBackground(ResourcesCompat.getDrawable(LiveListAct.this.getResources(), R.drawable.button_home_live_back, null));
                if (isLive) {
                    // Status codes map to labels: "2" shows live-now text with its own background,
                    // "0" shows not started, "1" shows starting soon and "3" shows ended.
                    if ("2".equals(item.liveStatus)) {
                        tvLabel.setBackground(ResourcesCompat.getDrawable(LiveListAct.this.getResources(), R.mipmap.icon_home_living, null));
                        tvLabel.setText("直播中");
                    } else if ("0".equals(item.liveStatus)) {
                        tvLabel.setText("未开始");
                    } else if ("1".equals(item.liveStatus)) {
                        tvLabel.setText("即将开播");
                    } else if ("3".equals(item.liveStatus)) {
                        tvLabel.setText("已结束");
                    }
                } else {
                    tvLabel.setText("回放");
                }

                tvLiveName.setText(item.liveName);
                tvShowTime.setText(item.showTime);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmptyTitle, TextView tvEmptyHint) {

            }
        };
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type is "LIVE" for liveType "1" and "LIVEBACK" otherwise, so liveType "2"
                // gives "LIVEBACK". The adapter's data and the position are passed along so
                // CourseUtils can work on that row.
                String type = "1".equals(courseList.get(position).liveType) ? "LIVE" : "LIVEBACK";
                CourseUtils.liveCourse(type, courseAdapter.getData(),position,LiveListAct.this,courseAdapter);
            }
        });
        rvCourseList.setAdapter(courseAdapter);
    }


    @Override
    @NonNull
    public LiveListPresenter createPresenter() {
        return new LiveListPresenter();
    }

    @Override
    public void okType(List<TypeBean> data) {

    }

    @Override
    public void setCourseList(List<CourseBean> data) {
    }

    @Override
    public void liveBack(List<LiveBackBean> data, boolean isNormalOrder) {

    }

    @Override
    public void subscribe(String data) {
        // Shows a signup-success toast; the returned string is not read.
        ToastUtils.showToast("报名成功");
    }

    @Override
    public void liveCourse(List<CourseBean> data) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void post(Runnable runnable) {

    }
}
