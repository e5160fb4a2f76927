/*
 * Wires SelectedReadingsDetailAct to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and routes taps on six views to the activity's onClick.
 * unbind reverses this once, clearing the fields and detaching the listeners; a second call
 * throws. The description strings passed to Utils appear in the error raised when a required view
 * is missing or has the wrong class.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyWebView;

public class SelectedReadingsDetailAct_ViewBinding implements Unbinder {
  private SelectedReadingsDetailAct target;

  /**
   * Kept only so unbind can remove the listeners. rl_head_left, iv_close, iv_mulu and ll_mu have
   * no field in the activity.
   */
  private View cvSyzClickView;
  private View gvXyzClickView;
  private View rlHeadLeftClickView;
  private View ivCloseClickView;
  private View ivMuluClickView;
  private View llMuClickView;

  @UiThread
  public SelectedReadingsDetailAct_ViewBinding(SelectedReadingsDetailAct target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedReadingsDetailAct_ViewBinding(final SelectedReadingsDetailAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.flowBottomLL = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'flowBottomLL'", RelativeLayout.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
    target.selectedReadingsRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'selectedReadingsRv'", RecyclerView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // cv_syz and gv_xyz are both activity fields and click targets, so each view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.cv_syz, "field 'cv_syz' and method 'onClick'");
    target.cv_syz = Utils.castView(view, R.id.cv_syz, "field 'cv_syz'", CardView.class);
    cvSyzClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives on any debounced view
    // before the main thread re-enables clicks after the current one, so a double tap fires
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gv_xyz, "field 'gv_xyz' and method 'onClick'");
    target.gv_xyz = Utils.castView(view, R.id.gv_xyz, "field 'gv_xyz'", CardView.class);
    gvXyzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    rlHeadLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mulu, "method 'onClick'");
    ivMuluClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mu, "method 'onClick'");
    llMuClickView = view;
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
    // Copying target to a local before nulling the field lets the rest of unbind use it, while a
    // repeated call finds null and throws.
    SelectedReadingsDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.flowBottomLL = null;
    target.rl_list = null;
    target.selectedReadingsRv = null;
    target.head_title = null;
    target.cv_syz = null;
    target.gv_xyz = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    cvSyzClickView.setOnClickListener(null);
    cvSyzClickView = null;
    gvXyzClickView.setOnClickListener(null);
    gvXyzClickView = null;
    rlHeadLeftClickView.setOnClickListener(null);
    rlHeadLeftClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivMuluClickView.setOnClickListener(null);
    ivMuluClickView = null;
    llMuClickView.setOnClickListener(null);
    llMuClickView = null;
  }
}
