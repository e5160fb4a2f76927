/*
 * Loads pages of live courses as CourseBean through getMoreLiveCourseList for a paged list view.
 * updata asks the attached view for a pull-to-refresh reload. loadData sends page and limit; on
 * success, the returned items are copied into a new list before setData. On failure, null is
 * passed instead, and either result goes to the view with the caller's pullToRefresh flag.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeLivePersenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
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
        Api.getInstanceNullService().getMoreLiveCourseList(params).enqueue(new BaseCallback<DataResponse<CourseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
                if (getView() != null){
                    // 复制到新列表后再交给视图
                    List<CourseBean> l = new ArrayList<>();
                    // The loop keeps the same items in the same order, but the view receives its
                    // own ArrayList rather than the list held by the response object.
                    for(int i=0;i<response.data.list.size();i++){

                        l.add( response.data.list.get(i));

                    }
                    getView().setData(l, pullToRefresh);
                }


            }

            @Override
            public void onFailure(int code) {
                // The base failure handling runs first, then null is passed so the view still
                // completes this load.
                super.onFailure(code);
                if (getView() != null)
                    getView().setData(null, pullToRefresh);
            }
        });
    }
}
