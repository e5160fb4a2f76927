/*
 * Connects ExpertDetailAct's layout fields, click handler and string array in the style of
 * ButterKnife's generated bindings. The constructor looks up nine views in the source, falling
 * back to the decor view, and fails on any missing or mistyped id. tvWholeCourse, tvShareNum and
 * ivLeft each get a debounced listener that forwards to target.onClick, which then switches on the
 * view id. The course_detail array is copied into titles from the source's resources. Those three
 * views are kept so unbind can remove their listeners after nulling the target's fields; a second
 * unbind throws.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class ExpertDetailAct_ViewBinding implements Unbinder {
  private ExpertDetailAct target;

  /**
   * These three view references exist only so unbind can detach the click listeners it installed.
   */
  private View wholeCourseView;

  private View shareNumView;

  private View ivLeftView;

  @UiThread
  public ExpertDetailAct_ViewBinding(ExpertDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailAct_ViewBinding(final ExpertDetailAct target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // Looked up once as a plain View so the same instance serves both as the field and as the
    // listener owner.
    view = Utils.findRequiredView(source, R.id.tvWholeCourse, "field 'tvWholeCourse' and method 'onClick'");
    target.tvWholeCourse = Utils.castView(view, R.id.tvWholeCourse, "field 'tvWholeCourse'", TextView.class);
    wholeCourseView = view;
    // The debouncing wrapper suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShareNum, "field 'tvShareNum' and method 'onClick'");
    target.tvShareNum = Utils.castView(view, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
    shareNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExpert = Utils.findRequiredViewAsType(source, R.id.tvExpert, "field 'tvExpert'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'wvContent'", WebView.class);
    // ivLeft gets a listener but no field, because the activity declares none for it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The array is read from the source view's context, so it follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.course_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailAct target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.mSuperPlayerView = null;
    target.rlTitle = null;
    target.tvWholeCourse = null;
    target.viewTitle = null;
    target.tvTitle = null;
    target.tvShareNum = null;
    target.tvExpert = null;
    target.wvContent = null;

    // Each listener is removed before the reference is dropped, so the views stop calling the old
    // target.
    wholeCourseView.setOnClickListener(null);
    wholeCourseView = null;
    shareNumView.setOnClickListener(null);
    shareNumView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
