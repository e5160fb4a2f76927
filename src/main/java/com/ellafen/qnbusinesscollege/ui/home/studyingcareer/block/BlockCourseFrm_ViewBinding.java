/*
 * Binds BlockCourseFrm's refresh layout and recycler to views found by id under the given root,
 * and clears them on unbind. Each lookup fails if the view is missing or of another type.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class BlockCourseFrm_ViewBinding implements Unbinder {
  private BlockCourseFrm target;

  @UiThread
  public BlockCourseFrm_ViewBinding(BlockCourseFrm target, View source) {
    this.target = target;

    target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
    target.rvBlockCourse = Utils.findRequiredViewAsType(source, R.id.rv_block_course, "field 'rvBlockCourse'", RecyclerView.class);
  }

  /**
   * A second call throws, because the first call clears target; afterwards the fragment's two view
   * fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BlockCourseFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcrl = null;
    target.rvBlockCourse = null;
  }
}
