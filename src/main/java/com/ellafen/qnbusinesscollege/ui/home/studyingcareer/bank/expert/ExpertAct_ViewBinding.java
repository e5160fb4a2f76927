/*
 * Connects ExpertAct's two layout fields to their views in the style of ButterKnife's generated
 * bindings. The one-argument constructor uses the activity's decor view as the source, and each
 * lookup fails if its id is missing or has the wrong type. unbind clears both fields and the
 * stored target; a second call throws.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class ExpertAct_ViewBinding implements Unbinder {
  private ExpertAct target;

  @UiThread
  public ExpertAct_ViewBinding(ExpertAct target) {
    // Searches the whole window, so both ids must be present somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertAct_ViewBinding(ExpertAct target, View source) {
    this.target = target;

    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    target.rvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'rvExpert'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertAct target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExpert = null;
    target.ptrClassicFrameLayout = null;
  }
}
