/*
 * Fills and clears the two view fields of DeepGoodArticleActivity. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one searches any given root
 * and throws if either id is missing or has the wrong type. unbind may run only once: it drops the
 * target and nulls both fields, and a second call throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.deepgoodarticle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class DeepGoodArticleActivity_ViewBinding implements Unbinder {
  private DeepGoodArticleActivity target;

  @UiThread
  public DeepGoodArticleActivity_ViewBinding(DeepGoodArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepGoodArticleActivity_ViewBinding(DeepGoodArticleActivity target, View source) {
    this.target = target;

    target.rcv_deep_good_article = Utils.findRequiredViewAsType(source, R.id.rcv_deep_good_article, "field 'rcv_deep_good_article'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepGoodArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_deep_good_article = null;
    target.ptrClassicFrameLayout = null;
  }
}
