/*
 * The contract the presenter uses to deliver a subject's teaching-interaction data to the screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching;

import com.ellafen.qnbusinesscollege.bean.TeachInteractBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface  TeachInteractView extends MvpView {

    void getTeachData(TeachInteractBean bean);
}
