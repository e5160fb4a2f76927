/*
 * Fetches one detail record for CaseAct by id. The type argument picks the endpoint: 0 for
 * activity detail, 1 for business detail, 2 for successful case detail; any other value sends
 * nothing. Each handler stamps the record's xcxPath with a type-specific constant prefix followed
 * by the id, then calls okDetail. Failure handling differs by type: only type 0 closes the page
 * when the response has no data. Types 1 and 2 leave the page as it is.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import android.app.Activity;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.constants.Constants;

import java.util.HashMap;

import retrofit2.Call;

public class CasePresenter extends LifePresenter<CaseView> {

        public void getDetail(final String id, int type) {
                // Every endpoint receives the same single-entry map, keyed "id".
                HashMap<String, String> map = new HashMap<>();
                map.put("id", id);
                switch (type) {
                        case 0:
                                Api.getInstanceService().getActivityDetail(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
                                        @Override
                                        public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                                                if (response != null && response.data != null) {
                                                        if (getView() != null) {
                                                                // xcxPath is set on the response object before the
                                                                // view sees it, so okDetail always receives it
                                                                // filled in.
                                                                response.data.xcxPath = Constants.XCX_ACTIVITY_DETAIL + id;
                                                                getView().okDetail(response.data);
                                                        }
                                                } else {
                                                        if (getView() != null) {
                                                                // The cast assumes the attached view is an Activity,
                                                                // which holds for CaseAct; any other CaseView would
                                                                // throw here.
                                                                Activity activity = (Activity) getView();
                                                                activity.finish();
                                                        }
                                                }
                                        }
                                });
                                break;
                        case 1:
                                Api.getInstanceService().getBusinessDetail(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
                                        @Override
                                        public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                                                // When data is null the view is not told, so the
                                                // page stays without content and the share button
                                                // does nothing.
                                                if (getView() != null&&response!=null&&response.data!=null) {
                                                        response.data.xcxPath=Constants.XCX_BUSI + id;
                                                        getView().okDetail(response.data);
                                                }
                                        }
                                });
                                break;
                        case 2:
                                Api.getInstanceService().getSuccessfulCaseDetail(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
                                        @Override
                                        public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                                                if (getView() != null&&response!=null&&response.data!=null) {
                                                        // Same flow as type 1, but with the successful-case
                                                        // path prefix; this is the branch CaseListAct
                                                        // triggers.
                                                        response.data.xcxPath=Constants.XCX_SUCCESS + id;
                                                        getView().okDetail(response.data);
                                                }
                                        }
                                });
                                break;
                }
        }
}
