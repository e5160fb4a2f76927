package com.ellafen.qnbusinesscollege.ui.home.msg;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class MessageDetailAct_ViewBinding implements Unbinder {
  private MessageDetailAct target;

  @UiThread
  public MessageDetailAct_ViewBinding(MessageDetailAct target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailAct_ViewBinding(MessageDetailAct target, View source) {
    this.target = target;

    // Throws if wvContent is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAct target = this.target;
    // Any call to unbind after the first throws, because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
