/*
 * Declares no methods; it only marks a Mosby MVP view type with no presenter callbacks.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CancelAccountView extends MvpView {

}
