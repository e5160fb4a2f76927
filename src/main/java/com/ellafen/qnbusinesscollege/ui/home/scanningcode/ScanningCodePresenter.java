/*
 * Sends a scanned code to the server and reports the outcome to ScanningCodeView. Outcomes are
 * delivered only while a view is attached.
 */
package com.ellafen.qnbusinesscollege.ui.home.scanningcode;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ScanningCodePresenter extends LifePresenter<ScanningCodeView> {


    public void scanQRCode(String id) {

        Map<String, Object> map = new HashMap<>();
        // The parameter is named id but is sent under the "code" key.
        map.put("code", id);
        Api.getInstanceService().scanQRCode(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() == null) {
                    return;
                }

                // Every response that BaseCallback routes to onResponse counts as a success. The
                // response body is not inspected.
                ToastUtils.showToast("成功");
                getView().isScanQRCode(true);
            }

            @Override
            public void onFailure(int errorCode) {
                // BaseCallback's failure handling runs first. The view is then told the scan
                // failed, which restarts the camera.
                super.onFailure(errorCode);
                if (getView() == null) {
                    return;
                }
                getView().isScanQRCode(false);
            }
        });
    }
}
