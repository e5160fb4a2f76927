/*
 * Connects StudentSpeakAct's annotated fields to views in its layout, and routes clicks on the
 * input row and the expression icon to its onClick. The constructors look up every view once,
 * failing with a message that names the field if a view is missing or of the wrong type. unbind
 * reverses all of this: it nulls the fields, detaches both click listeners and refuses a second
 * call.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class StudentSpeakAct_ViewBinding implements Unbinder {
  private StudentSpeakAct target;

  /**
   * The clicked views are kept here so unbind can remove their listeners independently of the
   * activity's fields, which it clears.
   */
  private View etCommentView;

  private View ivExpressionView;

  @UiThread
  public StudentSpeakAct_ViewBinding(StudentSpeakAct target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSpeakAct_ViewBinding(final StudentSpeakAct target, View source) {
    this.target = target;

    // Reused for the two clickable views, each of which needs both the field assignment and a
    // listener.
    View view;
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.ivTitleHead = Utils.findRequiredViewAsType(source, R.id.ivTitleHead, "field 'ivTitleHead'", ImageView.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'tvTitleTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onClick'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", TextView.class);
    etCommentView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExpression, "field 'ivExpression' and method 'onClick'");
    target.ivExpression = Utils.castView(view, R.id.ivExpression, "field 'ivExpression'", ImageView.class);
    ivExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rv_expression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rv_expression'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSpeakAct target = this.target;
    // A second unbind fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.rvComment = null;
    target.ivTitleHead = null;
    target.tvTitleHead = null;
    target.tvTitleTime = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.tvApply = null;
    target.tvLike = null;
    target.etComment = null;
    target.ivExpression = null;
    target.llBottom = null;
    target.rv_expression = null;

    // Listeners are removed from the retained views so those views no longer hold the activity.
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
  }
}
