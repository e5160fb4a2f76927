/*
 * Wires a LiveAct screen to its layout. The constructor looks up each required view by resource id
 * and stores it in the activity's fields. It attaches debounced click listeners that forward to
 * the activity's onClick, and it loads the titles string array. unbind reverses this by clearing
 * every view field and detaching the listeners, and it may run only once per binding. Between the
 * two calls the binding keeps the target and each clickable view in its own fields.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.ellafen.qnbusinesscollege.widget.NoScrollConsecutiveVp;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LiveAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LiveAct target;

  /**
   * Each view that gets a click listener is kept in one of these fields only so that unbind can
   * remove that listener later.
   */
  private View ivLeftClickView;

  private View ivSignUpNowClickView;

  private View flHandClickView;

  private View flHandsClickView;

  private View tvShareNumClickView;

  private View tvShareNum1ClickView;

  /**
   * tvReceive and ivExpression have no field on the activity, so these references are the only way
   * unbind reaches their listeners.
   */
  private View tvReceiveClickView;

  private View ivExpressionClickView;

  @UiThread
  public LiveAct_ViewBinding(LiveAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAct_ViewBinding(final LiveAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast into a field,
    // remembered for unbind and given its listener.
    View view;
    target.flNv = Utils.findRequiredViewAsType(source, R.id.flNv, "field 'flNv'", FrameLayout.class);
    target.myNv = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNv'", MyNavigationBar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollConsecutiveVp.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    // One lookup serves both the ivLeft field and its click listener, so the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener ignores taps until the main thread has handled the previous one,
    // so a fast double tap reaches onClick once. Every clickable view calls the same
    // target.onClick and passes the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ccl = Utils.findRequiredViewAsType(source, R.id.ccl, "field 'ccl'", ConsecutiveScrollerLayout.class);
    target.flAll = Utils.findRequiredViewAsType(source, R.id.flAll, "field 'flAll'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvNotLive = Utils.findRequiredViewAsType(source, R.id.tvNotLive, "field 'tvNotLive'", TextView.class);
    target.ll_ivCover = Utils.findRequiredViewAsType(source, R.id.ll_ivCover, "field 'll_ivCover'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    // The field name differs from its id here: topPlayer is bound to R.id.videoPlayer, and
    // renaming either side must keep this pairing.
    target.topPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'topPlayer'", SuperPlayerView.class);
    target.ll_jzz = Utils.findRequiredViewAsType(source, R.id.ll_jzz, "field 'll_jzz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSignUpNow, "field 'ivSignUpNow' and method 'onClick'");
    target.ivSignUpNow = Utils.castView(view, R.id.ivSignUpNow, "field 'ivSignUpNow'", ImageView.class);
    ivSignUpNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLive = Utils.findRequiredViewAsType(source, R.id.llLive, "field 'llLive'", LinearLayout.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flHand, "field 'flHand' and method 'onClick'");
    target.flHand = Utils.castView(view, R.id.flHand, "field 'flHand'", FrameLayout.class);
    flHandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHand = Utils.findRequiredViewAsType(source, R.id.tvHand, "field 'tvHand'", TextView.class);
    target.ivHands = Utils.findRequiredViewAsType(source, R.id.ivHands, "field 'ivHands'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flHands, "field 'flHands' and method 'onClick'");
    target.flHands = Utils.castView(view, R.id.flHands, "field 'flHands'", FrameLayout.class);
    flHandsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHands = Utils.findRequiredViewAsType(source, R.id.tvHands, "field 'tvHands'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.flStudentHead = Utils.findRequiredViewAsType(source, R.id.flStudentHead, "field 'flStudentHead'", FrameLayout.class);
    target.ivStudentHead = Utils.findRequiredViewAsType(source, R.id.ivStudentHead, "field 'ivStudentHead'", ImageView.class);
    target.flPlayer = Utils.findRequiredViewAsType(source, R.id.flPlayer, "field 'flPlayer'", FrameLayout.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // Another name mismatch: rvExpression is bound to R.id.rv_expression.
    target.rvExpression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rvExpression'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvShareNum, "field 'tvShareNum' and method 'onClick'");
    target.tvShareNum = Utils.castView(view, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
    tvShareNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareNum1, "field 'tvShareNum1' and method 'onClick'");
    target.tvShareNum1 = Utils.castView(view, R.id.tvShareNum1, "field 'tvShareNum1'", TextView.class);
    tvShareNum1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.llStudy = Utils.findRequiredViewAsType(source, R.id.llStudy, "field 'llStudy'", LinearLayout.class);
    target.tvDownloadName = Utils.findRequiredViewAsType(source, R.id.tvDownloadName, "field 'tvDownloadName'", TextView.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.flShare, "field 'flShare'", FrameLayout.class);
    target.tv_expert_teacher_name_audio = Utils.findRequiredViewAsType(source, R.id.tv_expert_teacher_name_audio, "field 'tv_expert_teacher_name_audio'", TextView.class);
    target.tv_course_section_course_detail_audio = Utils.findRequiredViewAsType(source, R.id.tv_course_section_course_detail_audio, "field 'tv_course_section_course_detail_audio'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // Bound for clicks only: the activity gets no field for tvReceive, just this listener.
    view = Utils.findRequiredView(source, R.id.tvReceive, "method 'onClick'");
    tvReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExpression, "method 'onClick'");
    ivExpressionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Besides views, the binding fills titles from the live_detail string array, read through the
    // source view's context after all views are found.
    target.titles = source.getContext().getResources().getStringArray(R.array.live_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a repeated unbind fails
    // at the null check instead of touching the views twice.
    LiveAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity release the view tree. Any LiveAct code that runs
    // after unbind sees these fields as null.
    target.flNv = null;
    target.myNv = null;
    target.vp = null;
    target.viewTitle = null;
    target.ivLeft = null;
    target.ccl = null;
    target.flAll = null;
    target.tvCountDown = null;
    target.tvNotLive = null;
    target.ll_ivCover = null;
    target.ivCover = null;
    target.topPlayer = null;
    target.ll_jzz = null;
    target.ivSignUpNow = null;
    target.llLive = null;
    target.ivHand = null;
    target.flHand = null;
    target.tvHand = null;
    target.ivHands = null;
    target.tv_name = null;
    target.flHands = null;
    target.tvHands = null;
    target.llHead = null;
    target.flStudentHead = null;
    target.ivStudentHead = null;
    target.flPlayer = null;
    target.llEt = null;
    target.etComment = null;
    target.rvExpression = null;
    target.tvShareNum = null;
    target.tvShareNum1 = null;
    target.tvTitle = null;
    target.tvPeopleNum = null;
    target.tvStartTime = null;
    target.llStudy = null;
    target.tvDownloadName = null;
    target.flShare = null;
    target.tv_expert_teacher_name_audio = null;
    target.tv_course_section_course_detail_audio = null;
    target.rl_top = null;

    // Each anonymous listener captured the activity as target, so removing it stops the views from
    // holding the activity. The stored View reference is then dropped as well.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivSignUpNowClickView.setOnClickListener(null);
    ivSignUpNowClickView = null;
    flHandClickView.setOnClickListener(null);
    flHandClickView = null;
    flHandsClickView.setOnClickListener(null);
    flHandsClickView = null;
    tvShareNumClickView.setOnClickListener(null);
    tvShareNumClickView = null;
    tvShareNum1ClickView.setOnClickListener(null);
    tvShareNum1ClickView = null;
    tvReceiveClickView.setOnClickListener(null);
    tvReceiveClickView = null;
    ivExpressionClickView.setOnClickListener(null);
    ivExpressionClickView = null;
  }
}
