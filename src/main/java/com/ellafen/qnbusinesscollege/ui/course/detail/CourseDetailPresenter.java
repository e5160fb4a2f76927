/*
 * Issues the course detail screen's network requests and hands the results to the attached
 * CourseDetailView. Each method builds a small parameter map and enqueues an asynchronous call
 * through Api's service. Most callbacks check getView() for null, because the view may have
 * detached before the response arrived. Both detail lookups feed the same setCourseDetail and
 * differ only in whether they query by class id or by subject id.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.app.Activity;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.utils.H;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

class CourseDetailPresenter extends LifePresenter<CourseDetailView> {
    /**
     * Looks up the detail by subjectClassId; the map is sized for its single entry.
     */
    void getCourseClassDetail(String id){
        Map<String,String> params = new HashMap<>(1);
        params.put("subjectClassId", id);
        Api.getInstanceService().getBySubjectClassId(params).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                if (getView() != null)
                    getView().setCourseDetail(response.data);
            }
        });
    }

    void getCourseDetail(String id){
        Map<String,String> params = new HashMap<>(1);
        // Uses the subjectId key, the same key that getCourseCatalog sends.
        params.put("subjectId", id);
        Api.getInstanceService().getBySubjectId(params).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                if (getView() != null)
                    getView().setCourseDetail(response.data);
            }
        });
    }

    void getCourseCatalog(String id){
        Map<String, String> params = new HashMap<>(1);
        params.put("subjectId", id);
        Api.getInstanceService().getCourseCatalog(params).enqueue(new BaseCallback<DataResponse<CourseCatalogBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseCatalogBean>> call, DataResponse<CourseCatalogBean> response) {
                if (getView() != null)
                    getView().setCourseCatalog(response.data);
            }
        });
    }

    /**
     * Sends a collect or uncollect request for a subject, optionally tied to a class; isCollect is
     * encoded as the string "1" or "0", and type is always SUBJECT.
     */
    void collect(String subjectId, String subjectClassId, boolean isCollect){
        Map<String, Object> params = new HashMap<>(4);
        params.put("type","SUBJECT");
        params.put("otherId", subjectId);
        params.put("subjectClassId", subjectClassId);
        params.put("collect", isCollect ? "1" : "0");
        Api.getInstanceService().collectCourse(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() != null) {
                    // isCollect is the value captured at call time, so the view is told the
                    // requested state rather than one read from the response; the toast shows the
                    // response's msg.
                    getView().okCollect(isCollect);
                    RxToast.showToast(response.msg);
                }
            }
        });
    }

    void getSubjectEmail(String subjectId){
        Map<String, Object> params = new HashMap<>(1);
        params.put("subjectId", subjectId);
        Api.getInstanceService().getSubjectEmail(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The toast is shown before the view check, so the message appears even if the
                // view has detached.
                RxToast.showToast(response.msg);
                if (getView() != null) {
                    getView().okGetMail();
                }
            }
        });
    }

    void courseApply(String subjectId, Activity activity){
        Map<String, Object> params = new HashMap<>(1);
        params.put("subjectId", subjectId);
        Api.getInstanceService().courseApply(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The response body is not read; on any response that reaches this callback, the
                // fixed number string and the activity are passed to H.callPhone.
                H.callPhone("10000000000", true, activity);
            }
        });
    }

}
