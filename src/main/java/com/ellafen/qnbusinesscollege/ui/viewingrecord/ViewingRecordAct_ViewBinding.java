/*
 * Attaches ViewingRecordAct's view fields to views found by id under a root view. Clicks on the
 * left header, the right image and the right text all go to target.onClick through ButterKnife's
 * debouncing listener. The one-argument constructor uses the activity's decor view as that root.
 * unbind clears the fields and detaches the three listeners. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

public class ViewingRecordAct_ViewBinding implements Unbinder {
    private ViewingRecordAct target;

    /**
     * These three views are kept only so unbind can remove the click listeners set on them.
     */
    private View view2131362661;
    private View view2131362170;
    private View view2131362171;

    @UiThread
    public ViewingRecordAct_ViewBinding(ViewingRecordAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewingRecordAct_ViewBinding(final ViewingRecordAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", MyNavigationBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
        target.ll_shear = Utils.findRequiredViewAsType(source, R.id.ll_shear, "field 'll_shear'", CardView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSearch'", EditText.class);
        // head_right_img needs both a field and a listener. So the view is found once, cast for
        // the field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
        target.head_right_img = Utils.castView(view, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
        view2131362170 = view;
        // The debouncing listener passes one click and ignores further clicks until its re-enable
        // post runs on the main thread. This keeps a double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
        target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
        view2131362171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        // rl_head_left has no field in the activity, only the click handler, so it is found
        // without a cast.
        view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
        view2131362661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Context context = source.getContext();
        // The tab titles are a resource array, not a view, so they are read from the root view's
        // context.
        target.viewingRecordTab = context.getResources().getStringArray(R.array.viewing_record_tab);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewingRecordAct target = this.target;
        // The null target marks bindings already cleared, which makes a second unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout = null;
        target.viewPager = null;
        target.ll_shear = null;
        target.etSearch = null;
        target.head_right_img = null;
        target.head_right_text = null;
        target.head_title = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        view2131362170.setOnClickListener(null);
        view2131362170 = null;
        view2131362171.setOnClickListener(null);
        view2131362171 = null;
        view2131362661.setOnClickListener(null);
        view2131362661 = null;
    }
}
