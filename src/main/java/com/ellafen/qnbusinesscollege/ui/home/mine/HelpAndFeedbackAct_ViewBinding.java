/*
 * Wires a HelpAndFeedbackAct to its layout. The constructor finds the tab strip and the pager and
 * stores them in the activity's fields. It then attaches click listeners to the
 * customer-service-phone row and the feedback row, and both listeners forward to the activity's
 * onClick. The two rows are kept in fields so that unbind can detach their listeners later. unbind
 * clears everything in one pass and may run only once; a second call throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;

/**
 * 帮助与反馈
 **/
public class HelpAndFeedbackAct_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; the null check there is what detects a repeated unbind.
     */
    private HelpAndFeedbackAct target;

    private View view7f0a035c;
    private View view7f0a0362;

    @UiThread
    public HelpAndFeedbackAct_ViewBinding(HelpAndFeedbackAct target) {
        // This form searches the whole window's decor view, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpAndFeedbackAct_ViewBinding(final HelpAndFeedbackAct target, View source) {
        this.target = target;

        View view;
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
        target.tab_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tab_viewpager'", NoScrollViewPager.class);
        // findRequiredView throws if the id is absent from source, so a layout missing either row
        // fails at bind time rather than at click time.
        view = Utils.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onClick'");
        view7f0a035c = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
        view7f0a0362 = view;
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
        HelpAndFeedbackAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.tab_viewpager = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        view7f0a035c.setOnClickListener(null);
        view7f0a035c = null;
        view7f0a0362.setOnClickListener(null);
        view7f0a0362 = null;
    }
}
