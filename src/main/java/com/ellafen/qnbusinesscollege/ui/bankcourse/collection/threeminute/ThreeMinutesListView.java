/*
 * Callbacks the presenter uses for the study-user total and for confirming a collect or uncollect.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import com.ellafen.qnbusinesscollege.bean.StudyUserBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 3分钟说控制协议
 */
public interface ThreeMinutesListView extends MvpView {
    void getDetailData(StudyUserBean bean);
    void okCollect(boolean isCollect);
}
