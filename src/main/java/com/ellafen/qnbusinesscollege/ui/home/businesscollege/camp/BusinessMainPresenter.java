/*
 * Issues the two requests behind the business detail screen: detail for a case id, and the user's
 * sign-up data for that case. Each result is delivered to the attached BusinessMainView, and
 * nothing is delivered once the view has detached.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;

import java.util.HashMap;

import retrofit2.Call;

public class BusinessMainPresenter extends LifePresenter<BusinessMainView> {
    public void getBusinessDetail(String id) {
        // A null id ends the call without sending a request, so okDetail is never called.
        if (id == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Api.getInstanceService().getBusinessDetail(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                // okDetail runs only while a view is attached and the response carries data.
                if (getView() != null && response.data != null) {
                    getView().okDetail(response.data);
                }
            }
        });
    }

    public void registerNow(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "BUSINESS");
        // The type/otherId pair matches the fields BusinessMainAct writes into forumSubmitBean
        // before opening the submit screen.
        map.put("otherId", id);
        Api.getInstanceService().registerNow(map).enqueue(new BaseCallback<DataResponse<ForumSubmitBean>>() {
            @Override
            public void onResponse(Call<DataResponse<ForumSubmitBean>> call, DataResponse<ForumSubmitBean> response) {
                if (getView() != null) {
                    // Passes data as-is, which may be null; the activity's click handler replaces
                    // a null bean with a new one.
                    getView().setSignUpData(response.data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                if (getView() != null) {
                    // Clearing the sign-up data on failure keeps stale data from an earlier call
                    // from being submitted.
                    getView().setSignUpData(null);
                }
            }
        });
    }
}
