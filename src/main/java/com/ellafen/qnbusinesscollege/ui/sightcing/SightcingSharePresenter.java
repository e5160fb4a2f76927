/*
 * Loads pages of the shared-item list for a load-more screen. The paging base class calls loadData
 * with the page number and page size, and the reply's list is passed to the view's setData
 * together with the refresh flag.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.utils.DataManager;

import java.util.HashMap;

import retrofit2.Call;

public class SightcingSharePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<SightcingBean>> {
    
    @Override
    protected void loadData(int page, int perPage, boolean pullToRefresh) {
        // Both values are sent as strings; for example, page 2 with perPage 10 gives
        // {"page":"2","limit":"10"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(perPage));
        DataManager.getSightcingShareList(params,new BaseCallback<DataResponse<SightcingBean>>(){
            
            @Override
            public void onResponse(Call<DataResponse<SightcingBean>> call, DataResponse<SightcingBean> response) {
                // A null response or null data hands null to setData; pullToRefresh is passed on to
                // setData as is.
                if (getView() != null) {
                    getView().setData(response != null && response.data != null ? response.data.list : null, pullToRefresh);
                }
            }
        });
    }


}
