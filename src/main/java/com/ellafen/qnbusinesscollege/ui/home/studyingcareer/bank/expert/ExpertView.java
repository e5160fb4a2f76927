/*
 * Single-method view contract that receives a list of experts in one call.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ExpertView extends MvpView {
    void expertData(List<ExpertBean> data);
}
