/*
 * Binds FeedbackAndHelpAct's label field and its two clickable rows, and clears them again in
 * unbind. The field is assigned directly into the activity from this class, so the activity's
 * field must not be private. Both rows forward every click to the same onClick, which tells them
 * apart by view id.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class FeedbackAndHelpAct_ViewBinding implements Unbinder {
  private FeedbackAndHelpAct target;

  private View customerServicePhoneView;

  private View feedbackView;

  @UiThread
  public FeedbackAndHelpAct_ViewBinding(FeedbackAndHelpAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAndHelpAct_ViewBinding(final FeedbackAndHelpAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the id exists and that the view is a TextView, and
    // fails otherwise.
    target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onClick'");
    customerServicePhoneView = view;
    // The listener is debounced, so repeat taps are ignored until the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so this.target can be cleared first while the activity's
    // injected field is still reachable below.
    FeedbackAndHelpAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected TextView leaves the activity holding no view reference after
    // unbinding.
    target.tv_customer_service_phone = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    customerServicePhoneView.setOnClickListener(null);
    customerServicePhoneView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
