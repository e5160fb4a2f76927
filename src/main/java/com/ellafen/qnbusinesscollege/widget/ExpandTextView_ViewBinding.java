/*
 * Finds the three child views of an ExpandTextView by id, stores them in its fields, and clears
 * them again on unbind. Each lookup is required, so a layout missing any of the ids fails when
 * binding.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ExpandTextView_ViewBinding implements Unbinder {
  private ExpandTextView target;

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target) {
    // Uses the view itself as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvAv, "field 'tvContent'", TextView.class);
    target.llCtOpen = Utils.findRequiredViewAsType(source, R.id.llCtOpen, "field 'llCtOpen'", LinearLayout.class);
    target.tvCtClose = Utils.findRequiredViewAsType(source, R.id.tvCtClose, "field 'tvCtClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTextView target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.llCtOpen = null;
    target.tvCtClose = null;
  }
}
