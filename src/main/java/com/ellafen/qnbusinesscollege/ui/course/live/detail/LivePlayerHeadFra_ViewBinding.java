/*
 * Binds LivePlayerHeadFra for ButterKnife: the constructor looks up the required playerHead view
 * in the inflated layout and assigns it to the fragment, and unbind clears that field. A second
 * unbind throws IllegalStateException because the first one nulls target.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LivePlayerHeadFra_ViewBinding implements Unbinder {
  private LivePlayerHeadFra target;

  @UiThread
  public LivePlayerHeadFra_ViewBinding(LivePlayerHeadFra target, View source) {
    this.target = target;

    target.playerHead = Utils.findRequiredViewAsType(source, R.id.playerHead, "field 'playerHead'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerHeadFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerHead = null;
  }
}
