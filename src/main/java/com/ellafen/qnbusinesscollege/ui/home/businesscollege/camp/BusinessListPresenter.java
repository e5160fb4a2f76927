/*
 * Fetches one page of business cases for the list activity and passes the list to the attached LCE
 * view, along with the refresh flag it was given.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CaseBean;

import java.util.HashMap;

import retrofit2.Call;

public class BusinessListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CaseBean>> {
    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        HashMap<String, String> map = new HashMap<>();
        // Paging values are sent as strings; page 2 with limit 10 becomes "2" and "10".
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        Api.getInstanceService().getBusinessList(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                // If the view has detached, setData is not called; a null response or data hands it
                // null.
                if (getView() != null) {
                    getView().setData(response != null && response.data != null ? response.data.list : null, pullToRefresh);
                }
            }
        });
    }

}
