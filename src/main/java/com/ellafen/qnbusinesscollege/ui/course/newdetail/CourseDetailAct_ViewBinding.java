/*
 * Binds CourseDetailAct's widgets and click handlers to the views of its layout, and releases them
 * again. The constructor looks up each view by resource id, stores it in a field of the activity,
 * and wires nine clickable views to the activity's single onClick method. It also loads the tab
 * titles from a string array resource. unbind reverses this: it clears the activity's fields and
 * removes every listener, and it may run only once per binding.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class CourseDetailAct_ViewBinding implements Unbinder {
    private CourseDetailAct target;

    /**
     * Each view* field keeps a clickable view so that unbind can detach its listener after the
     * activity fields are nulled.
     */
    private View viewIvStarNum;
    private View viewIvLeft;
    private View viewTvShareNum;
    private View viewIvShareNum;
    private View viewTvStarNum;
    private View viewEtComment;
    private View viewTvCommit;
    private View viewIvConsult;
    private View viewIvExpression;

    /**
     * Uses the window's decor view as the root, so every id below is searched across the whole
     * activity window.
     */
    @UiThread
    public CourseDetailAct_ViewBinding(CourseDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailAct_ViewBinding(final CourseDetailAct target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the view just looked up, and the listener is
        // attached to it before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
        // quoted description names the field in that error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCover'", ImageView.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_fragment, "field 'smartTabLayout'", SmartTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
        target.ll_course_finish = Utils.findRequiredViewAsType(source, R.id.ll_course_finish, "field 'll_course_finish'", LinearLayout.class);
        target.ll_company_finish = Utils.findRequiredViewAsType(source, R.id.ll_company_finish, "field 'll_company_finish'", LinearLayout.class);
        target.pb_course_finish = Utils.findRequiredViewAsType(source, R.id.pb_course_finish, "field 'pb_course_finish'", ProgressBar.class);
        target.tv_course_finish = Utils.findRequiredViewAsType(source, R.id.tv_course_finish, "field 'tv_course_finish'", TextView.class);
        target.pb_company_finish = Utils.findRequiredViewAsType(source, R.id.pb_company_finish, "field 'pb_company_finish'", ProgressBar.class);
        target.tv_company_finish = Utils.findRequiredViewAsType(source, R.id.tv_company_finish, "field 'tv_company_finish'", TextView.class);
        target.tv_section_count = Utils.findRequiredViewAsType(source, R.id.tv_section_count, "field 'tv_section_count'", TextView.class);
        target.tv_class_count = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tv_class_count'", TextView.class);
        target.tv_see_count = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tv_see_count'", TextView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The lookup is split so that the view is captured in view for the listener, and castView
        // then checks its type for the field.
        target.tvShareNum = Utils.castView(view= Utils.findRequiredView(source, R.id.tvShareNum, "field 'tvShareNum' and method 'onClick'"), R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
        viewTvShareNum = view;
        // DebouncingOnClickListener filters rapid repeat clicks; all nine handlers forward to
        // target.onClick, which has to tell the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.IvShareNum = Utils.castView(view= Utils.findRequiredView(source, R.id.iv_tvShareNum, "field 'IvShareNum' and method 'onClick'"), R.id.iv_tvShareNum, "field 'IvShareNum'", ImageView.class);
        viewIvShareNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStarNum = Utils.castView(view= Utils.findRequiredView(source, R.id.tvStarNum, "field 'tvStarNum' and method 'onClick'"), R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
        viewTvStarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.IvStarNum = Utils.castView(view= Utils.findRequiredView(source, R.id.iv_StarNum, "field 'IvStarNum' and method 'onClick'"), R.id.iv_StarNum, "field 'IvStarNum'", ImageView.class);
        viewIvStarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llEt = Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);

        // These views only get a click handler and no activity field, so they are looked up with
        // findRequiredView alone.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_consult, "method 'onClick'");
        viewIvConsult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etComment, "method 'onClick'");
        viewEtComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivExpression, "method 'onClick'");
        viewIvExpression = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Tab titles come from the course_new_detail string array, read from the resources of the
        // root view's context.
        target.titles = source.getContext().getResources().getStringArray(R.array.course_new_detail);
    }

    /**
     * Must be called at most once; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CourseDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeated or concurrent unbind fails the null check
        // instead of clearing the fields again.
        this.target = null;

        target.ivCover = null;
        target.smartTabLayout = null;
        target.vp = null;
        target.ll_course_finish = null;
        target.ll_company_finish = null;
        target.pb_course_finish = null;
        target.tv_course_finish = null;
        target.pb_company_finish = null;
        target.tv_company_finish = null;
        target.tv_section_count = null;
        target.tv_class_count = null;
        target.tv_see_count = null;

        target.tvTitle = null;
        target.tvShareNum = null;
        target.IvShareNum = null;
        target.tvStarNum = null;
        target.IvStarNum = null;

        target.llEt = null;

        // Listeners are removed from the kept views so they no longer hold a reference to the
        // activity through the anonymous handlers.
        viewTvShareNum.setOnClickListener(null);
        viewTvShareNum = null;
        viewIvShareNum.setOnClickListener(null);
        viewIvShareNum = null;
        viewTvStarNum.setOnClickListener(null);
        viewTvStarNum = null;
        viewIvStarNum.setOnClickListener(null);
        viewIvStarNum = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvConsult.setOnClickListener(null);
        viewIvConsult = null;
        viewEtComment.setOnClickListener(null);
        viewEtComment = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewIvExpression.setOnClickListener(null);
        viewIvExpression = null;
    }
}
