/*
 * Wires GuidePageAct's tv_start click to its onClick method and undoes that in unbind. The
 * constructor looks up the view in the source layout, throwing if it is missing, and keeps it so
 * unbind can clear the listener.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;

public class GuidePageAct_ViewBinding implements Unbinder {
  private GuidePageAct target;

  private View tvStartView;

  @UiThread
  public GuidePageAct_ViewBinding(final GuidePageAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    tvStartView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so a
    // double tap opens HomeAct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageAct target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the view's reference to the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
