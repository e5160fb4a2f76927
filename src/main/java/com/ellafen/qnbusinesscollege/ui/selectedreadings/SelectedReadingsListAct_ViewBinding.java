/*
 * ButterKnife binder for SelectedReadingsListAct. The constructor fills the recyclerView field and
 * wires the back button to target.onClick through a debouncing listener. unbind clears both the
 * field and the listener, and it may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class SelectedReadingsListAct_ViewBinding implements Unbinder {
  private SelectedReadingsListAct target;

  private View rlHeadLeftView;

  @UiThread
  public SelectedReadingsListAct_ViewBinding(SelectedReadingsListAct target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedReadingsListAct_ViewBinding(final SelectedReadingsListAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    rlHeadLeftView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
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
    SelectedReadingsListAct target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the view's reference back to the activity.
    rlHeadLeftView.setOnClickListener(null);
    rlHeadLeftView = null;
  }
}
