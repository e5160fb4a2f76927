/*
 * Binds CourseSynopsisFrm's expert RecyclerView and content WebView by id when constructed, and
 * clears both on unbind. Clearing mWebView lets the fragment's page-finished callback return early
 * once the views are gone.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseSynopsisFrm_ViewBinding implements Unbinder {
  private CourseSynopsisFrm target;

  @UiThread
  public CourseSynopsisFrm_ViewBinding(CourseSynopsisFrm target, View source) {
    this.target = target;

    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapter'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvContent_new, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSynopsisFrm target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapter = null;
    target.mWebView = null;
  }
}
