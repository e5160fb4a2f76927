/*
 * Contract for receiving loaded rich text from HomeWebPresenter.
 */
package com.ellafen.qnbusinesscollege.ui.home.web;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface HomeWebView extends MvpView {
    void setContent(String content);
}
