/*
 * Binds QAFrm's annotated fields and click handler in the ButterKnife manner. The constructor
 * finds the required views in the fragment's root and assigns the target's fields. It then routes
 * clicks on the filter and search views to QAFrm.onClick. unbind reverses all of this exactly
 * once.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;

public class QAFrm_ViewBinding implements Unbinder {
  private QAFrm target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View view2131362383;

  private View view2131362024;

  @UiThread
  public QAFrm_ViewBinding(final QAFrm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field that failed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    target.tab_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tab_viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_tag, "method 'onClick'");
    view2131362383 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_search_answer_tab, "method 'onClick'");
    view2131362024 = view;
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
    QAFrm target = this.target;
    // A second unbind throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tab = null;
    target.tab_viewpager = null;

    view2131362383.setOnClickListener(null);
    view2131362383 = null;
    view2131362024.setOnClickListener(null);
    view2131362024 = null;
  }
}
