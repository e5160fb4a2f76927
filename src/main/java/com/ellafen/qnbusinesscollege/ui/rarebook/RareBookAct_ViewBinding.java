/*
 * Connects RareBookAct's recycler and refresh-layout fields to the views found under a source
 * view. A missing id or wrong type fails at bind time. unbind nulls both fields and clears the
 * target, so calling it again throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.rarebook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class RareBookAct_ViewBinding implements Unbinder {
  private RareBookAct target;

  @UiThread
  public RareBookAct_ViewBinding(RareBookAct target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RareBookAct_ViewBinding(RareBookAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RareBookAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrClassicFrameLayout = null;
  }
}
