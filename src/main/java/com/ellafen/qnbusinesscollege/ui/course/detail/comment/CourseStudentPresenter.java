/*
 * Loads paged comments for one subject and sends like or unlike requests, passing the results back
 * to the view. setSubjectId stores the subject and starts a refresh, and the base class's paging
 * drives loadData with page and limit. like reports back through the constructor's view reference,
 * not getView.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CourseStudentPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    private String subjectId;
    /**
     * Set once in the constructor and not cleared here, unlike getView(); like results are
     * delivered through it.
     */
    private CourseStudentView view;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        // The view is asked to reload with pull-to-refresh, which leads back into loadData for the
        // first page.
        getView().loadData(true);
    }

    public CourseStudentPresenter(CourseStudentView view) {
        this.view = view;
    }

    @Override
    protected void loadData(int page, int limit, final boolean pullToRefresh) {
        // With no subject, no request is made and the view gets no setData call for this load.
        if (TextUtils.isEmpty(subjectId)) return;
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("page", page);
        map.put("limit", limit);
        Api.getInstanceService().getCommentList(map).enqueue(new BaseCallback<DataResponse<List<CommentBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<CommentBean>>> call, DataResponse<List<CommentBean>> response) {
                // The request runs asynchronously, so the view may have been detached by the time
                // the response arrives; in that case the data is dropped.
                if (getView() != null)
                    getView().setData(response.data, pullToRefresh);
            }
        });
    }

    void like(final String evaluateId, final boolean like) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("evaluateId", evaluateId);
        // The server receives a delete flag rather than a like flag: liking sends "0" and unliking
        // sends "1".
        map.put("isDelete", like ? "0" : "1");
        Api.getInstanceService().like(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // okLike runs only from onResponse, so the fragment's count changes only after the
                // server answers.
                if (view != null)
                    view.okLike(evaluateId, like);
            }
        });
    }
}
