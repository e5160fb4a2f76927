/*
 * ButterKnife-style binder for the answer search screen: it looks up the search field, refresh
 * layout and answers list under a root view, stores them in the activity's fields, and sends
 * cancel-button clicks to the activity's onClick. unbind() reverses this and may run only once per
 * binder.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchAnswerAct_ViewBinding implements Unbinder {
  private SearchAnswerAct target;

  private View cancelSearchView;

  @UiThread
  public SearchAnswerAct_ViewBinding(SearchAnswerAct target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAnswerAct_ViewBinding(final SearchAnswerAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvAnswers = Utils.findRequiredViewAsType(source, R.id.rv_answers, "field 'rvAnswers'", RecyclerView.class);
    // The cancel view is kept so unbind can detach its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search_course, "method 'onClick'");
    cancelSearchView = view;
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
    SearchAnswerAct target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.refreshLayout = null;
    target.rvAnswers = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
