/*
 * Binds the list activity's RecyclerView field to the view with id rcv_business_list and clears it
 * again on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  @UiThread
  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessListActivity_ViewBinding(BusinessListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or it is not a
    // RecyclerView.
    target.rcv_business_list = Utils.findRequiredViewAsType(source, R.id.rcv_business_list, "field 'rcv_business_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_business_list = null;
  }
}
