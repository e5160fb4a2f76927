/*
 * Looks up rvBlockCourse and pcrl in source for HomeLiveFrm, and throws if either is missing or
 * has the wrong type. unbind sets them to null, and a second unbind throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class HomeLiveFrm_ViewBinding implements Unbinder {
  private HomeLiveFrm target;

  @UiThread
  public HomeLiveFrm_ViewBinding(HomeLiveFrm target, View source) {
    this.target = target;

    target.rvBlockCourse = Utils.findRequiredViewAsType(source, R.id.rv_block_course, "field 'rvBlockCourse'", RecyclerView.class);
    target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.rvBlockCourse = null;
    target.pcrl = null;
  }
}
