/*
 * Connects VipCenterAct to its layout. The constructor looks up sixteen view fields, among them
 * the banner, its indicator, the arc view, three label groups and two task lists, and wires two
 * clickable views, the back button and the point-rule text. Both clicks go to the activity's
 * single onClick, which must tell them apart by view id. The one-argument constructor uses the
 * activity window's decor view as the root, and each required lookup throws if the id is absent or
 * the view has the wrong type. unbind reverses all of this once and throws if called again.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.DrawableIndicator;
import com.youth.banner.Banner;

public class VipCenterAct_ViewBinding implements Unbinder {
  private VipCenterAct target;

  /**
   * Back button, kept so unbind can detach its listener.
   */
  private View view7f0a01ca;

  /**
   * Point-rule text view, kept for the same reason.
   */
  private View view7f0a0577;

  @UiThread
  public VipCenterAct_ViewBinding(VipCenterAct target) {
    // Binding against the decor view means every id below must be somewhere in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterAct_ViewBinding(final VipCenterAct target, View source) {
    this.target = target;

    View view;
    target.banner_vip_grade = Utils.findRequiredViewAsType(source, R.id.banner_vip_grade, "field 'banner_vip_grade'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view_my, "field 'arcView'", ArcView.class);
    target.ll_top_banner = Utils.findRequiredViewAsType(source, R.id.ll_top_banner, "field 'll_top_banner'", LinearLayout.class);
    target.shadow_honor_certificate = Utils.findRequiredViewAsType(source, R.id.shadow_honor_certificate, "field 'shadow_honor_certificate'", ImageView.class);
    target.fl_shadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'fl_shadow'", RelativeLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.ll_new_job = Utils.findRequiredViewAsType(source, R.id.ll_new_job, "field 'll_new_job'", LinearLayout.class);
    target.rv_new_job = Utils.findRequiredViewAsType(source, R.id.rv_new_job, "field 'rv_new_job'", RecyclerView.class);
    target.ll_vip_grade_job = Utils.findRequiredViewAsType(source, R.id.ll_vip_grade_job, "field 'll_vip_grade_job'", LinearLayout.class);
    target.rv_vip_grade_job = Utils.findRequiredViewAsType(source, R.id.rv_vip_grade_job, "field 'rv_vip_grade_job'", RecyclerView.class);
    // Both click targets share one handler; adding another clickable id here also needs a matching
    // case in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_rule, "method 'onClick'");
    view7f0a0577 = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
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
    VipCenterAct target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_vip_grade = null;
    target.indicator = null;
    target.arcView = null;
    target.ll_top_banner = null;
    target.shadow_honor_certificate = null;
    target.fl_shadow = null;
    target.llLeft = null;
    target.llCenter = null;
    target.llEnd = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.tvEnd = null;
    target.ll_new_job = null;
    target.rv_new_job = null;
    target.ll_vip_grade_job = null;
    target.rv_vip_grade_job = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer point at it.
    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
    view7f0a0577.setOnClickListener(null);
    view7f0a0577 = null;
  }
}
