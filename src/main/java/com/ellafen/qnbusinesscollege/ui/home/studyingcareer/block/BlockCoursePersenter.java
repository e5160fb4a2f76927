/*
 * Loads pages of the user's live courses for BlockCourseFrm. updata asks the attached view for a
 * pull-to-refresh reload. loadData sends page and limit to listUserLiveNew and passes the returned
 * list back to the view, or null on failure, with the same refresh flag.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;

import java.util.HashMap;

import retrofit2.Call;

public class BlockCoursePersenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    /**
     * Does nothing while no view is attached.
     */
    public void updata() {
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    @Override
    protected void loadData(int page, int limit, final boolean pullToRefresh) {
        HashMap params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        Api.getInstanceNullService().listUserLiveNew(params).enqueue(new BaseCallback<DataResponse<CourseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
                // The view may have been detached by the time the response arrives, hence the
                // check before setData.
                if (getView() != null)
                    getView().setData(response.data.list, pullToRefresh);
            }

            @Override
            public void onFailure(int code) {
                // After the base failure handling, null is passed so the view still gets a result
                // for this load.
                super.onFailure(code);
                if (getView() != null)
                    getView().setData(null, pullToRefresh);
            }
        });
    }


}
