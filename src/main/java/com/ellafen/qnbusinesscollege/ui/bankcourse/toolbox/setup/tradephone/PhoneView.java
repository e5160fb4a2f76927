/*
 * The presenter calls ok() once the server confirms that the mobile number was rebound.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PhoneView extends MvpView {
    void ok();
}
