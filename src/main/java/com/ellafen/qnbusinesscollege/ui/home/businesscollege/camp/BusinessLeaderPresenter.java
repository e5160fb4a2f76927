/*
 * Sends the business-camp screen's three network requests through the shared Api service. The
 * detail and past-list responses go to the attached BusinessLeaderView only when a view is
 * attached and the response carries data. The apply request's response is never delivered to the
 * view. Each method builds a fresh string map per call, so the calls share no state.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CaseBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class BusinessLeaderPresenter extends LifePresenter<BusinessLeaderView> {

    public void getBusinessDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentAreasId", id);
        Api.getInstanceService().getBusinessDetail(map)
                .enqueue(new BaseCallback<DataResponse<CaseBean>>() {

                    @Override
                    public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                        // Returns early when the view has detached or data is null, so okDetail
                        // never receives null.
                        if (getView() == null || response.data == null) return;
                        getView().okDetail(response.data);
                    }
                });
    }

    public void getBusinessListPast(String id) {
        HashMap<String, String> map = new HashMap<>();
        // Page "0" with limit "1000" asks for up to 1000 past cases in one request; the screen has
        // no paging of its own.
        map.put("page", "0");
        map.put("limit", "1000");
        map.put("contentAreasId", id);
        Api.getInstanceService().getBusinessListPast(map)
                .enqueue(new BaseCallback<DataResponse<List<CaseBean>>>() {

                    @Override
                    public void onResponse(Call<DataResponse<List<CaseBean>>> call, DataResponse<List<CaseBean>> response) {
                        if (getView() == null || response.data == null) return;
                        getView().okList(response.data);
                    }
                });
    }

    public void getBusinessApplyNow(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Uses getInstanceNullService, and the empty onResponse means nothing reaches the view.
        Api.getInstanceNullService().getBusinessApplyNow(map)
                .enqueue(new BaseCallback<DataResponse>() {

                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {

                    }
                });
    }
}
