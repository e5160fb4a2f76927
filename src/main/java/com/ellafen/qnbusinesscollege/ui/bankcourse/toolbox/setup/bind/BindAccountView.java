/*
 * Success callbacks for a server-confirmed WeChat unbind or bind.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BindAccountView extends MvpView {
    void wxQuitOk();

    void wxBindOk();
}
