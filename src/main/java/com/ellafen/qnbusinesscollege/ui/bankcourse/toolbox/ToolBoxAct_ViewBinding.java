/*
 * Attaches ToolBoxAct's label field and four clickable rows, and detaches them in unbind. Each row
 * is kept in its own field because unbind needs it to remove the listener. All four listeners call
 * the same target.onClick, so the activity's switch decides what a tap does. The binding has to be
 * built after the layout is inflated, and unbind may run at most once.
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

public class ToolBoxAct_ViewBinding implements Unbinder {
  private ToolBoxAct target;

  private View customerServicePhoneView;

  private View feedbackView;

  private View setUpView;

  private View aboutUsView;

  @UiThread
  public ToolBoxAct_ViewBinding(ToolBoxAct target) {
    // Using the window decor view as the search root means every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolBoxAct_ViewBinding(final ToolBoxAct target, View source) {
    this.target = target;

    View view;
    // This fails if the id is missing or the view is not a TextView, and the field name is used in
    // the error.
    target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onClick'");
    customerServicePhoneView = view;
    // The debounced listener drops repeat clicks until the current one has been handled, which
    // keeps a double tap from opening a screen twice.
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
    view = Utils.findRequiredView(source, R.id.rl_set_up, "method 'onClick'");
    setUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    aboutUsView = view;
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
    ToolBoxAct target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected label leaves the activity holding no view reference.
    target.tv_customer_service_phone = null;

    // Removing each listener also releases the anonymous listener's captured reference to the
    // activity, not just this field.
    customerServicePhoneView.setOnClickListener(null);
    customerServicePhoneView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    setUpView.setOnClickListener(null);
    setUpView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
