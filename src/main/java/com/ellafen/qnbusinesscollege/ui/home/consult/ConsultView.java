/*
 * Lets the presenter tell the consult screen that a send has finished.
 */
package com.ellafen.qnbusinesscollege.ui.home.consult;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ConsultView extends MvpView {
    void sendOk();
}
