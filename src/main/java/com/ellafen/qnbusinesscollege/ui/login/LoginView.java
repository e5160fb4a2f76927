/*
 * Callbacks LoginPresenter invokes: okLogin() after a successful login, bindPhone() when a WeChat
 * account has no bound phone.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void bindPhone();

    void okLogin();
}
