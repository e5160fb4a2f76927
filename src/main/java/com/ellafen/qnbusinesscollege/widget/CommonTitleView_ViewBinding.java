/*
 * Connects CommonTitleView's annotated fields and click handler to its inflated children, and
 * later removes those connections. The constructor looks up each required child by id, casts it
 * into the matching field on the target, and installs a click listener that calls target.onClick.
 * The views given listeners are remembered so that unbind can detach them. unbind clears the
 * target's fields and those listeners, and may run only once per binding.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CommonTitleView_ViewBinding implements Unbinder {
  private CommonTitleView target;

  private View headLeftClick;
  private View headTitleClick;
  private View headRightTextClick;
  private View headRightImgClick;
  private View rlHeadLeftClick;

  @UiThread
  public CommonTitleView_ViewBinding(CommonTitleView target) {
    // The title view itself is the root searched for children.
    this(target, target);
  }

  @UiThread
  public CommonTitleView_ViewBinding(final CommonTitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is absent, so
    // layout_common_title must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onClick'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    headLeftClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_title, "field 'headTitle' and method 'onClick'");
    target.headTitle = Utils.castView(view, R.id.head_title, "field 'headTitle'", TextView.class);
    headTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'onClick'");
    target.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", TextView.class);
    headRightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'headRightImg' and method 'onClick'");
    target.headRightImg = Utils.castView(view, R.id.head_right_img, "field 'headRightImg'", ImageView.class);
    headRightImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_center_image = Utils.findRequiredViewAsType(source, R.id.head_center_image, "field 'head_center_image'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // rl_head_left gets no field, only a listener, and onClick treats it the same as head_left.
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    rlHeadLeftClick = view;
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
    CommonTitleView target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws instead of
    // touching listener references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.headRightText = null;
    target.headRightImg = null;
    target.head_center_image = null;
    target.view = null;

    // Removing the listeners drops their references to the target, so the title view is no longer
    // held through its children's click handlers.
    headLeftClick.setOnClickListener(null);
    headLeftClick = null;
    headTitleClick.setOnClickListener(null);
    headTitleClick = null;
    headRightTextClick.setOnClickListener(null);
    headRightTextClick = null;
    headRightImgClick.setOnClickListener(null);
    headRightImgClick = null;
    rlHeadLeftClick.setOnClickListener(null);
    rlHeadLeftClick = null;
  }
}
