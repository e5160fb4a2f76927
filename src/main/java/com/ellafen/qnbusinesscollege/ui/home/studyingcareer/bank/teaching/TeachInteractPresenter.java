/*
 * Fetches a subject's teaching-interaction data and passes it to the view. getTeachInter sends the
 * id as "subjectId" through the question service call and, on a response, hands response.data to
 * getTeachData.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.TeachInteractBean;

import java.util.HashMap;

import retrofit2.Call;

public class TeachInteractPresenter extends LifePresenter<TeachInteractView> {
    public void getTeachInter(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectId", id);
        // The call is enqueued, so the result arrives later through this callback rather than
        // being returned from getTeachInter.
        Api.getInstanceService().question(params).enqueue(new BaseCallback<DataResponse<TeachInteractBean>>() {
            @Override
            public void onResponse(Call<DataResponse<TeachInteractBean>> call, DataResponse<TeachInteractBean> response) {
                getView().getTeachData(response.data);
            }
        });
    }
}
