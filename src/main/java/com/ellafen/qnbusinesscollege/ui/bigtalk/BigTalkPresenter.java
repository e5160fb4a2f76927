/*
 * Loads one page of expert entries for the list screen. The base class supplies page, size and the
 * refresh flag, and this method maps them to "page" and "limit" parameters. It hands the returned
 * list to the view together with the same flag.
 */
package com.ellafen.qnbusinesscollege.ui.bigtalk;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BigTalkPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<RichTextBean>> {

    @Override
    protected void loadData(int page, int size, boolean pullToRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", size);
        Api.getInstanceNullService().getExpertList(params).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> rep) {
                // If the view is detached, the result is dropped; with no data, setData gets null.
                if (getView() != null && rep != null) {
                    // The flag is passed through unchanged so the view can tell a refresh apart
                    // from a load of the next page.
                    getView().setData(rep.data != null ? rep.data.list : null, pullToRefresh);
                }
            }
        });
    }
}
