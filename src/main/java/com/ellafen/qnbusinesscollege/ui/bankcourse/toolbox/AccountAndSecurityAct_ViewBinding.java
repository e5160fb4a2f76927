/*
 * Wires the account-and-security screen's two rows to AccountAndSecurityAct.onClick and later
 * detaches them. The one-argument constructor searches the activity's window decor view, so it has
 * to run after the layout is set. unbind may run only once; after that the stored views are
 * released.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class AccountAndSecurityAct_ViewBinding implements Unbinder {
  private AccountAndSecurityAct target;

  private View bindTheAccountView;

  private View cancelTheAccountView;

  @UiThread
  public AccountAndSecurityAct_ViewBinding(AccountAndSecurityAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSecurityAct_ViewBinding(final AccountAndSecurityAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row is absent, and the error quotes this description string.
    view = Utils.findRequiredView(source, R.id.rl_bind_the_account, "method 'onClick'");
    bindTheAccountView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_the_account, "method 'onClick'");
    cancelTheAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also serves as the "still bound" flag, so a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bindTheAccountView.setOnClickListener(null);
    bindTheAccountView = null;
    cancelTheAccountView.setOnClickListener(null);
    cancelTheAccountView = null;
  }
}
