/*
 * Wires a StudyingCareerFrm to its inflated layout: the constructor looks up each view by id and
 * stores it in the fragment's fields. It attaches click listeners to six views, and every one of
 * them forwards to the fragment's single onClick. It also reads the tab titles from a string array
 * resource. The six listener views are kept in this object's own fields so that unbind can detach
 * them later. unbind clears both the fragment's fields and those listeners, and may run only once
 * per binding.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

public class StudyingCareerFrm_ViewBinding implements Unbinder {
  private StudyingCareerFrm target;

  private View headIvView;

  private View tvStudyWeeklyView;

  private View tvStudyJiluView;

  private View tvMyCollectionView;

  private View ivToolboxView;

  private View tvHonorCertificateView;

  /**
   * Runs on the main thread once the layout exists. Each required lookup throws if the id is not
   * present in source, and its message includes the quoted field or method text.
   */
  @UiThread
  public StudyingCareerFrm_ViewBinding(final StudyingCareerFrm target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.status_view, "field 'view'");
    target.myNv = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNv'", MyNavigationBar.class);
    target.ll_tab_studying_career = Utils.findRequiredViewAsType(source, R.id.ll_tab_studying_career, "field 'll_tab_studying_career'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
    target.ivCompanyBg = Utils.findRequiredViewAsType(source, R.id.ivCompanyBg, "field 'ivCompanyBg'", ImageView.class);
    View view;
    // head_iv is looked up once and then cast, so the same view serves both as the fragment field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'head_iv' and method 'onClick'");
    target.head_iv = Utils.castView(view, R.id.head_iv, "field 'head_iv'", ImageView.class);
    headIvView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has finished
    // handling the current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSumTime = Utils.findRequiredViewAsType(source, R.id.tvSumTime, "field 'tvSumTime'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // These views are click sources only. They get no fragment field, just a reference held here
    // so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_study_weekly, "method 'onClick'");
    tvStudyWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_jilu, "method 'onClick'");
    tvStudyJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onClick'");
    tvMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbox, "method 'onClick'");
    ivToolboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_honor_certificate_study_career, "method 'onClick'");
    tvHonorCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab titles are read from resources through the source view's context, so they resolve
    // against the device's current configuration.
    target.tabTitles = source.getContext().getResources().getStringArray(R.array.studying_career_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second unbind throws
    // instead of clearing everything twice.
    StudyingCareerFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.myNv = null;
    target.ll_tab_studying_career = null;
    target.ll_icon = null;
    target.vp = null;
    target.ivCompanyBg = null;
    target.head_iv = null;
    target.tvSumTime = null;
    target.tvNickName = null;

    // Removing the listeners means the views no longer hold the anonymous callbacks that reference
    // the fragment.
    headIvView.setOnClickListener(null);
    headIvView = null;
    tvStudyWeeklyView.setOnClickListener(null);
    tvStudyWeeklyView = null;
    tvStudyJiluView.setOnClickListener(null);
    tvStudyJiluView = null;
    tvMyCollectionView.setOnClickListener(null);
    tvMyCollectionView = null;
    ivToolboxView.setOnClickListener(null);
    ivToolboxView = null;
    tvHonorCertificateView.setOnClickListener(null);
    tvHonorCertificateView = null;
  }
}
