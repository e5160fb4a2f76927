/*
 * Binds CourseTalkFrm's list, its rg_talk radio group and its pull-to-refresh layout from the
 * inflated view. unbind releases them so the fragment no longer holds these views.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class CourseTalkFrm_ViewBinding implements Unbinder {
  private CourseTalkFrm target;

  @UiThread
  public CourseTalkFrm_ViewBinding(CourseTalkFrm target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rg_talk = Utils.findRequiredViewAsType(source, R.id.rg_talk, "field 'rg_talk'", RadioGroup.class);
    // The lookup also checks the class, so the layout's view with this id must be a
    // PtrClassicRefreshLayout or the binding fails here.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTalkFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.rg_talk = null;
    target.ptrClassicFrameLayout = null;
  }
}
