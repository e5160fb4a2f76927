/*
 * Connects AboutUsAct to its inflated layout by finding tv_version and the two agreement rows,
 * routing both rows' clicks to target.onClick and undoing all of it in unbind. The constructor
 * must run on the UI thread after inflation, and unbind may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.aboutus;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;

public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  private View rlUserAgreementView;

  private View rlPrivacyPolicyView;

  @UiThread
  public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no TextView with this id, so the layout and the field must stay in
    // step.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onClick'");
    rlUserAgreementView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so one quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    rlPrivacyPolicyView = view;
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
    AboutUsAct target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // The row views are reached through this class's own references, because they are not fields
    // of the activity.
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
  }
}
