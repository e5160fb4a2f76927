/*
 * Sends the completed profile to the server and reports the outcome back to
 * ConsummateInformationView. On success it also stores false under "is_first_click_booking".
 */
package com.ellafen.qnbusinesscollege.ui.information;

import android.util.ArrayMap;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.Map;

import retrofit2.Call;

/**
 * 完善个人信息 Presenter
 */
public class ConsummateInformationPresenter extends LifePresenter<ConsummateInformationView> {
    /**
     * 完善信息
     *
     * @param moble       手机号码
     * @param company     公司
     * @param position    职位
     */
    public void submitApplyInformation(String moble, String company, String position) {
        // The keys moble, companyName and position are the request field names. ArrayMap here is
        // the android.util class, which requires API 19.
        Map<String, String> map = new ArrayMap<>();
        map.put("moble", moble);
        map.put("companyName", company);
        map.put("position", position);
        // This uses getInstanceNullService, and the response is read as a raw DataResponse with no
        // typed data.
        Api.getInstanceNullService()
                .submitApplyInformation(map)
                .enqueue(new BaseCallback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {
                        // Success is judged only by response.isSuccess, and the view receives that
                        // same flag in both branches.
                        if (response.isSuccess()) {
                            SPUtils.putBoolean("is_first_click_booking", false);
                            ToastUtils.showToast("提交成功");
                        } else {
                            ToastUtils.showToast("提交失败");
                        }
                        // This is skipped when the view has detached before the response returns.
                        if (getView() != null) {
                            getView().consummateInformation(response.isSuccess());
                        }

                    }
                });
    }
}
