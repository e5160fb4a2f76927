/*
 * Connects VideoDetailAct's view fields to the views in its layout, routes taps on eight of them
 * to the activity's onClick methods, and undoes all of it in unbind. The one-argument constructor
 * binds against the activity's window decor view; the two-argument one does the work. The required
 * lookups in butterknife Utils throw when an id is missing or has the wrong view type, so the
 * layout must contain every id listed. Views with click handlers are kept in fields so unbind can
 * detach their listeners, and unbind works only once.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class VideoDetailAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VideoDetailAct target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can remove it.
     */
    private View view7f0a04d7;

    private View view7f0a04dc;

    private View view7f0a019f;

    private View view7f0a01d5;

    private View view7f0a011d;

    private View view7f0a050f;

    private View view7f0a01ab;

    private View view7f0a01b4;

    @UiThread
    public VideoDetailAct_ViewBinding(VideoDetailAct target) {
        // Binding against the decor view lets any id in the activity's whole window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailAct_ViewBinding(final VideoDetailAct target, View source) {
        this.target = target;

        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_fragment, "field 'smartTabLayout'", SmartTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.llPractice = Utils.findRequiredViewAsType(source, R.id.ll_practice, "field 'llPractice'", LinearLayout.class);
        target.tv_practice_title = Utils.findRequiredViewAsType(source, R.id.tv_practice_title, "field 'tv_practice_title'", TextView.class);
        target.tv_go_practice = Utils.findRequiredViewAsType(source, R.id.tv_go_practice, "field 'tv_go_practice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The variable view is reused for each id that is both a field and a click target. The
        // view is found first, then cast and stored, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tvShareNum, "field 'tvShareNum' and method 'onClick'");
        target.tvShareNum = Utils.castView(view, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
        view7f0a04d7 = view;
        // DebouncingOnClickListener lets one click through and ignores others until the main
        // thread re-enables clicks, so rapid taps do not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStarNum, "field 'tvStarNum' and method 'onClick'");
        target.tvStarNum = Utils.castView(view, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
        view7f0a04dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onClick'");
        target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
        view7f0a019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEt = Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
        target.status_ivCover = Utils.findRequiredViewAsType(source, R.id.status_ivCover, "field 'status_ivCover'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
        target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        // These views are only click targets and not fields of the activity, so they are looked up
        // without a cast.
        view7f0a01d5 = Utils.findRequiredView(source, R.id.iv_custom_service, "method 'onClick'");
        view7f0a01d5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a011d = Utils.findRequiredView(source, R.id.etComment, "method 'onClick'");
        view7f0a011d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a050f = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        view7f0a050f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a01ab = Utils.findRequiredView(source, R.id.ivExpression, "method 'onClick'");
        view7f0a01ab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a01b4 = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        // Unlike the other handlers, ivLeft calls the no-argument onClick, so that handler does
        // not receive the tapped view.
        view7f0a01b4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // titles is read from a string array resource, using the source view's context for the
        // resources.
        Context context = source.getContext();
        target.titles = context.getResources().getStringArray(R.array.video_detail_tabs);
    }

    /**
     * Marked CallSuper, so an override must still run this. It throws on a second call, and
     * otherwise clears target first, then every bound field, then each listener and its held view,
     * so this object no longer refers to the activity or its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are set to null, any code in VideoDetailAct that runs after unbind
        // sees null views.
        target.smartTabLayout = null;
        target.vp = null;
        target.mSuperPlayerView = null;
        target.rlTitle = null;
        target.view = null;
        target.llPractice = null;
        target.tv_practice_title = null;
        target.tv_go_practice = null;
        target.tvTitle = null;
        target.tvShareNum = null;
        target.tvStarNum = null;
        target.ivAudio = null;
        target.llEt = null;
        target.line = null;
        target.rl_status = null;
        target.tv_status_title = null;
        target.status_ivCover = null;
        target.ivCover = null;
        target.ll_confirm = null;
        target.ll_cancel = null;
        target.tv_cancel = null;
        target.tv_confirm = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view7f0a04d7.setOnClickListener(null);
        view7f0a04d7 = null;
        view7f0a04dc.setOnClickListener(null);
        view7f0a04dc = null;
        view7f0a019f.setOnClickListener(null);
        view7f0a019f = null;
        view7f0a01d5.setOnClickListener(null);
        view7f0a01d5 = null;
        view7f0a011d.setOnClickListener(null);
        view7f0a011d = null;
        view7f0a050f.setOnClickListener(null);
        view7f0a050f = null;
        view7f0a01ab.setOnClickListener(null);
        view7f0a01ab = null;
        view7f0a01b4.setOnClickListener(null);
        view7f0a01b4 = null;
    }
}
