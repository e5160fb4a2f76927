/*
 * Connects SightcingShareDetailAct to its layout. It finds each annotated view under a root view
 * and stores it in the matching activity field, and it attaches a debounced click listener to the
 * back icon that forwards to onClick. unbind reverses this by clearing the fields and the
 * listener, and it can run only once per binding.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.round_image.RoundedImageView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class SightcingShareDetailAct_ViewBinding implements Unbinder {
  private SightcingShareDetailAct target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0a01ed;

  @UiThread
  public SightcingShareDetailAct_ViewBinding(SightcingShareDetailAct target) {
    // With no root view given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SightcingShareDetailAct_ViewBinding(final SightcingShareDetailAct target, View source) {
    this.target = target;

    View view;
    target.view_title_sightcing_share = Utils.findRequiredView(source, R.id.view_title_sightcing_share, "field 'view_title_sightcing_share'");
    target.video_player_sightcing_share = Utils.findRequiredViewAsType(source, R.id.video_player_sightcing_share, "field 'video_player_sightcing_share'", SuperPlayerView.class);
    target.iv_cover_sightcing_share = Utils.findRequiredViewAsType(source, R.id.iv_cover_sightcing_share, "field 'iv_cover_sightcing_share'", RoundedImageView.class);
    target.tv_title_sightcing_share = Utils.findRequiredViewAsType(source, R.id.tv_title_sightcing_share, "field 'tv_title_sightcing_share'", TextView.class);
    target.wv_content_sightcing_share = Utils.findRequiredViewAsType(source, R.id.wv_content_sightcing_share, "field 'wv_content_sightcing_share'", WebView.class);
    target.rl_title_sightcing_share = Utils.findRequiredViewAsType(source, R.id.rl_title_sightcing_share, "field 'rl_title_sightcing_share'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_sightcing_share, "method 'onClick'");
    view7f0a01ed = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SightcingShareDetailAct target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_title_sightcing_share = null;
    target.video_player_sightcing_share = null;
    target.iv_cover_sightcing_share = null;
    target.tv_title_sightcing_share = null;
    target.wv_content_sightcing_share = null;
    target.rl_title_sightcing_share = null;

    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
  }
}
