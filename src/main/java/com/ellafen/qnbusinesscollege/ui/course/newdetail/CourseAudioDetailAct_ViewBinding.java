/*
 * Binds the views of CourseAudioDetailAct in the ButterKnife style: the constructor looks up each
 * view under a root view, assigns it to the activity's fields and attaches debounced click
 * listeners that forward to the activity's onClick methods. With only an activity given, the root
 * is its window's decor view. Views that are only click targets are kept here so unbind can remove
 * their listeners. unbind clears the activity's fields and listeners, and may run only once per
 * binding.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

public class CourseAudioDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private CourseAudioDetailAct target;

  /**
   * Clickable views are kept so unbind can detach the listeners, which capture target.
   */
  private View ivPlayView;

  private View ivFastRewindView;

  private View ivFastForwardView;

  private View ivBeisuView;

  private View etCommentView;

  private View ivExpressionView;

  private View ivLeftView;

  private View ivVideoView;

  @UiThread
  public CourseAudioDetailAct_ViewBinding(CourseAudioDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAudioDetailAct_ViewBinding(final CourseAudioDetailAct target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, fails here with an exception that names the field
    // in the description string.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_fragment, "field 'smartTabLayout'", SmartTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivPlay is both a field and a click target, so it is looked up once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvProTime, "field 'tvTimeStart'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llPractice = Utils.findRequiredViewAsType(source, R.id.ll_practice, "field 'llPractice'", LinearLayout.class);
    target.tv_practice_title = Utils.findRequiredViewAsType(source, R.id.tv_practice_title, "field 'tv_practice_title'", TextView.class);
    target.tv_go_practice = Utils.findRequiredViewAsType(source, R.id.tv_go_practice, "field 'tv_go_practice'", TextView.class);
    // Views bound only for clicks are not stored on the activity, only in this binding.
    view = Utils.findRequiredView(source, R.id.iv_fast_rewind, "method 'onClick'");
    ivFastRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_forward, "method 'onClick'");
    ivFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beisu, "method 'onClick'");
    ivBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etComment, "method 'onClick'");
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExpression, "method 'onClick'");
    ivExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivLeft and ivVideo call the no-argument onClick overload, which cannot tell which of the
        // two was tapped.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "method 'onClick'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Tab titles come from a string-array resource loaded through the root view's context.
    target.titles = source.getContext().getResources().getStringArray(R.array.video_detail_tabs);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAudioDetailAct target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.llContainer = null;
    target.smartTabLayout = null;
    target.vp = null;
    target.rlTitle = null;
    target.viewTitle = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.tvTimeStart = null;
    target.tvTotalTime = null;
    target.seekBar = null;
    target.llEt = null;
    target.line = null;
    target.llPractice = null;
    target.tv_practice_title = null;
    target.tv_go_practice = null;

    // Removing listeners drops the references the anonymous listeners hold to target, so the views
    // no longer keep the activity alive.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivFastRewindView.setOnClickListener(null);
    ivFastRewindView = null;
    ivFastForwardView.setOnClickListener(null);
    ivFastForwardView = null;
    ivBeisuView.setOnClickListener(null);
    ivBeisuView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
