/*
 * Binds ChartRightFrm's horizontal bar chart from an inflated layout and clears it on unbind. A
 * second unbind throws because target is nulled first.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.github.mikephil.charting.MyHorizontalBarChart;

public class ChartRightFrm_ViewBinding implements Unbinder {
  private ChartRightFrm target;

  @UiThread
  public ChartRightFrm_ViewBinding(ChartRightFrm target, View source) {
    this.target = target;

    // Throws if R.id.chart is missing or is not that chart type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyHorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartRightFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
