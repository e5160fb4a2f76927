/*
 * Callback through which the scan presenter reports whether submitting a code succeeded.
 */
package com.ellafen.qnbusinesscollege.ui.home.scanningcode;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ScanningCodeView extends MvpView {
    public void isScanQRCode(boolean isSuccess);
}
