/*
 * Loads one page of invite records for the invite-log screen. getInviteLogList sends page and
 * limit as string parameters through an asynchronous request. It passes the response body to the
 * attached view, or drops it if no view is attached.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.InviteLogBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InviteLogPresenter extends LifePresenter<InviteLogView> {
    /**
     * page and limit arrive already converted to strings, for example "1" and "10", and are sent
     * unchanged.
     */
    void getInviteLogList(String page,String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        Api.getInstanceNullService().queryMyInvite(map).enqueue(new BaseCallback<DataResponse<InviteLogBean>>() {
            @Override
            public void onResponse(Call<DataResponse<InviteLogBean>> call, DataResponse<InviteLogBean> data) {
                // The view can be detached before the response arrives. It is then skipped and the
                // page is discarded.
                if (getView() != null) {
                    getView().setInviteLogData(data.data);
                }
            }
        });
    }
}
