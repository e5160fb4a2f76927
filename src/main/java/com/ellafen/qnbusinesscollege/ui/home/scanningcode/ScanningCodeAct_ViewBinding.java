/*
 * Binds ScanningCodeAct's ZBarView field and attaches the header back area's click to the
 * activity's onClick. Unbind clears the field and detaches the listener.
 */
package com.ellafen.qnbusinesscollege.ui.home.scanningcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ellafen.qnbusinesscollege.R;

public class ScanningCodeAct_ViewBinding implements Unbinder {
  private ScanningCodeAct target;

  /**
   * The back view is kept so that unbind can remove its listener.
   */
  private View rlHeadLeftView;

  @UiThread
  public ScanningCodeAct_ViewBinding(ScanningCodeAct target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningCodeAct_ViewBinding(final ScanningCodeAct target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    rlHeadLeftView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
    // rapid taps call onClick once.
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
    ScanningCodeAct target = this.target;
    // Any call to unbind after the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    rlHeadLeftView.setOnClickListener(null);
    rlHeadLeftView = null;
  }
}
