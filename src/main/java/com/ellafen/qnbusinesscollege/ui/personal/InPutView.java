/*
 * Callback InPutPresenter uses to report a successful profile update.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface InPutView extends MvpView {
 void updateOk();
}
