/*
 * Sends the activity screen's two requests through the shared Api service and hands each result to
 * the attached ForumView. getActivityDetail posts the id and gives response.data to okDetail.
 * registerNow posts type "ACTIVITY" with the activity id as otherId and gives the returned sign-up
 * data to setSignUpData, or null on failure. Each callback checks getView() first, so a result
 * arriving after the view detached is dropped.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;

import java.util.HashMap;

import retrofit2.Call;

public class ForumPresenter extends LifePresenter<ForumView> {

    public void getActivityDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // No onFailure override here, so on failure only BaseCallback's own handling runs and
        // okDetail is not called.
        Api.getInstanceService().getActivityDetail(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                if (getView() != null) {
                    getView().okDetail(response.data);
                }
            }
        });
    }

    public void registerNow(String otherId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "ACTIVITY");
        map.put("otherId", otherId);
        Api.getInstanceService().registerNow(map).enqueue(new BaseCallback<DataResponse<ForumSubmitBean>>() {
            @Override
            public void onResponse(Call<DataResponse<ForumSubmitBean>> call, DataResponse<ForumSubmitBean> response) {
                if (getView() != null) {
                    getView().setSignUpData(response.data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                if (getView() != null) {
                    // The view gets null on failure; ForumAct's onClick rebuilds an empty bean in
                    // that case.
                    getView().setSignUpData(null);
                }
            }
        });

    }

}
