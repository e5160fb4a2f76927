/*
 * Connects BottomAudioView's fields to its inflated layout. Each id is looked up in the source
 * view, an exception is thrown if it is missing, and the view is cast to the field's type. Five
 * clickable views are wired to target.onClick through debouncing listeners. unbind reverses all of
 * this once: it clears the fields and listeners and marks the binding as used.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.qnbusinesscollege.R;

public class BottomAudioView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as cleared.
   */
  private BottomAudioView target;

  /**
   * Separate references to the clickable views, so unbind can still detach their listeners after
   * the target's fields are set to null.
   */
  private View ivCloseView;
  private View ivLoveView;
  private View ivShareView;
  private View ivActionView;
  private View viewClickable;

  @UiThread
  public BottomAudioView_ViewBinding(BottomAudioView target) {
    // Uses the view itself as the root for the id lookups, which matches ButterKnife.bind(this,
    // this) in the view.
    this(target, target);
  }

  @UiThread
  public BottomAudioView_ViewBinding(final BottomAudioView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that exception's message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // A debouncing listener ignores a second click delivered before the first has been handled, so
    // a quick double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcons = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icons, "field 'ivIcons'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivLove, "field 'ivLove' and method 'onClick'");
    target.ivLove = butterknife.internal.Utils.castView(view, R.id.ivLove, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = butterknife.internal.Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'onClick'");
    target.ivAction = butterknife.internal.Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    ivActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Bound as a plain View with no cast. Its clicks reach onClick, whose case for it does
    // nothing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onClick'");
    target.view = view;
    viewClickable = view;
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
    BottomAudioView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivIcons = null;
    target.ivLove = null;
    target.ivShare = null;
    target.ivAction = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.view = null;

    // Removing each listener drops the anonymous classes that refer to the target, so the views no
    // longer keep the bar reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivActionView.setOnClickListener(null);
    ivActionView = null;
    viewClickable.setOnClickListener(null);
    viewClickable = null;
  }
}
