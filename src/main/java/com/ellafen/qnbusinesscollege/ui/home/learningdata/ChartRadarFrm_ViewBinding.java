/*
 * Binder for ChartRadarFrm. It copies the radar chart and its ten label views from an inflated
 * layout into the fragment's fields and clears them again on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.github.mikephil.charting.MyRadarChart;

public class ChartRadarFrm_ViewBinding implements Unbinder {
  private ChartRadarFrm target;

  /**
   * Each lookup throws an exception naming the field if its id is missing from source or the view
   * has another type. The layout must therefore hold all eleven ids.
   */
  @UiThread
  public ChartRadarFrm_ViewBinding(ChartRadarFrm target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyRadarChart.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvPercent1 = Utils.findRequiredViewAsType(source, R.id.tvPercent1, "field 'tvPercent1'", TextView.class);
    target.tvPercent2 = Utils.findRequiredViewAsType(source, R.id.tvPercent2, "field 'tvPercent2'", TextView.class);
    target.tvPercent3 = Utils.findRequiredViewAsType(source, R.id.tvPercent3, "field 'tvPercent3'", TextView.class);
    target.tvPercent4 = Utils.findRequiredViewAsType(source, R.id.tvPercent4, "field 'tvPercent4'", TextView.class);
    target.tvPercent5 = Utils.findRequiredViewAsType(source, R.id.tvPercent5, "field 'tvPercent5'", TextView.class);
  }

  /**
   * The binder's target is nulled first, so a second call hits the check below and throws. Every
   * bound field is then cleared so the fragment no longer references the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChartRadarFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvPercent1 = null;
    target.tvPercent2 = null;
    target.tvPercent3 = null;
    target.tvPercent4 = null;
    target.tvPercent5 = null;
  }
}
