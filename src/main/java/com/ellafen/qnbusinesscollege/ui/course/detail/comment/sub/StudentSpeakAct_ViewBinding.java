/*
 * Connects StudentSpeakAct's annotated view fields to views found by id under a root view, sends
 * the emoji button's clicks to its onClick, and undoes all of this in unbind. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time instead of showing up later as a
 * null field.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment.sub;

import android.view.View;
import android.widget.EditText;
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

  @UiThread
  public StudentSpeakAct_ViewBinding(StudentSpeakAct target) {
    // With only the activity given, its window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSpeakAct_ViewBinding(StudentSpeakAct target, View source) {
    this.target = target;

    View view;
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.ivTitleHead = Utils.findRequiredViewAsType(source, R.id.ivTitleHead, "field 'ivTitleHead'", ImageView.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'tvTitleTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.ivExpression, "field 'ivExpression' and method 'onClick'");
    target.ivExpression = Utils.castView(view, R.id.ivExpression, "field 'ivExpression'", ImageView.class);
    // Kept here so that unbind can still remove the listener after the activity's field has been
    // cleared.
    ivExpressionView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rv_expression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rv_expression'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSpeakAct target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity no longer holds these views after unbinding.
    target.rvImage = null;
    target.rvComment = null;
    target.ivTitleHead = null;
    target.tvTitleHead = null;
    target.tvTitleTime = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.etComment = null;
    target.ivExpression = null;
    target.llBottom = null;
    target.rv_expression = null;

    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
  }

  private View ivExpressionView;
}
