/*
 * View contract for the toolbox screen; ToolBoxAct implements its single list callback.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import com.ellafen.qnbusinesscollege.bean.ServiceMessageBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ToolBoxView extends MvpView {

    void listServiceMessageData(List<ServiceMessageBean> data);

}
