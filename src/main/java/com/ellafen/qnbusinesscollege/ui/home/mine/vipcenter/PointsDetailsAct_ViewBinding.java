/*
 * Connects PointsDetailsAct to its layout: it looks up four view fields and the back button under
 * a root view, and sends back-button clicks to the activity's onClick. The one-argument
 * constructor uses the activity window's decor view as the root. Each required lookup throws if
 * the id is missing or the view has the wrong type. unbind may run once: it nulls the fields and
 * removes the click listener, and a second call throws.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PointsDetailsAct_ViewBinding implements Unbinder {
  private PointsDetailsAct target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view7f0a01ca;

  @UiThread
  public PointsDetailsAct_ViewBinding(PointsDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailsAct_ViewBinding(final PointsDetailsAct target, View source) {
    this.target = target;

    View view;
    target.rv_integral_detail = Utils.findRequiredViewAsType(source, R.id.rv_integral_detail, "field 'rv_integral_detail'", RecyclerView.class);
    target.tv_integral_count = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'tv_integral_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a01ca = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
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
    PointsDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above instead of nulling
    // fields again.
    this.target = null;

    target.rv_integral_detail = null;
    target.tv_integral_count = null;
    target.refreshLayout = null;
    target.classicsFooter = null;

    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
  }
}
