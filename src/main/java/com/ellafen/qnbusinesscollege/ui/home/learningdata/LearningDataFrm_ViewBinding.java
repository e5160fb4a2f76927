/*
 * Wires LearningDataFrm's fields and click handler to its layout. The constructor finds six views
 * by id and fails if any is missing or has the wrong type. It also sends clicks on tvDepartment
 * through a DebouncingOnClickListener to onClick. unbind can run only once: it nulls all six
 * fields and removes that listener.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class LearningDataFrm_ViewBinding implements Unbinder {
  private LearningDataFrm target;

  /**
   * Keeps the tvDepartment view separately, so unbind can still remove its click listener after
   * the fragment's fields are cleared.
   */
  private View view7f090491;

  @UiThread
  public LearningDataFrm_ViewBinding(final LearningDataFrm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'onClick'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    view7f090491 = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a fast double tap
    // does not open the department dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDepartmentPeople = Utils.findRequiredViewAsType(source, R.id.tvDepartmentPeople, "field 'tvDepartmentPeople'", TextView.class);
    target.tvStudyPeople = Utils.findRequiredViewAsType(source, R.id.tvStudyPeople, "field 'tvStudyPeople'", TextView.class);
    target.tvExamPeople = Utils.findRequiredViewAsType(source, R.id.tvExamPeople, "field 'tvExamPeople'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tvStudyTime, "field 'tvStudyTime'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningDataFrm target = this.target;
    // Fails on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvDepartmentPeople = null;
    target.tvStudyPeople = null;
    target.tvExamPeople = null;
    target.tvStudyTime = null;
    target.ivTop = null;

    // Removing the listener drops its reference to the fragment through the captured target.
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
  }
}
