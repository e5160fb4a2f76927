/*
 * Connects CaseListAct's rvCaseList field to the R.id.rvCaseList view, looked up in the activity's
 * decor view unless another root is given. unbind nulls both the field and the stored target.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CaseListAct_ViewBinding implements Unbinder {
  private CaseListAct target;

  @UiThread
  public CaseListAct_ViewBinding(CaseListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseListAct_ViewBinding(CaseListAct target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks a RecyclerView with this id.
    target.rvCaseList = Utils.findRequiredViewAsType(source, R.id.rvCaseList, "field 'rvCaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCaseList = null;
  }
}
