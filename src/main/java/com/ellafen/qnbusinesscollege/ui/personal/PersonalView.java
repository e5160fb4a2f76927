/*
 * Callbacks through which PersonalPresenter delivers profile data, update confirmations and label
 * lists to the personal screen.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PersonalView extends MvpView {
    void getUserInfo(UserInfo data);

    void updateSuccess();

    void ok();

    void setLabelData(HelpCategoryBean response, String typeConfig);

}
