/*
 * QAPresenter's delivery callbacks; a null answers value means the page request failed.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface QAView extends MvpView {

    void setTopAnswersData(AnswersBean answersBean);

    void setAnswersData(AnswersBean answersBean);
}
