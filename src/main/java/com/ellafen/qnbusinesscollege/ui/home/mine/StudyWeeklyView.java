/*
 * MVP view contract through which a presenter delivers loaded study-time ranking data via
 * okStudyData.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.bean.StudyTimeListBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StudyWeeklyView extends MvpView {
    void okStudyData(StudyTimeListBean bean);
}
