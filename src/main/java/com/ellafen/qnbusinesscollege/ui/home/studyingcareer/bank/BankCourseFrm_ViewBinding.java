/*
 * Binds BankCourseFrm's list, refresh layout and empty panel from the inflated layout, and routes
 * clicks on the call and browse buttons to its onClick. Both button views are held here so that
 * unbind can remove their listeners. unbind clears everything and throws if it is called a second
 * time.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class BankCourseFrm_ViewBinding implements Unbinder {
  private BankCourseFrm target;

  private View tvCallView;

  private View tvBrowseCourseView;

  @UiThread
  public BankCourseFrm_ViewBinding(final BankCourseFrm target, View source) {
    this.target = target;

    target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
    target.rvBankCourse = Utils.findRequiredViewAsType(source, R.id.rv_bank_course, "field 'rvBankCourse'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    View view;
    // The two buttons are click sources only, with no field on the fragment; a missing id makes
    // the lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_browse_course, "method 'onClick'");
    tvBrowseCourseView = view;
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
    BankCourseFrm target = this.target;
    // A binding can be unbound once, and the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcrl = null;
    target.rvBankCourse = null;
    target.rl_empty = null;

    // Detaching the debouncing listeners drops their references back to the fragment.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvBrowseCourseView.setOnClickListener(null);
    tvBrowseCourseView = null;
  }
}
