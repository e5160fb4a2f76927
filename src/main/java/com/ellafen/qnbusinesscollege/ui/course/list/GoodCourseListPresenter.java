/*
 * Loads the course series list through DataManager and passes the list to the attached view's
 * setSeries.
 */
package com.ellafen.qnbusinesscollege.ui.course.list;

import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.utils.DataManager;

import java.util.List;

import retrofit2.Call;

public class GoodCourseListPresenter extends LifePresenter<GoodCourseListView> {

    protected void getCourseSeriesList() {
        DataManager.getCourseSeriesList(new BaseCallback<DataResponse<CourseSeriesBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseSeriesBean>> call, DataResponse<CourseSeriesBean> response) {
                // The view may already be detached when the reply arrives, for example if the
                // screen was closed. In that case, or when the response or its data is null, the
                // result is dropped. Only onResponse is overridden here.
                if(response!=null&&response.data!=null&&getView()!=null){
                    getView().setSeries(response.data.getList());
                }
            }
        });
    }
}
