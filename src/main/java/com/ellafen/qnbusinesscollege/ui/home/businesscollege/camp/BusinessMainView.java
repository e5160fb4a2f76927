/*
 * Callbacks BusinessMainPresenter uses to deliver case detail and sign-up data to the detail
 * screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BusinessMainView extends MvpView {
    void okDetail(CaseBean bean);

    void setSignUpData(ForumSubmitBean bean);
}
