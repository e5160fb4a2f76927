package com.ellafen.qnbusinesscollege.ui.webview;

import com.ellafen.qnbusinesscollege.base.LifePresenter;

public class WebPersenter extends LifePresenter<WebViewView> {
}
