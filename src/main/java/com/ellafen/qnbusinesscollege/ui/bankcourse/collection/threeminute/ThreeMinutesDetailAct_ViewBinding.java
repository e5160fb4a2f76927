/*
 * Binds ThreeMinutesDetailAct's views to its fields and routes taps on eleven views to its single
 * onClick(View) through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * Each clickable view is also kept in a private field so that unbind can remove its listener. Four
 * of them (rl_head_left, ll_speed, iv_fast_rewind, iv_fast_forward) have a click handler but no
 * field on the activity. unbind nulls every field and listener exactly once, and a second call
 * throws.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.CircleBar2;
import com.just.agentweb.AgentWebView;

public class ThreeMinutesDetailAct_ViewBinding implements Unbinder {
  private ThreeMinutesDetailAct target;

  /**
   * These references exist only so unbind can detach the listeners from the same views later.
   */
  private View ivPlayClickView;
  private View tvCollectClickView;
  private View tvRightClickView;
  private View tvDownClickView;
  private View ivBackClickView;
  private View ivPreClickView;
  private View tvShearClickView;
  private View rlHeadLeftClickView;
  private View llSpeedClickView;
  private View ivFastRewindClickView;
  private View ivFastForwardClickView;

  @UiThread
  public ThreeMinutesDetailAct_ViewBinding(ThreeMinutesDetailAct target) {
    // Uses the window's decor view as the search root, so the activity's content has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeMinutesDetailAct_ViewBinding(final ThreeMinutesDetailAct target, View source) {
    this.target = target;

    View view;
    // Clickable fields are looked up first as plain views and then cast, so the same view object
    // can be stored, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tv_right is stored in the field tvRight; the names need not match.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tvProTime fills the field tvTimeStart.
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvProTime, "field 'tvTimeStart'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDown, "field 'tvDown' and method 'onClick'");
    target.tvDown = Utils.castView(view, R.id.tvDown, "field 'tvDown'", TextView.class);
    tvDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tvDown1, "field 'tvDown1'", TextView.class);
    target.circleBar = Utils.findRequiredViewAsType(source, R.id.circleBar, "field 'circleBar'", CircleBar2.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.iv_fm = Utils.findRequiredViewAsType(source, R.id.iv_fm, "field 'iv_fm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPre, "field 'ivPre' and method 'onClick'");
    target.ivPre = Utils.castView(view, R.id.ivPre, "field 'ivPre'", ImageView.class);
    ivPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'mWebView'", AgentWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_shear, "field 'tv_shear' and method 'onClick'");
    target.tv_shear = Utils.castView(view, R.id.tv_shear, "field 'tv_shear'", TextView.class);
    tvShearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three after it only forward clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    rlHeadLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speed, "method 'onClick'");
    llSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_rewind, "method 'onClick'");
    ivFastRewindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_forward, "method 'onClick'");
    ivFastForwardClickView = view;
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
    ThreeMinutesDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each kept view loses its listener, so the
    // views no longer reference the activity.
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvCollect = null;
    target.tvRight = null;
    target.tvTimeStart = null;
    target.tvTotalTime = null;
    target.tvSpeed = null;
    target.tvDown = null;
    target.tvDown1 = null;
    target.circleBar = null;
    target.seekBar = null;
    target.iv_fm = null;
    target.ivBack = null;
    target.ivPre = null;
    target.mWebView = null;
    target.tv_shear = null;

    // Each kept view has its listener set to null before the reference is dropped.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvDownClickView.setOnClickListener(null);
    tvDownClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivPreClickView.setOnClickListener(null);
    ivPreClickView = null;
    tvShearClickView.setOnClickListener(null);
    tvShearClickView = null;
    rlHeadLeftClickView.setOnClickListener(null);
    rlHeadLeftClickView = null;
    llSpeedClickView.setOnClickListener(null);
    llSpeedClickView = null;
    ivFastRewindClickView.setOnClickListener(null);
    ivFastRewindClickView = null;
    ivFastForwardClickView.setOnClickListener(null);
    ivFastForwardClickView = null;
  }
}
