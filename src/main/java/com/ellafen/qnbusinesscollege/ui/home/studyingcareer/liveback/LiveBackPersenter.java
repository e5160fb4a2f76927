/*
 * Loads pages of the user's live replay courses for an LCE list view. loadData sends the page
 * index and page size as "page" and "limit". It then passes the returned list to the view, or null
 * on failure, together with the caller's refresh flag.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.liveback;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;

import java.util.HashMap;

import retrofit2.Call;

public class LiveBackPersenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    /**
     * Does nothing when no view is attached. Otherwise it calls the view's loadData with true.
     */
    public void updata() {
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("limit", pageSize);
        Api.getInstanceNullService()
                .subjectLiveMy(params)
                .enqueue(new BaseCallback<DataResponse<LiveBackBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<LiveBackBean>> call, DataResponse<LiveBackBean> response) {
                        // The view may have detached during the request, so it is checked before
                        // the data is delivered.
                        if (getView() != null)
                            getView().setData(response.data.list, pullToRefresh);
                    }

                    @Override
                    public void onFailure(int code) {
                        super.onFailure(code);
                        if (getView() != null) {
                            // On failure the view still receives setData, with null data and the
                            // same refresh flag.
                            getView().setData(null, pullToRefresh);
                        }
                    }
                });
    }
}
