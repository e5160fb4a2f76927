/*
 * Binds TeachInteractAct's five view fields to views found by id, failing if any view is missing
 * or of the wrong type, and releases them on unbind. The field tvSubjectName takes the view with
 * id subjectName.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class TeachInteractAct_ViewBinding implements Unbinder {
  private TeachInteractAct target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public TeachInteractAct_ViewBinding(TeachInteractAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachInteractAct_ViewBinding(TeachInteractAct target, View source) {
    this.target = target;

    target.rvTeach = Utils.findRequiredViewAsType(source, R.id.rvTeach, "field 'rvTeach'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'tvSubjectName'", TextView.class);
    target.ivTeach = Utils.findRequiredViewAsType(source, R.id.ivTeach, "field 'ivTeach'", ImageView.class);
  }

  /**
   * Throws if called twice, because the first call clears target. Afterwards every bound field of
   * the activity is null, so the activity must not touch them after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeachInteractAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeach = null;
    target.tvNoData = null;
    target.tvName = null;
    target.tvSubjectName = null;
    target.ivTeach = null;
  }
}
