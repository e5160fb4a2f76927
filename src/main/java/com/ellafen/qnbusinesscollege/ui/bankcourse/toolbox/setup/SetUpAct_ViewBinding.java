/*
 * Routes clicks on SetUpAct's account-security and logout rows to its onClick. Each row view is
 * kept so unbind can remove its listener. No activity fields are assigned, so unbind only detaches
 * listeners and drops this class's references.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;

public class SetUpAct_ViewBinding implements Unbinder {
  private SetUpAct target;

  private View rlAccountSecurityView;

  private View rlLogoutView;

  @UiThread
  public SetUpAct_ViewBinding(final SetUpAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onClick'");
    rlAccountSecurityView = view;
    // Debounced, so taps arriving before the previous one has been handled are ignored, which also
    // keeps a fast double tap on logout from sending two quit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    rlLogoutView = view;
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
    SetUpAct target = this.target;
    // Calling unbind twice throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed so the rows no longer hold a reference to the activity through target.
    rlAccountSecurityView.setOnClickListener(null);
    rlAccountSecurityView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
