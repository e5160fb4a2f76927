/*
 * Binds LiveListAct's course list, navigation bar and pager to views in its layout, and loads the
 * tab titles from resources. unbind() nulls the three view fields but leaves tabTitles in place,
 * since it holds strings rather than views.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

public class LiveListAct_ViewBinding implements Unbinder {
    private LiveListAct target;

    @UiThread
    public LiveListAct_ViewBinding(LiveListAct target) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveListAct_ViewBinding(LiveListAct target, View source) {
        this.target = target;

        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rvCourseList, "field 'rvCourseList'", RecyclerView.class);
        target.myNavigationBar = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNavigationBar'", MyNavigationBar.class);
        target.consecutiveViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'consecutiveViewPager'", ConsecutiveViewPager.class);
        Resources res = source.getContext().getResources();
        // Titles are read through the root view's context, so they follow that context's resource
        // configuration, such as its locale.
        target.tabTitles = res.getStringArray(R.array.home_live_course_tab);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCourseList = null;
        target.myNavigationBar = null;
        target.consecutiveViewPager = null;
    }
}
