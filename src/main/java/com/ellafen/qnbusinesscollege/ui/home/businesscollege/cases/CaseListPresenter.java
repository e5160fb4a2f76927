/*
 * Loads the successful-case list for CaseListAct from the business page endpoint and hands it to
 * the view. The page and count arguments are not sent, so each load returns the whole list.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;

import retrofit2.Call;

public class CaseListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CaseBean>> {
        @Override
        protected void loadData(final int page, int count, final boolean pullToRefresh) {
                Api.getInstanceNullService().getBusinessPage().enqueue(new BaseCallback<DataResponse<BusinesScollegeBean>>() {
                        @Override
                        public void onResponse(Call<DataResponse<BusinesScollegeBean>> call, DataResponse<BusinesScollegeBean> response) {
                                // Skips delivery if the view has detached before the response
                                // arrives.
                                if (getView() != null) {
                                        // A missing data object or case list produces no view call
                                        // at all, so the view gets neither data nor an empty-state
                                        // update.
                                        if (response.data != null && response.data.successfulCaseList != null) {
                                                // pullToRefresh is passed through so the view can
                                                // tell a refresh from a first load.
                                                getView().setData(response.data.successfulCaseList, pullToRefresh);
                                        }
                                }
                        }

                });
        }
}
