/*
 * Finds the two buttons of an ExtraBottomView, stores them in its fields, and sends clicks on both
 * to its onClickView method. It keeps its own references to the clicked views, so unbind can
 * detach the listeners even after the target's fields are cleared.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ExtraBottomView_ViewBinding implements Unbinder {
  private ExtraBottomView target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public ExtraBottomView_ViewBinding(ExtraBottomView target) {
    this(target, target);
  }

  @UiThread
  public ExtraBottomView_ViewBinding(final ExtraBottomView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the id must exist or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClickView'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraBottomView target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;

    // The listeners are removed so the views no longer call into the released target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
