/*
 * Connects BindAccountAct's two label fields and two clickable rows to views in a layout, and
 * undoes that in unbind. Both rows forward taps to the activity's onClick, which tells them apart
 * by view id.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class BindAccountAct_ViewBinding implements Unbinder {
  private BindAccountAct target;

  private View rlBindPhoneView;

  private View rlBindWxView;

  @UiThread
  public BindAccountAct_ViewBinding(BindAccountAct target) {
    // With no source given, lookups search the activity window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountAct_ViewBinding(final BindAccountAct target, View source) {
    this.target = target;

    View view;
    target.tv_bind_wx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tv_bind_wx'", TextView.class);
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    rlBindPhoneView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not fire
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wx, "method 'onClick'");
    rlBindWxView = view;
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
    BindAccountAct target = this.target;
    // A second unbind throws instead of running on with null views. Clearing target first marks
    // the binding as spent before the fields and listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind_wx = null;
    target.tv_bind_phone = null;

    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    rlBindWxView.setOnClickListener(null);
    rlBindWxView = null;
  }
}
