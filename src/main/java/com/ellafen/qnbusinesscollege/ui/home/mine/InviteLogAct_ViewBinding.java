/*
 * Connects the invite-log screen's fields to its views. The constructors look up five views by id
 * and assign them to the activity's fields, and unbind sets them back to null. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's layout has
 * been set.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InviteLogAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private InviteLogAct target;

  @UiThread
  public InviteLogAct_ViewBinding(InviteLogAct target) {
    // The decor view is used as the search root so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteLogAct_ViewBinding(InviteLogAct target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.rv_log = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rv_log'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_num_hint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'tv_num_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteLogAct target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.refreshLayout = null;
    target.classicsFooter = null;
    target.rv_log = null;
    target.iv_back = null;
    target.tv_num_hint = null;
  }
}
