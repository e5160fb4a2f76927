/*
 * Binds the search result screen's views to SearchResultAct. These are the scroll container, the
 * search box, the section rows, the result text and list for each section, the empty-state text
 * and the bottom audio view. Only the two cancel buttons get click listeners, and both forward to
 * target.onClick, which must tell them apart by id. The constructor must run on the UI thread
 * after inflation, and unbind sets every field to null, removes both listeners and can run only
 * once.
 */
package com.ellafen.qnbusinesscollege.ui.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.widget.QrNestedScrollView;

public class SearchResultAct_ViewBinding implements Unbinder {
  private SearchResultAct target;

  /**
   * The cancel views are kept here because they are not fields of the activity, and unbind needs
   * them to clear their listeners.
   */
  private View tvCancelSearchResultView;

  private View tvCancelView;

  @UiThread
  public SearchResultAct_ViewBinding(final SearchResultAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and type-checked, so renaming an id or changing a view's class in
    // the layout fails here, at bind time, rather than later in the activity.
    target.nsSearchContain = Utils.findRequiredViewAsType(source, R.id.nsSearchContain, "field 'nsSearchContain'", QrNestedScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Field names and ids do not always match: rlGoodsCourse is bound to rl_fine_work_course, and
    // rlBusinessName to rl_business, so check the id here before editing the layout.
    target.rlThreeMinutes = Utils.findRequiredViewAsType(source, R.id.rl_three_minutes, "field 'rlThreeMinutes'", RelativeLayout.class);
    target.rlLiveCourse = Utils.findRequiredViewAsType(source, R.id.rl_live_course, "field 'rlLiveCourse'", RelativeLayout.class);
    target.rl_answers = Utils.findRequiredViewAsType(source, R.id.rl_answers, "field 'rl_answers'", RelativeLayout.class);
    target.rlOnlineLightCoaching = Utils.findRequiredViewAsType(source, R.id.rl_online_light_coaching, "field 'rlOnlineLightCoaching'", RelativeLayout.class);
    target.rlGoodsCourse = Utils.findRequiredViewAsType(source, R.id.rl_fine_work_course, "field 'rlGoodsCourse'", RelativeLayout.class);
    target.rlBusinessName = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rlBusinessName'", RelativeLayout.class);
    target.rlSuccessName = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccessName'", RelativeLayout.class);
    target.rlActivityName = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivityName'", RelativeLayout.class);
    // rlLiveCourseResult is a TextView bound to tv_live_result1, whatever its prefix suggests.
    target.rlLiveCourseResult = Utils.findRequiredViewAsType(source, R.id.tv_live_result1, "field 'rlLiveCourseResult'", TextView.class);
    target.tv_answers_result = Utils.findRequiredViewAsType(source, R.id.tv_answers_result, "field 'tv_answers_result'", TextView.class);
    target.tvOnlineLightCoachingResult = Utils.findRequiredViewAsType(source, R.id.tv_online_light_coaching_result, "field 'tvOnlineLightCoachingResult'", TextView.class);
    // tvGoodsCourseResult reads from the id tvGoodsCourse, unlike the snake_case result ids around
    // it.
    target.tvGoodsCourseResult = Utils.findRequiredViewAsType(source, R.id.tvGoodsCourse, "field 'tvGoodsCourseResult'", TextView.class);
    target.tvThreeMinutesResult = Utils.findRequiredViewAsType(source, R.id.tv_three_minutes_result, "field 'tvThreeMinutesResult'", TextView.class);
    // Each section has its own RecyclerView, and the live section has two, rvLiveCourse and
    // rvLiveBackCourse.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", RecyclerView.class);
    target.rvSuccess = Utils.findRequiredViewAsType(source, R.id.rv_success, "field 'rvSuccess'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.rv_answers = Utils.findRequiredViewAsType(source, R.id.rv_answers, "field 'rv_answers'", RecyclerView.class);
    target.rvFineWorkCourse = Utils.findRequiredViewAsType(source, R.id.rv_fine_work_course, "field 'rvFineWorkCourse'", RecyclerView.class);
    target.rvThreeMinutes = Utils.findRequiredViewAsType(source, R.id.rv_three_minutes, "field 'rvThreeMinutes'", RecyclerView.class);
    target.rvLiveCourse = Utils.findRequiredViewAsType(source, R.id.rv_live_course, "field 'rvLiveCourse'", RecyclerView.class);
    target.rvLiveBackCourse = Utils.findRequiredViewAsType(source, R.id.rv_live_back_course, "field 'rvLiveBackCourse'", RecyclerView.class);
    target.rvOnlineLightCoaching = Utils.findRequiredViewAsType(source, R.id.rv_online_light_coaching, "field 'rvOnlineLightCoaching'", RecyclerView.class);
    // The activity, business and success result texts use short field names that differ from their
    // ids.
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity_result, "field 'tvActivity'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business_result, "field 'tvBusiness'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success_result, "field 'tvSuccess'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // BottomAudioView is a custom view, and the required type check applies to it just as it does
    // to platform widgets.
    target.bottomAudioView = Utils.findRequiredViewAsType(source, R.id.bvAudio, "field 'bottomAudioView'", BottomAudioView.class);
    // Two separate cancel views, tv_cancel_search_result and tv_cancel, share one handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search_result, "method 'onClick'");
    tvCancelSearchResultView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    SearchResultAct target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the activity with no view references after unbind.
    target.nsSearchContain = null;
    target.etSearch = null;
    target.rlThreeMinutes = null;
    target.rlLiveCourse = null;
    target.rl_answers = null;
    target.rlOnlineLightCoaching = null;
    target.rlGoodsCourse = null;
    target.rlBusinessName = null;
    target.rlSuccessName = null;
    target.rlActivityName = null;
    target.rlLiveCourseResult = null;
    target.tv_answers_result = null;
    target.tvOnlineLightCoachingResult = null;
    target.tvGoodsCourseResult = null;
    target.tvThreeMinutesResult = null;
    target.rvBusiness = null;
    target.rvSuccess = null;
    target.rvActivity = null;
    target.rv_answers = null;
    target.rvFineWorkCourse = null;
    target.rvThreeMinutes = null;
    target.rvLiveCourse = null;
    target.rvLiveBackCourse = null;
    target.rvOnlineLightCoaching = null;
    target.tvActivity = null;
    target.tvBusiness = null;
    target.tvSuccess = null;
    target.tv_empty = null;
    target.bottomAudioView = null;

    // Listeners are removed through the references this class kept, independent of the activity's
    // fields.
    tvCancelSearchResultView.setOnClickListener(null);
    tvCancelSearchResultView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
