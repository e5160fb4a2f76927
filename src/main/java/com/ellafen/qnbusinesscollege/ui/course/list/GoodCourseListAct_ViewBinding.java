/*
 * Links GoodCourseListAct's annotated fields and click handler to views in its layout, and undoes
 * the link on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks up each view by id, failing when a required view is missing, and adds
 * debounced click listeners that forward to target.onClick. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.ellafen.qnbusinesscollege.ui.course.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;

public class GoodCourseListAct_ViewBinding implements Unbinder {
    private GoodCourseListAct target;

    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    private View view7f090111;
    private View view7f090113;

    @UiThread
    public GoodCourseListAct_ViewBinding(GoodCourseListAct target) {
        // Starting from the decor view lets the lookups find ids anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodCourseListAct_ViewBinding(final GoodCourseListAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        // The string names the field in that error.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.nsvp_good_course_list = Utils.findRequiredViewAsType(source, R.id.nsvp_good_course_list, "field 'nsvp_good_course_list'", NoScrollViewPager.class);
        target.stl_good_course_list = Utils.findRequiredViewAsType(source, R.id.stl_good_course_list, "field 'stl_good_course_list'", SmartTabLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_back_good_course, "method 'onClick'");
        view7f090111 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on back or search
        // acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_search_good_search, "method 'onClick'");
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodCourseListAct target = this.target;
        // target is null only after an earlier unbind, so this check makes unbind allowed only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.nsvp_good_course_list = null;
        target.stl_good_course_list = null;

        // Removing the listeners drops their references to the activity, so the activity is not
        // kept alive through these views.
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
