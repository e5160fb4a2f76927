/*
 * Copies views from a HomeFrm layout into that fragment's fields and sends taps on ten views to
 * its single onClick method. The constructor looks up each view by id under the given root view.
 * It keeps its own reference to every clickable view, then loads the tab titles from a string
 * array resource. unbind reverses the work: it empties the fragment's view fields, detaches each
 * click listener and drops the kept references. unbind may run only once for each binding.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.widget.NoScrollViewPager2;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects one HomeFrm to one inflated layout for as long as that layout lives.
 */
public class HomeFrm_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared.
   */
  private HomeFrm target;

  /**
   * This field and the nine below it keep each clickable view, so unbind can remove its listener
   * even when the fragment has no field for that view.
   */
  private View consultView;

  private View messageView;

  private View expandOrPackUpView;

  private View threeMinutesView;

  private View liveCourseView;

  private View serviceCaseView;

  private View deepGoodArticleView;

  private View editorSelectionView;

  private View searchView;

  private View soneView;

  /**
   * Must run on the main thread. source must be the root of the layout that holds every id looked
   * up below. A missing id or a view of the wrong class stops the constructor with an exception,
   * so the binding is never left half-filled.
   */
  @UiThread
  public HomeFrm_ViewBinding(final HomeFrm target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into a fragment field if one exists,
    // stored in this class and given a listener.
    View view;
    // The quoted text names the field only for the error message raised when the id is missing or
    // the view has another class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
    target.cv_live_course = Utils.findRequiredViewAsType(source, R.id.cv_live_course_frm_home, "field 'cv_live_course'", CardView.class);
    target.cv_search_home_tab = Utils.findRequiredViewAsType(source, R.id.cv_search_home_tab, "field 'cv_search_home_tab'", CardView.class);
    target.stl_home_fragment = Utils.findRequiredViewAsType(source, R.id.stl_home_fragment, "field 'stl_home_fragment'", SmartTabLayout.class);
    target.nsvp_home_fragment = Utils.findRequiredViewAsType(source, R.id.nsvp_home_fragment, "field 'nsvp_home_fragment'", NoScrollViewPager2.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ivHasUnRead = Utils.findRequiredViewAsType(source, R.id.ivHas, "field 'ivHasUnRead'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_banner_bg = Utils.findRequiredViewAsType(source, R.id.iv_banner_bg, "field 'iv_banner_bg'", ImageView.class);
    target.rlLastStudy = Utils.findRequiredViewAsType(source, R.id.rl_last_study, "field 'rlLastStudy'", RelativeLayout.class);
    target.tvLastStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_study_title, "field 'tvLastStudyTitle'", TextView.class);
    target.tvLastStudySection = Utils.findRequiredViewAsType(source, R.id.tv_last_study_section, "field 'tvLastStudySection'", TextView.class);
    // No cast here, so the view under this id may be of any View class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banners, "field 'cvBanner'", CardView.class);
    // The description names both a field and a method because this view fills the fragment field
    // and also receives taps.
    view = Utils.findRequiredView(source, R.id.iv_consult, "field 'iv_consult' and method 'onClick'");
    target.iv_consult = Utils.castView(view, R.id.iv_consult, "field 'iv_consult'", ImageView.class);
    consultView = view;
    // Quick repeat taps that arrive before the previous click has been handled are dropped before
    // they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method. HomeFrm must tell the
        // clicked view apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cv_online_light_coaching = Utils.findRequiredViewAsType(source, R.id.cv_online_light_coaching, "field 'cv_online_light_coaching'", CardView.class);
    target.rv_online_light_coaching = Utils.findRequiredViewAsType(source, R.id.rv_online_light_coaching, "field 'rv_online_light_coaching'", RecyclerView.class);
    target.rvLiveCourse = Utils.findRequiredViewAsType(source, R.id.rv_live_course, "field 'rvLiveCourse'", RecyclerView.class);
    target.rg_live = Utils.findRequiredViewAsType(source, R.id.rg_live_course, "field 'rg_live'", RadioGroup.class);
    target.rb_live = Utils.findRequiredViewAsType(source, R.id.rb_live, "field 'rb_live'", RadioButton.class);
    target.rb_live_back = Utils.findRequiredViewAsType(source, R.id.rb_live_back, "field 'rb_live_back'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_or_pack_up, "field 'tv_expand_or_pack_up' and method 'onClick'");
    target.tv_expand_or_pack_up = Utils.castView(view, R.id.tv_expand_or_pack_up, "field 'tv_expand_or_pack_up'", TextView.class);
    expandOrPackUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rv_service_case = Utils.findRequiredViewAsType(source, R.id.rv_service_case, "field 'rv_service_case'", RecyclerView.class);
    target.rv_sightcing_share = Utils.findRequiredViewAsType(source, R.id.rv_sightcing_share, "field 'rv_sightcing_share'", RecyclerView.class);
    target.rvThreeMinutes = Utils.findRequiredViewAsType(source, R.id.rv_three_minutes, "field 'rvThreeMinutes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_three_minutes, "field 'tv_three_minutes' and method 'onClick'");
    target.tv_three_minutes = Utils.castView(view, R.id.tv_three_minutes, "field 'tv_three_minutes'", LinearLayout.class);
    threeMinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_Kevin = Utils.findRequiredViewAsType(source, R.id.rv_Kevin, "field 'rv_Kevin'", RecyclerView.class);
    target.bottomAudioView = Utils.findRequiredViewAsType(source, R.id.bvAudio, "field 'bottomAudioView'", BottomAudioView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    // This view and the next five only take taps. The fragment has no field for them, so only the
    // reference kept in this class exists.
    view = Utils.findRequiredView(source, R.id.ll_live_course, "method 'onClick'");
    liveCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_case, "method 'onClick'");
    serviceCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deep_good_article, "method 'onClick'");
    deepGoodArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor_selection, "method 'onClick'");
    editorSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sone, "method 'onClick'");
    soneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Read after all view lookups. Because the resources come from the layout's own context, the
    // titles match that context's language and configuration.
    Resources res = source.getContext().getResources();
    target.tabTitles = res.getStringArray(R.array.home_live_course_tab);
  }

  /**
   * Subclasses that override this must call through, or their views keep listeners that still
   * point at the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFrm target = this.target;
    // A second call fails here, before any field has been touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Each view field bound in the constructor is set to null so the fragment no longer holds the
    // old view tree. tabTitles is not a view and is kept.
    target.smartRefreshLayout = null;
    target.mLBanners = null;
    target.cv_live_course = null;
    target.cv_search_home_tab = null;
    target.stl_home_fragment = null;
    target.nsvp_home_fragment = null;
    target.nsv = null;
    target.ivHasUnRead = null;
    target.rl_top = null;
    target.iv_banner_bg = null;
    target.rlLastStudy = null;
    target.tvLastStudyTitle = null;
    target.tvLastStudySection = null;
    target.view = null;
    target.cvBanner = null;
    target.iv_consult = null;
    target.iv_message = null;
    target.cv_online_light_coaching = null;
    target.rv_online_light_coaching = null;
    target.rvLiveCourse = null;
    target.rg_live = null;
    target.rb_live = null;
    target.rb_live_back = null;
    target.tv_expand_or_pack_up = null;
    target.view_line = null;
    target.rv_service_case = null;
    target.rv_sightcing_share = null;
    target.rvThreeMinutes = null;
    target.tv_three_minutes = null;
    target.rv_Kevin = null;
    target.bottomAudioView = null;
    target.ll_head = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener or the fragment it captures.
    consultView.setOnClickListener(null);
    consultView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    expandOrPackUpView.setOnClickListener(null);
    expandOrPackUpView = null;
    threeMinutesView.setOnClickListener(null);
    threeMinutesView = null;
    liveCourseView.setOnClickListener(null);
    liveCourseView = null;
    serviceCaseView.setOnClickListener(null);
    serviceCaseView = null;
    deepGoodArticleView.setOnClickListener(null);
    deepGoodArticleView = null;
    editorSelectionView.setOnClickListener(null);
    editorSelectionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    soneView.setOnClickListener(null);
    soneView = null;
  }
}
