/*
 * Binds WriteCommentAct's recycler view, comment field and counter from the view tree, routes
 * clicks on the submit view to its onClick, and undoes all of this in unbind. Each lookup is
 * required, so a layout missing one of these ids fails at bind time.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class WriteCommentAct_ViewBinding implements Unbinder {
  private WriteCommentAct target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f0a04e3;

  @UiThread
  public WriteCommentAct_ViewBinding(WriteCommentAct target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommentAct_ViewBinding(final WriteCommentAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view7f0a04e3 = view;
    // Debouncing ignores repeat clicks that arrive in quick succession, so one tap calls onClick
    // once.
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
    WriteCommentAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etComment = null;
    target.tvNum = null;

    view7f0a04e3.setOnClickListener(null);
    view7f0a04e3 = null;
  }
}
