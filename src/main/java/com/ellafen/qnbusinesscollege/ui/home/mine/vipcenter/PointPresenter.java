/*
 * Requests one page of point details and hands it to the attached PointView. loadData sends page
 * and limit as string fields. The callback drops the result when the response or its data is null,
 * or when no view is attached, for example after the screen has detached.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.PointDetailBean;

import java.util.HashMap;

import retrofit2.Call;

public class PointPresenter  extends LifePresenter<PointView> {
    protected void loadData(int page, int limit) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("limit", String.valueOf(limit));
        Api.getInstanceNullService().pointDetail(hashMap)
                .enqueue(new BaseCallback<DataResponse<PointDetailBean>>() {

                    @Override
                    public void onResponse(Call<DataResponse<PointDetailBean>> call, DataResponse<PointDetailBean> response) {

                        if (null == response || null == response.data) {
                            return;
                        }
                        if (getView()!=null){
                            getView().setPointData(response.data);
                        }
                    }


                });
    }
}
