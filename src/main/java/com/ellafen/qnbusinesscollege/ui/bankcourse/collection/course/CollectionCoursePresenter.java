/*
 * Requests one page of the user's collected courses from the API asynchronously, sending page and
 * limit as parameters. It hands the returned list to the attached view with the pullToRefresh flag
 * it was called with.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.course;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseListCallBack;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CollectSubjectBean;

import java.util.HashMap;

import retrofit2.Call;

public class CollectionCoursePresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    @Override
    protected void loadData(int page, int limit, final boolean pullToRefresh) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", limit);
        Api.getInstanceNullService().listCollect(hashMap).enqueue(new BaseListCallBack<DataResponse<CollectSubjectBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CollectSubjectBean>> call, DataResponse<CollectSubjectBean> response) {
                // The view may detach before the reply arrives, so it is checked for null inside
                // the callback.
                if (response != null && getView() != null) {
                    getView().setData(response.data.list, pullToRefresh);
                }
            }

            @Override
            public void onFailure(int code) {
                super.onFailure(code);
                if (getView() != null) {
                    // On failure the view receives null with the same flag, so it still gets a
                    // result for this load.
                    getView().setData(null, pullToRefresh);
                }
            }
        });
    }
}
