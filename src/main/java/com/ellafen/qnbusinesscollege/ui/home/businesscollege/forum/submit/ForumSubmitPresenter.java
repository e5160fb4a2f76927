/*
 * Posts the form bean to registerNowSubmit; when that returns, fires a follow-up apply-now call
 * chosen by bean.type with bean.otherId as "id", ignoring its result. It then tells the view
 * okSubmit if one is still attached, without waiting for the follow-up call.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;

import java.util.HashMap;

import retrofit2.Call;

class ForumSubmitPresenter extends LifePresenter<ForumSubmitView> {
    void registerNowSubmit(ForumSubmitBean bean) {
        Api.getInstanceService().registerNowSubmit(bean).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", bean.otherId);
                // "ACTIVITY" goes to the activity apply endpoint; any other type, null included,
                // goes to the business one.
                if ("ACTIVITY".equals(bean.type)) {
                    Api.getInstanceService().getActivityApplyNow(params).enqueue(new BaseCallback<DataResponse>() {
                        @Override
                        public void onResponse(Call<DataResponse> call, DataResponse response) {

                        }
                    });
                } else {
                    Api.getInstanceService().getBusinessApplyNow(params).enqueue(new BaseCallback<DataResponse>() {
                        @Override
                        public void onResponse(Call<DataResponse> call, DataResponse response) {

                        }
                    });
                }
                // getView is null once the view has detached, so no callback reaches a closed
                // screen.
                if (getView() != null) {
                    getView().okSubmit();
                }
            }
        });
    }
}
