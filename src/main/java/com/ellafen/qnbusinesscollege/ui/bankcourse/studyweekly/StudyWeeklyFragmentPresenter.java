/*
 * Requests the weekly study-time ranking for one ranking type and hands the response's data to the
 * attached StudyWeeklyView. The call is asynchronous through enqueue, so okStudyData runs later
 * and only if the view is still attached when the response arrives.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.StudyTimeListBean;
import com.ellafen.qnbusinesscollege.ui.home.mine.StudyWeeklyView;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the weekly study-time ranking of the given type ("ALL" or "COMPANY").
 */
public class StudyWeeklyFragmentPresenter extends LifePresenter<StudyWeeklyView> {

    public void weekStudyTimesRank(String type) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("type", type);
        Api.getInstanceService().weekStudyTimesRank(map).enqueue(new BaseCallback<DataResponse<StudyTimeListBean>>() {
            @Override
            public void onResponse(Call<DataResponse<StudyTimeListBean>> call, DataResponse<StudyTimeListBean> response) {
                // A view that detached before the response arrived is skipped, while response.data
                // is passed on even when it is null.
                if (getView() != null) {
                    getView().okStudyData(response.data);
                }
            }
        });
    }
}
