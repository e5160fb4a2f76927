/*
 * Binds SplashActTwo's three view fields by looking up their ids under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. unbind nulls the
 * fields and clears target.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class SplashActTwo_ViewBinding implements Unbinder {
  private SplashActTwo target;

  @UiThread
  public SplashActTwo_ViewBinding(SplashActTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActTwo_ViewBinding(SplashActTwo target, View source) {
    this.target = target;

    // Throws when a view is missing or of another type. The quoted field name appears in the error
    // message.
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", LinearLayout.class);
    target.tv_down_count = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tv_down_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActTwo target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
    target.ll_jump = null;
    target.tv_down_count = null;
  }
}
