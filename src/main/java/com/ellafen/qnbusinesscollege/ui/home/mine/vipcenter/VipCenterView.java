/*
 * Callbacks through which VipCenterPresenter delivers member card info, the two task lists and an
 * accepted task's points to the screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import com.ellafen.qnbusinesscollege.bean.NewTaskBean;
import com.ellafen.qnbusinesscollege.bean.VipCardInfoBean;
import com.ellafen.qnbusinesscollege.bean.VipTaskBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface VipCenterView extends MvpView {
    void setVipCardInfo(VipCardInfoBean vipCardInfo);

    void setNewTaskList(NewTaskBean newTask);

    void setVipTaskList(VipTaskBean vipTask);

    /**
     * Receives the points string from the task-accept response.
     */
    void okTaskAccept(String str);


}
