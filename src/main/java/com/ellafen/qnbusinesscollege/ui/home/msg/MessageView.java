/*
 * Contract for a screen that takes a whole list of MessageBeans at once.
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface MessageView extends MvpView {
    void msgData(List<MessageBean> messageBeanList);
}
