/*
 * Binds EvpyAct's image and text views to its fields and sends clicks on the head image and on the
 * name, enterprise, job and sign views to its single onClick method. The constructor looks up each
 * view by id under the source view; ButterKnife throws if a required one is missing. The clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind may run once:
 * it clears the activity's fields and listeners.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class EvpyAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private EvpyAct target;

    /**
     * Kept here because four of these views have a click binding but no activity field, and unbind
     * needs every one to remove its listener.
     */
    private View ivHeadView;
    private View rlNameView;
    private View rlEnterpriseView;
    private View rlJobView;
    private View tvSignView;

    @UiThread
    public EvpyAct_ViewBinding(EvpyAct target) {
        // With only the activity given, lookups start at the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvpyAct_ViewBinding(final EvpyAct target, View source) {
        this.target = target;

        target.ivCompany = Utils.findRequiredViewAsType(source, R.id.ivCompany, "field 'ivCompany'", ImageView.class);
        target.ivJob = Utils.findRequiredViewAsType(source, R.id.ivJob, "field 'ivJob'", ImageView.class);
        View view;
        // The head image is both a field and a click target, so it is fetched once as a plain View
        // and then cast, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        // These views only get a click binding; each one passes the clicked view to the same
        // onClick, so the rows can be told apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        rlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_enterprise, "method 'onClick'");
        rlEnterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_job, "method 'onClick'");
        rlJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSign, "method 'onClick'");
        tvSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvpyAct target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so the binding counts as cleared even if a later line throws.
        this.target = null;

        target.ivCompany = null;
        target.ivJob = null;
        target.ivHead = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_enterprise = null;
        target.tv_job = null;

        // Dropping each listener removes its captured reference to the activity, so views that
        // outlive the activity don't keep it reachable.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
        rlEnterpriseView.setOnClickListener(null);
        rlEnterpriseView = null;
        rlJobView.setOnClickListener(null);
        rlJobView = null;
        tvSignView.setOnClickListener(null);
        tvSignView = null;
    }
}
