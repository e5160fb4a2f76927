/*
 * Supplies the data for the testimonial detail screen through Retrofit calls: the comment itself,
 * like toggles, paged replies under a parent id, and new replies. Results reach two receivers. The
 * CourseStudentView passed to the constructor gets detail, like and send results, while the
 * base-class view gets reply pages and reload requests. setParentId must run before paging,
 * because loadData does nothing without a parent id.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.sub;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.CourseStudentView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 学员感言评论详情
 */

class StudentSpeakPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CommentBean>> {

    /**
     * The screen seen as a CourseStudentView, held apart from getView() because the detail, like
     * and send callbacks are declared on that interface.
     */
    private CourseStudentView view;
    /**
     * Id of the comment whose replies are paged and under which new replies are posted.
     */
    private String parentId;

    public StudentSpeakPresenter(CourseStudentView view) {
        this.view = view;
    }

    public void setParentId(String subjectId) {
        this.parentId = subjectId;

        // Starts a refreshing reload once the id is known; with no view attached, nothing is
        // requested.
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    void getCommentDetail(final String id) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("id", id);
        Call<DataResponse<CommentBean>> call = Api.getInstanceService().getCommentDetail(map);
        call.enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> data) {
                if (view != null) {
                    view.setCommentDetail(data.data);
                }
            }
        });
    }

    void like(final String evaluateId, final boolean isLike) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("evaluateId", evaluateId);
        // The API takes a delete flag, so a like sends "0" and an unlike sends "1".
        map.put("isDelete", isLike ? "0" : "1");
        Call<DataResponse<String>> call = Api.getInstanceService().like(map);
        call.enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> data) {
                if (view != null) {
                    // The screen is told the new state only after a response arrives through
                    // BaseCallback, so counts never change ahead of the server.
                    view.okLike(evaluateId, isLike);
                }
            }
        });
    }

    @Override
    protected void loadData(final int page, int limit, final boolean pullToRefresh) {
        // Before setParentId runs, a page request returns here without any callback.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>(3);
        map.put("parentId", parentId);
        map.put("page", page);
        map.put("limit", limit);

        Call<DataResponse<CommentBean>> call = Api.getInstanceService().getSubCommentList(map);
        call.enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> data) {
                if (getView() != null) {
                    // Passes pullToRefresh through so the base view can tell a refresh from a
                    // following page.
                    getView().setData(data.data.list, pullToRefresh);
                }
            }
        });
    }

    public void sendComment(String content, String subjectId) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("content", content);
        // Every reply is posted under the current parent id, so it lands in the thread this screen
        // pages.
        map.put("parentId", parentId);
        Call<DataResponse<String>> call = Api.getInstanceService().sendComment(map);
        call.enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> data) {
                if (getView() != null) {
                    // The reply list reloads so the new reply shows, and then okSend raises the
                    // locally shown count.
                    getView().loadData(true);
                }
                if (view != null) {
                    view.okSend();
                }
            }
        });
    }


}
