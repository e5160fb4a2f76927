package com.ellafen.qnbusinesscollege.ui.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress on the given bar and hides the bar once the page is loaded.
 */
public class PaxWebChromeClient extends WebChromeClient {
    private final ProgressBar bar;

    public PaxWebChromeClient(Activity activity, ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (bar == null) return;
        bar.setProgress(newProgress);
        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
