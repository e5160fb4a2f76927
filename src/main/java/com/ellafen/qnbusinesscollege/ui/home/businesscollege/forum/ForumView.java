/*
 * Callbacks through which the forum presenter delivers the activity detail and the user's sign-up
 * data to the screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum;

import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForumView extends MvpView {
    void okDetail(CaseBean data);
    void setSignUpData(ForumSubmitBean data);

}
