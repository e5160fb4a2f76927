/*
 * Requests the user's honor certificates with an empty parameter map and passes the returned list
 * to the attached view. Only the success callback is overridden here.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate;

import android.util.ArrayMap;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.HonorCertificatebean;

import retrofit2.Call;

public class HonorCertificatePresenter extends LifePresenter<HonorCertificateView> {
    /**
     * 获取荣誉证书
     */
    public void getHonorCertificateList() {
        Api.getInstanceNullService().getHonorCertificate(new ArrayMap<>()).enqueue(new BaseCallback<DataResponse<HonorCertificatebean>>() {
            @Override
            public void onResponse(Call<DataResponse<HonorCertificatebean>> call, DataResponse<HonorCertificatebean> response) {
                // The view may have detached while the request was running, so it is checked
                // inside the callback.
                if(response!=null && getView() != null){
                    getView().setHonorCertificate(response.data.getList());
                }
            }
        });
    }
}
