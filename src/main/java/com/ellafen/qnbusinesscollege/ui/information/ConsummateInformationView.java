/*
 * Tells the screen whether the profile submit succeeded.
 */
package com.ellafen.qnbusinesscollege.ui.information;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 完善个人信息 View
 */
public interface ConsummateInformationView extends MvpView {
    void consummateInformation(boolean istrue);
}
