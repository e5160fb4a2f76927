/*
 * Connects ChartVerticalFrm to its inflated layout. The constructor finds the view with id chart,
 * requires it to be a MyBarChart, and stores it in the fragment's field. unbind clears that field
 * again and works only once.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.github.mikephil.charting.MyBarChart;

public class ChartVerticalFrm_ViewBinding implements Unbinder {
  private ChartVerticalFrm target;

  @UiThread
  public ChartVerticalFrm_ViewBinding(ChartVerticalFrm target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartVerticalFrm target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
