/*
 * ButterKnife binder for SightcingShareAct. It looks up the grid list and its refresh layout and
 * assigns them to the activity's fields. unbind nulls both fields and may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class SightcingShareAct_ViewBinding implements Unbinder {
  private SightcingShareAct target;

  @UiThread
  public SightcingShareAct_ViewBinding(SightcingShareAct target) {
    // The decor view root requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SightcingShareAct_ViewBinding(SightcingShareAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type.
    target.rcv_sightcing_share = Utils.findRequiredViewAsType(source, R.id.rcv_sightcing_share, "field 'rcv_sightcing_share'", RecyclerView.class);
    target.ptr_sghtcin_share = Utils.findRequiredViewAsType(source, R.id.ptr_sghtcin_share, "field 'ptr_sghtcin_share'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SightcingShareAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.rcv_sightcing_share = null;
    target.ptr_sghtcin_share = null;
  }
}
