/*
 * Binds the activity's views: the constructor finds four required views by id, stores them in the
 * activity's fields and puts a debounced click listener on cdSignUp that calls onClick. unbind
 * nulls those fields and detaches the listener, and may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ForumSubmitAct_ViewBinding implements Unbinder {
  private ForumSubmitAct target;

  private View cdSignUpView;

  @UiThread
  public ForumSubmitAct_ViewBinding(ForumSubmitAct target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumSubmitAct_ViewBinding(final ForumSubmitAct target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.rvFields = Utils.findRequiredViewAsType(source, R.id.rvFields, "field 'rvFields'", RecyclerView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cdSignUp, "method 'onClick'");
    cdSignUpView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so fast double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumSubmitAct target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.rvFields = null;
    target.rvQuestions = null;
    target.scrollView = null;

    cdSignUpView.setOnClickListener(null);
    cdSignUpView = null;
  }
}
