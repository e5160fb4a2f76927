/*
 * Wires MineFrm to its inflated layout: it assigns eleven view fields and gives ten views a
 * debounced click listener that forwards to target.onClick. tv_sign, tv_complete_info and
 * tv_invite_friends are both a field and a click source, so each is looked up once and then cast.
 * Every lookup is required, so a missing id or a wrong view type throws during construction.
 * unbind reverses all of this and may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;

public class MineFrm_ViewBinding implements Unbinder {
  private MineFrm target;

  /**
   * Each clicked view is kept here, apart from the fragment's own fields, so unbind can remove its
   * listener after those fields are set to null.
   */
  private View tvSignView;

  private View tvCompleteInfoView;

  private View tvInviteFriendsView;

  private View llUserInfoView;

  private View llMemberView;

  private View llWeekStudyView;

  private View llSubjectView;

  private View llCertificateView;

  private View llMedalView;

  private View tvHelpFeedbackView;

  @UiThread
  public MineFrm_ViewBinding(final MineFrm target, View source) {
    this.target = target;

    View view;
    // Pure field bindings use findRequiredViewAsType, which finds the view and checks its type in
    // one step.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.iv_member_icon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'iv_member_icon'", ImageView.class);
    target.tv_member_title = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tv_member_title'", TextView.class);
    // The description names both the field and the method and is used in the error thrown when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    // castView checks that the found view is a TextView before storing it, and throws otherwise.
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    // Every listener forwards to the same onClick, which tells views apart by id, so a new
    // clickable row needs both a listener here and a case in MineFrm.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These counters only display values, so they get no listener.
    target.tv_week_study_times = Utils.findRequiredViewAsType(source, R.id.tv_week_study_times, "field 'tv_week_study_times'", TextView.class);
    target.tv_subject_count = Utils.findRequiredViewAsType(source, R.id.tv_subject_count, "field 'tv_subject_count'", TextView.class);
    target.tv_certificate_count = Utils.findRequiredViewAsType(source, R.id.tv_certificate_count, "field 'tv_certificate_count'", TextView.class);
    target.tv_medal_count = Utils.findRequiredViewAsType(source, R.id.tv_medal_count, "field 'tv_medal_count'", TextView.class);
    // The complete-info prompt is both toggled by visibility in the fragment and clickable, which
    // is why it is bound as a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_complete_info, "field 'tv_complete_info' and method 'onClick'");
    target.tv_complete_info = Utils.castView(view, R.id.tv_complete_info, "field 'tv_complete_info'", TextView.class);
    tvCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "field 'tv_invite_friends' and method 'onClick'");
    target.tv_invite_friends = Utils.castView(view, R.id.tv_invite_friends, "field 'tv_invite_friends'", TextView.class);
    tvInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks are not stored on the fragment, just in this class.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'onClick'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_study, "method 'onClick'");
    llWeekStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onClick'");
    llSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate, "method 'onClick'");
    llCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medal, "method 'onClick'");
    llMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The help and feedback entry is clickable but never changed by the fragment, so it has no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_help_feedback, "method 'onClick'");
    tvHelpFeedbackView = view;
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
    MineFrm target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling and listener removal do not depend on each other, because listeners are
    // reached through this class's own references.
    target.iv_head = null;
    target.tv_nick_name = null;
    target.iv_member_icon = null;
    target.tv_member_title = null;
    target.tv_sign = null;
    target.tv_week_study_times = null;
    target.tv_subject_count = null;
    target.tv_certificate_count = null;
    target.tv_medal_count = null;
    target.tv_complete_info = null;
    target.tv_invite_friends = null;

    // Removing each listener drops its hold on target, so a late tap cannot reach a released
    // fragment.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvCompleteInfoView.setOnClickListener(null);
    tvCompleteInfoView = null;
    tvInviteFriendsView.setOnClickListener(null);
    tvInviteFriendsView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llWeekStudyView.setOnClickListener(null);
    llWeekStudyView = null;
    llSubjectView.setOnClickListener(null);
    llSubjectView = null;
    llCertificateView.setOnClickListener(null);
    llCertificateView = null;
    llMedalView.setOnClickListener(null);
    llMedalView = null;
    tvHelpFeedbackView.setOnClickListener(null);
    tvHelpFeedbackView = null;
  }
}
