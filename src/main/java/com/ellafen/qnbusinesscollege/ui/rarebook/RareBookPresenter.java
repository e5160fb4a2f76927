/*
 * Loads one page of rich-text entries for the rare-book list. The base presenter calls loadData
 * with the page, page size and refresh flag, and the request sends page and limit as integers. The
 * response data and the flag go back to the view's setData, so the base view decides whether to
 * replace or append.
 */
package com.ellafen.qnbusinesscollege.ui.rarebook;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RareBookPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<RichTextBean>> {

    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        Api.getInstanceNullService().getGrowList(map).enqueue(new BaseCallback<DataResponse<List<RichTextBean>>>() {

            @Override
            public void onResponse(Call<DataResponse<List<RichTextBean>>> call, DataResponse<List<RichTextBean>> response) {
                // The view may have detached before the response arrives, so it is checked first.
                if (getView() != null)
                    getView().setData(response.data, pullToRefresh);
            }
        });
    }
}
