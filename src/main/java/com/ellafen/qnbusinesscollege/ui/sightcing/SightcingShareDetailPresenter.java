/*
 * Fetches one shared item's detail by id. It sends a single-entry "id" map through Api and hands
 * the returned data to the attached view's setSightcingShareDetail.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import android.util.ArrayMap;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.SightcingDetailBean;

import java.util.Map;

import retrofit2.Call;

public class SightcingShareDetailPresenter extends LifePresenter<SightcingShareDetailView> {

    void getSightcingShareDetail(String id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        Api.getInstanceNullService().getSightcingShareDetail(map)
                .enqueue(new BaseCallback<DataResponse<SightcingDetailBean>>() {

                    @Override
                    public void onResponse(Call<DataResponse<SightcingDetailBean>> call, DataResponse<SightcingDetailBean> response) {
                        // The callback runs asynchronously, so a reply that arrives after the view
                        // has detached is dropped instead of being delivered.
                        if(getView()!=null){
                            getView().setSightcingShareDetail(response.data);
                        }
                    }
                });
    }

}
