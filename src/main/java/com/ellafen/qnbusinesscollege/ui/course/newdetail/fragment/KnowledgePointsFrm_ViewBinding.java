/*
 * Fills KnowledgePointsFrm's image and empty-state text fields from the layout when constructed,
 * and nulls them in unbind. Those null fields are why setVideoDetail checks each view before
 * changing its visibility.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class KnowledgePointsFrm_ViewBinding implements Unbinder {
  private KnowledgePointsFrm target;

  @UiThread
  public KnowledgePointsFrm_ViewBinding(KnowledgePointsFrm target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.lce_empty = Utils.findRequiredViewAsType(source, R.id.lce_empty, "field 'lce_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointsFrm target = this.target;
    // Throws if the bindings were already cleared, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.lce_empty = null;
  }
}
