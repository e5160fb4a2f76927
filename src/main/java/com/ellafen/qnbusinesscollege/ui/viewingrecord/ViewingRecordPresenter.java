/*
 * Loads one page of course records for a list view. It sends keyword, range, page and limit to
 * getWatchSeerchNew, then hands the response's list to the view's setData. It hands null instead
 * when the response has no data or the call fails. The range is fixed at construction. The keyword
 * can change later through setKetWork, which also asks the attached view to reload.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ViewingRecordPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    private String keyword;
    private String range;

    public ViewingRecordPresenter(String range, ViewingRecordView view) {
        this.range = range;
    }

    public ViewingRecordPresenter(String range, String keyword, ViewingRecordView view) {
        this.range = range;
        this.keyword = keyword;
    }

    /**
     * With no view attached, only the keyword is stored, and the next load uses it.
     */
    public void setKetWork(String kw) {
        this.keyword = kw;
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    @Override
    protected void loadData(final int page, int limit, final boolean pullToRefresh) {
        Map<String, Object> params = new HashMap<>();
        // The keyword is null when none was given, and it is put into the map as is.
        params.put("keyword", keyword);
        params.put("range", range);
        params.put("page", page);
        params.put("limit", limit);
        Api.getInstanceNullService()
                .getWatchSeerchNew(params)
                .enqueue(new BaseCallback<DataResponse<CourseBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
                        // The view may detach while the call is in flight, so each callback checks
                        // getView first.
                        if (getView() != null) {
                            // A response without data hands null to the view, as a failure does.
                            if (response.data != null)
                                getView().setData(response.data.list, pullToRefresh);
                            else
                                getView().setData(null, pullToRefresh);
                        }
                    }

                    @Override
                    public void onFailure(int status) {
                        // The base callback's own failure handling runs before the view gets its
                        // null data.
                        super.onFailure(status);
                        if (getView() != null) {
                            getView().setData(null, pullToRefresh);
                        }
                    }
                });
    }

}
