/*
 * Binds VideoSplashAct's player view field by id under a root view, which defaults to the window's
 * decor view. unbind nulls the field and clears target.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoSplashAct_ViewBinding implements Unbinder {
  private VideoSplashAct target;

  @UiThread
  public VideoSplashAct_ViewBinding(VideoSplashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSplashAct_ViewBinding(VideoSplashAct target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSplashAct target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
