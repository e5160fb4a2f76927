/*
 * Binds SearchCourseAct's view fields to layout views by id and routes clicks on the cancel text
 * and the delete icon to target.onClick. unbind reverses this: it nulls the fields and removes
 * both listeners. The one-argument constructor uses the activity's window decor view as the root
 * for the id lookups.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class SearchCourseAct_ViewBinding implements Unbinder {
  private SearchCourseAct target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View tvCancelSearchCourseView;

  private View ivDeleteView;

  @UiThread
  public SearchCourseAct_ViewBinding(SearchCourseAct target) {
    // Looks ids up from the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseAct_ViewBinding(final SearchCourseAct target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or has the
    // wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch1, "field 'etSearch'", EditText.class);
    target.llHistoryContain = Utils.findRequiredViewAsType(source, R.id.llHistoryContain, "field 'llHistoryContain'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search_course, "field 'tv_cancel_search_course' and method 'onClick'");
    target.tv_cancel_search_course = Utils.castView(view, R.id.tv_cancel_search_course, "field 'tv_cancel_search_course'", TextView.class);
    tvCancelSearchCourseView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so
    // onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
    // ivDelete has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    ivDeleteView = view;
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
    SearchCourseAct target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llHistoryContain = null;
    target.tvHistory = null;
    target.tv_cancel_search_course = null;
    target.rvHistory = null;
    target.rvHot = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    tvCancelSearchCourseView.setOnClickListener(null);
    tvCancelSearchCourseView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
