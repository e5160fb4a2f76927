/*
 * Contract through which the presenter delivers a loaded invite-log page to its screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.bean.InviteLogBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface InviteLogView extends MvpView {
    void setInviteLogData(InviteLogBean bean);
}
