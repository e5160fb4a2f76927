/*
 * Callback through which the detail presenter hands one fetched MessageBean to its screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MessageDetailView extends MvpView {
    void msgData(MessageBean messageBean);
}
