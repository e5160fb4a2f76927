package com.ellafen.qnbusinesscollege.ui.webview;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View of the web pages; the page itself talks to the page's script, not to the presenter.
 */
public interface WebViewView extends MvpView {
}
