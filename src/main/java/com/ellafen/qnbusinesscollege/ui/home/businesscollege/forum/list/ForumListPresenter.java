/*
 * Loads one page of activities for the list screen. The page number and limit are sent as strings,
 * and the returned page list is handed to the view with the pullToRefresh flag unchanged. Failures
 * get no handling of their own here, so only BaseCallback reacts to them and setData is not
 * called.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.list;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CaseBean;

import java.util.HashMap;

import retrofit2.Call;

public class ForumListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CaseBean>> {

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        HashMap<String, String> map = new HashMap<>();
        // Both numbers go as decimal strings, so page 2 with limit 10 sends "2" and "10".
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        Api.getInstanceService().getForumList(map).enqueue(new BaseCallback<DataResponse<CaseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CaseBean>> call, DataResponse<CaseBean> response) {
                // A null response or data hands null to setData.
                if (getView() != null) {
                    getView().setData(response != null && response.data != null ? response.data.list : null, pullToRefresh);
                }
            }
        });

    }

}
