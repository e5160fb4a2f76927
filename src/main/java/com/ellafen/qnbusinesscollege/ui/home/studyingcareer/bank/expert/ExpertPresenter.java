/*
 * Loads one page of expert introductions for a subject. The load-more base presenter calls
 * loadData with the page, the page size and whether this is a pull-to-refresh, and every outcome
 * ends in the view's setData with that same flag. setSubjectId must run before the first load,
 * because the id goes into every request.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseListCallBack;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;

import java.util.HashMap;

import retrofit2.Call;

public class ExpertPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ExpertBean>> {
    /**
     * Null until setSubjectId runs; it is sent as is.
     */
    private String subjectId;


    public void setSubjectId(String bankId) {
        this.subjectId = bankId;
    }

    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("subjectId", subjectId);
        // The page size is sent under the key "limit".
        hashMap.put("page", page);
        hashMap.put("limit", pageSize);
        Api.getInstanceNullService().list(hashMap).enqueue(new BaseListCallBack<DataResponse<ExpertBean>>() {
            @Override
            public void onFailure(int code) {
                super.onFailure(code);
                if (getView() != null) {
                    // Failure still reaches the view as a null list with the same refresh flag, so
                    // the view always receives a result for the load.
                    getView().setData(null, pullToRefresh);
                }

            }

            @Override
            public void onResponse(Call<DataResponse<ExpertBean>> call, DataResponse<ExpertBean> response) {
                if (getView() != null && response != null) {
                    // Only the list part of the response is passed on, together with the original
                    // refresh flag.
                    getView().setData(response.data.list, pullToRefresh);

                }
            }
        });
    }
}
