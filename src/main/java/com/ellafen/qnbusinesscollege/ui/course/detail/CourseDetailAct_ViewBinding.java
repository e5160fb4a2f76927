/*
 * Connects CourseDetailAct to the views of its window. The one-argument constructor uses the decor
 * view as the root. The two-argument constructor assigns each required view to a field, attaches
 * click listeners that forward to the activity's onClick methods, and loads the course_detail
 * string array into titles. Each clickable view is also kept in a view7f field of this binding, so
 * unbind can detach its listener after nulling the activity's view fields. unbind may run once; a
 * second call throws.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class CourseDetailAct_ViewBinding implements Unbinder {
    private CourseDetailAct target;

    /**
     * Clickable views are held here as well as in the activity because tvReceive and ivLeft have
     * no activity field, and their listeners must still be cleared in unbind.
     */
    private View view7f0903bd;

    private View view7f0903c1;

    private View view7f090153;

    private View view7f0903ba;

    private View view7f090166;

    @UiThread
    public CourseDetailAct_ViewBinding(CourseDetailAct target) {
        // The decor view is the root of the whole window, so this form must run after the
        // activity's content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailAct_ViewBinding(final CourseDetailAct target, View source) {
        this.target = target;

        View view;
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.myNv = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNv'", MyNavigationBar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
        // The field name and the layout id differ here: mSuperPlayerView is bound to
        // R.id.videoPlayer.
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        // A view that is both a field and a click target is found once, then cast to its declared
        // type and stored; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tvShareNum, "field 'tvShareNum' and method 'onClick'");
        target.tvShareNum = Utils.castView(view, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
        view7f0903bd = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, and it passes the clicked view so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStarNum, "field 'tvStarNum' and method 'onClick'");
        target.tvStarNum = Utils.castView(view, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
        view7f0903c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDownloadName = Utils.findRequiredViewAsType(source, R.id.tvDownloadName, "field 'tvDownloadName'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onClick'");
        target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStudy = Utils.findRequiredViewAsType(source, R.id.llStudy, "field 'llStudy'", LinearLayout.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        target.flNv = Utils.findRequiredViewAsType(source, R.id.flNv, "field 'flNv'", FrameLayout.class);
        // tvReceive is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.tvReceive, "method 'onClick'");
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other listeners, this one calls the no-argument onClick overload, so
                // ivLeft does not go through the view-based handler.
                target.onClick();
            }
        });
        // Reads the course_detail array from the resources of the root view's context; unlike the
        // views, titles is not cleared in unbind.
        target.titles = source.getContext().getResources().getStringArray(R.array.course_detail);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailAct target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from
        // dereferencing the cleared view7f fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.myNv = null;
        target.vp = null;
        target.mSuperPlayerView = null;
        target.rlTitle = null;
        target.viewTitle = null;
        target.tvTitle = null;
        target.tvPeopleNum = null;
        target.tvStartTime = null;
        target.tvShareNum = null;
        target.tvStarNum = null;
        target.tvDownloadName = null;
        target.ivCover = null;
        target.ivAudio = null;
        target.llStudy = null;
        target.rvTeacher = null;
        target.rlVideo = null;
        target.flNv = null;

        // Removing the listeners stops the clickable views from holding the anonymous listeners,
        // which capture the activity.
        view7f0903bd.setOnClickListener(null);
        view7f0903bd = null;
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
    }
}
