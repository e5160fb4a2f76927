/*
 * MVP view contract through which the presenter delivers the list of honor certificates to the
 * screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate;

import com.ellafen.qnbusinesscollege.bean.HonorCertificatebean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface HonorCertificateView extends MvpView {
    public void setHonorCertificate(List<HonorCertificatebean> mList);
}
