/*
 * Assigns HomeTextFrm's webview field from the inflated layout and clears it in unbind. If the
 * layout has no WebView with this id, the constructor throws.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ellafen.qnbusinesscollege.R;

public class HomeTextFrm_ViewBinding implements Unbinder {
  private HomeTextFrm target;

  @UiThread
  public HomeTextFrm_ViewBinding(HomeTextFrm target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTextFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding its WebView after unbind.
    target.webview = null;
  }
}
