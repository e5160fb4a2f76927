/*
 * Loads one page of articles when BaseLoadMorePresenter passes in the page number, the page size
 * and whether this load is a pull-to-refresh. The request runs asynchronously through Retrofit's
 * enqueue. Its result goes to the attached view's setData along with the same pullToRefresh flag.
 */
package com.ellafen.qnbusinesscollege.ui.deepgoodarticle;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DeepGoodArticlePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<RichTextBean>> {


    @Override
    protected void loadData(int currentPage, int pageCount, boolean pullToRefresh) {
        Map<String, Object> params = new HashMap<>();
        // The page number and size are sent to the server as the entries page and limit.
        params.put("page", currentPage);
        params.put("limit", pageCount);
        Api.getInstanceService()
                .getDeepessayList(params)
                .enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                        // The view may have detached while the request was in flight; without this
                        // check getView() would return null and the next line would throw.
                        if (getView() == null) {
                            return;
                        }
                        // With no data, setData gets null, as a failure does.
                        getView().setData(response.data != null ? response.data.list : null, pullToRefresh);
                    }
                });
    }
}
