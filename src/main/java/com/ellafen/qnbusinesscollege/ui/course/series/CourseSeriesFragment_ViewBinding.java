/*
 * Connects CourseSeriesFragment's recyclerView and tv_expand_or_pack_up fields to the views in
 * source and sends toggle clicks to click(). findRequiredView and the cast helpers throw if a view
 * is missing or has the wrong type. unbind clears the fields and the listener, and a second unbind
 * throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseSeriesFragment_ViewBinding implements Unbinder {
  private CourseSeriesFragment target;

  /**
   * Kept so that unbind can remove the click listener from the toggle.
   */
  private View view7f0a0536;

  @UiThread
  public CourseSeriesFragment_ViewBinding(final CourseSeriesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_or_pack_up, "field 'tv_expand_or_pack_up' and method 'click'");
    target.tv_expand_or_pack_up = Utils.castView(view, R.id.tv_expand_or_pack_up, "field 'tv_expand_or_pack_up'", TextView.class);
    view7f0a0536 = view;
    // The debouncing listener passes one click to target.click and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the null check and throws.
    this.target = null;

    target.recyclerView = null;
    target.tv_expand_or_pack_up = null;

    view7f0a0536.setOnClickListener(null);
    view7f0a0536 = null;
  }
}
