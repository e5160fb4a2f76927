/*
 * Connects a CourseCatalogFrm to the views of its inflated layout. The constructor looks up two
 * RecyclerViews and three TextViews by id in the source view and stores them in the fragment's
 * fields. Later, unbind sets those fields back to null. The fragment can use those fields only
 * after construction, and unbind may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseCatalogFrm_ViewBinding implements Unbinder {
  private CourseCatalogFrm target;

  @UiThread
  public CourseCatalogFrm_ViewBinding(CourseCatalogFrm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapter'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCharTv = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvCharTv'", TextView.class);
    target.tvChapterNumber = Utils.findRequiredViewAsType(source, R.id.tv_chapter_number, "field 'tvChapterNumber'", TextView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapter = null;
    target.recyclerView = null;
    target.tvCharTv = null;
    target.tvChapterNumber = null;
    target.tvChapterName = null;
  }
}
