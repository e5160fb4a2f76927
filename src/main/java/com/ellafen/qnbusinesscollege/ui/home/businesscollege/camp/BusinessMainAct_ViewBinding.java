/*
 * Binds the detail activity's text view, WebView and sign-up layout, and routes clicks on the
 * layout to BusinessMainAct.onClick. Unbind clears all three fields and removes the listener.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class BusinessMainAct_ViewBinding implements Unbinder {
  private BusinessMainAct target;

  /**
   * Kept so unbind can detach the click listener after target has been cleared.
   */
  private View rlBmView;

  @UiThread
  public BusinessMainAct_ViewBinding(BusinessMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessMainAct_ViewBinding(final BusinessMainAct target, View source) {
    this.target = target;

    View view;
    target.tv_immediately_apply = Utils.findRequiredViewAsType(source, R.id.tv_immediately_apply_recent_activity, "field 'tv_immediately_apply'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // A single lookup serves both the rl_bm field and its click binding; castView then checks the
    // type is LinearLayout.
    view = Utils.findRequiredView(source, R.id.rl_bm, "field 'rl_bm' and method 'onClick'");
    target.rl_bm = Utils.castView(view, R.id.rl_bm, "field 'rl_bm'", LinearLayout.class);
    rlBmView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap does not open ForumSubmitAct twice.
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
    BusinessMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_immediately_apply = null;
    target.webview = null;
    target.rl_bm = null;

    // Removing the listener drops the listener's reference to the activity.
    rlBmView.setOnClickListener(null);
    rlBmView = null;
  }
}
