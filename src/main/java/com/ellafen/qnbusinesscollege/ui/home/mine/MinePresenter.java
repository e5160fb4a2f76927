/*
 * Fetches the user's summary for the Mine tab and passes it to the attached MineView once the
 * asynchronous response arrives.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.MineInfoBean;

import java.util.HashMap;

import retrofit2.Call;

public class MinePresenter extends LifePresenter<MineView> {
    /**
     * 我的信息：头像、昵称、会员头衔、本周学习、课程、证书、勋章、今日签到
     */
    public void queryMyInformation() {
        // Sends an empty parameter map through the service returned by getInstanceNullService.
        Api.getInstanceNullService().queryMyInformation(new HashMap<>()).enqueue(new BaseCallback<DataResponse<MineInfoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<MineInfoBean>> call, DataResponse<MineInfoBean> response) {
                // A detached view and a response without data are both skipped, so getMineInfo
                // never receives null and the screen keeps its previous values.
                if (getView() != null && response.data != null) {
                    getView().getMineInfo(response.data);
                }
            }
        });
    }
}
