/*
 * Connects BusinessLeaderAct's view fields to views found under a source view, and routes rl_bm
 * clicks to the activity's onClick. Each lookup is required, so a missing id or wrong type fails
 * at bind time. unbind reverses this by nulling every field and removing the click listener. A
 * second unbind throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class BusinessLeaderAct_ViewBinding implements Unbinder {
  private BusinessLeaderAct target;

  private View rlBmClickView;

  @UiThread
  public BusinessLeaderAct_ViewBinding(BusinessLeaderAct target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLeaderAct_ViewBinding(final BusinessLeaderAct target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_wq = Utils.findRequiredViewAsType(source, R.id.tv_wq, "field 'tv_wq'", TextView.class);
    View view;
    // rl_bm is looked up once as a plain View so that the same reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_bm, "field 'rl_bm' and method 'onClick'");
    target.rl_bm = Utils.castView(view, R.id.rl_bm, "field 'rl_bm'", CardView.class);
    rlBmClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLeaderAct target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview = null;
    target.tv_wq = null;
    target.rl_bm = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from calling back into the released activity.
    rlBmClickView.setOnClickListener(null);
    rlBmClickView = null;
  }
}
