/*
 * Connects SearchViewingRecordAct to its layout using ButterKnife helpers. Each required view is
 * looked up by ID, cast to its field type and stored on the activity, and the tab-title string
 * array is loaded from resources. The three clickable views (the header left area, the right image
 * and the right text) all route clicks to the activity's onClick. Each of them is also kept in a
 * field, so unbind can detach its listener. unbind clears the activity's view fields and these
 * listeners, and may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

public class SearchViewingRecordAct_ViewBinding implements Unbinder {
  private SearchViewingRecordAct target;

  private View view7f0a017a;

  private View view7f0a017b;

  private View view7f0a0365;

  @UiThread
  public SearchViewingRecordAct_ViewBinding(SearchViewingRecordAct target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewingRecordAct_ViewBinding(final SearchViewingRecordAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
    // lacking any of these IDs fails here rather than later.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", MyNavigationBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    target.ll_shear = Utils.findRequiredViewAsType(source, R.id.ll_shear, "field 'll_shear'", CardView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
    target.head_right_img = Utils.castView(view, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    view7f0a017a = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
    target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The left header area has no field on the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.rl_head_left, "method 'onClick'");
    view7f0a0365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewingRecordTab = source.getContext().getResources().getStringArray(R.array.viewing_record_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewingRecordAct target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.viewPager = null;
    target.ll_shear = null;
    target.etSearch = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_title = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view7f0a017a.setOnClickListener(null);
    view7f0a017a = null;
    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
    view7f0a0365.setOnClickListener(null);
    view7f0a0365 = null;
  }
}
