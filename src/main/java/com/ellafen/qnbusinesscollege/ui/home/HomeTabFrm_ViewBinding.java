/*
 * Links HomeTabFrm's pager and unread icon fields, and sends clicks on the consult, search, scan
 * and message views through debounced listeners to onClick. The caller supplies the root view to
 * search. unbind clears the fields and listeners, and a second call throws.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;

public class HomeTabFrm_ViewBinding implements Unbinder {
    private HomeTabFrm target;

    /**
     * The four click views are kept so unbind can detach their listeners.
     */
    private View view7f09017c;
    private View view7f0901d0;
    private View view7f090198;
    private View view7f09018f;

    @UiThread
    public HomeTabFrm_ViewBinding(final HomeTabFrm target, View source) {
        this.target = target;

        View view;
        // A missing vp or ivHas id in the layout makes binding throw, because both are required.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
        target.ivHasUnRead = Utils.findRequiredViewAsType(source, R.id.ivHas, "field 'ivHasUnRead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_consult, "method 'onClick'");
        view7f09017c = view;
        // The debouncing listener drops rapid repeat clicks, so one tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sone, "method 'onClick'");
        view7f090198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        view7f09018f = view;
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
        HomeTabFrm target = this.target;
        // target is null only after an earlier unbind, so this check makes unbind allowed only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ivHasUnRead = null;

        // Removing the listeners drops their references to the fragment.
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f090198.setOnClickListener(null);
        view7f090198 = null;
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
    }
}
