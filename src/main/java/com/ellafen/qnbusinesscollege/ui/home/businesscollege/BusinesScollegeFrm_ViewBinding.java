/*
 * ButterKnife-style binder for the business-college home fragment: it finds the banner, scroll
 * view, consult icon, search card, search container and list under the given root and assigns them
 * to the fragment's fields. Clicks on the consult icon and on the search row go to the fragment's
 * onClick. unbind() clears the fields and listeners once.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.qnbusinesscollege.R;

public class BusinesScollegeFrm_ViewBinding implements Unbinder {
  private BusinesScollegeFrm target;

  private View ivConsultView;

  private View llSearchView;

  /**
   * Only a root-view constructor exists, so the fragment must pass its own inflated view.
   */
  @UiThread
  public BusinesScollegeFrm_ViewBinding(BusinesScollegeFrm target, View source) {
    this.target = target;

    View view;
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nsv'", NestedScrollView.class);
    // One lookup serves both the field and the click target; castView then checks its type against
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_consult, "field 'iv_consult' and method 'onClick'");
    target.iv_consult = Utils.castView(view, R.id.iv_consult, "field 'iv_consult'", ImageView.class);
    ivConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cv_search_home_tab = Utils.findRequiredViewAsType(source, R.id.cv_search_home_tab, "field 'cv_search_home_tab'", CardView.class);
    target.ll_search_container = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'll_search_container'", LinearLayout.class);
    target.rv_busines_scollege = Utils.findRequiredViewAsType(source, R.id.rv_busines_scollege, "field 'rv_busines_scollege'", RecyclerView.class);
    // The search row has no field, so its view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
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
    BusinesScollegeFrm target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLBanners = null;
    target.nsv = null;
    target.iv_consult = null;
    target.cv_search_home_tab = null;
    target.ll_search_container = null;
    target.rv_busines_scollege = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released fragment.
    ivConsultView.setOnClickListener(null);
    ivConsultView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
