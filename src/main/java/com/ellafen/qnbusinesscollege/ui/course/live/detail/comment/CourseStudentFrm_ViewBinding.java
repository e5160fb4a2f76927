/*
 * Binds CourseStudentFrm for ButterKnife: it finds recyclerView and tvComment in the inflated view
 * and routes tvComment clicks to the fragment's onClick through a DebouncingOnClickListener.
 * unbind nulls both fields and detaches that listener; a second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseStudentFrm_ViewBinding implements Unbinder {
  private CourseStudentFrm target;

  /**
   * Keeps the clicked view separately so unbind can still remove its listener after
   * target.tvComment has been nulled.
   */
  private View tvCommentView;

  @UiThread
  public CourseStudentFrm_ViewBinding(final CourseStudentFrm target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives within the same frame,
    // so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStudentFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvComment = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
