/*
 * Binds ChartRoundFrm's ring view and five result labels from an inflated layout and releases them
 * on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.CircleBar;

public class ChartRoundFrm_ViewBinding implements Unbinder {
  private ChartRoundFrm target;

  /**
   * All six ids must exist in source with the expected types, or the lookup throws an exception
   * naming the field.
   */
  @UiThread
  public ChartRoundFrm_ViewBinding(ChartRoundFrm target, View source) {
    this.target = target;

    target.circleBar = Utils.findRequiredViewAsType(source, R.id.circleBar, "field 'circleBar'", CircleBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvNotWell = Utils.findRequiredViewAsType(source, R.id.tvNotWell, "field 'tvNotWell'", TextView.class);
    target.tvNotWellCount = Utils.findRequiredViewAsType(source, R.id.tvNotWellCount, "field 'tvNotWellCount'", TextView.class);
    target.tvWell = Utils.findRequiredViewAsType(source, R.id.tvWell, "field 'tvWell'", TextView.class);
    target.tvWellCount = Utils.findRequiredViewAsType(source, R.id.tvWellCount, "field 'tvWellCount'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException. The fields are then
   * nulled so the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChartRoundFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleBar = null;
    target.tvTotal = null;
    target.tvNotWell = null;
    target.tvNotWellCount = null;
    target.tvWell = null;
    target.tvWellCount = null;
  }
}
