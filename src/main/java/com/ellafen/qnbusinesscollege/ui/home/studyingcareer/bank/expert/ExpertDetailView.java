/*
 * Contract ExpertDetailPresenter calls once a detail has loaded; ExpertDetailAct implements it to
 * fill its views and start playback.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import com.ellafen.qnbusinesscollege.bean.ExpertDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ExpertDetailView extends MvpView {
    void expertData(ExpertDetailBean bean);
}
