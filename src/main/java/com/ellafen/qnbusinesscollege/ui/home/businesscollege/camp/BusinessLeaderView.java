/*
 * Callbacks through which the presenter hands the activity the loaded detail and past-case list.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BusinessLeaderView extends MvpView {

    void okDetail(CaseBean detail);

    void okList(List<CaseBean> listBaseResponse);
}
