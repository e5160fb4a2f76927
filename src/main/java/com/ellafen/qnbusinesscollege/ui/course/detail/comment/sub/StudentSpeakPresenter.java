/*
 * Backs the reply screen with network calls that load the parent comment's detail, page through
 * its replies, toggle likes and post new replies, each run asynchronously with success reported
 * back. Two view references are used: the base class's getView() receives list data and reload
 * requests, while the CourseStudentView given to the constructor receives setCommentDetail, okLike
 * and okSend. parentId is shared by the list load and sendComment, so setParentId must be called
 * before either.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment.sub;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.course.detail.comment.CourseStudentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

class StudentSpeakPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CommentBean>> {
    private String parentId;
    private CourseStudentView view;

    public StudentSpeakPresenter(CourseStudentView view) {
        // Held apart from the base class's attached view and never cleared here, so callbacks
        // reach it whenever it was non-null at construction.
        this.view = view;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
        // A load only starts if a base view is attached, with the true argument passed straight to
        // the view's loadData.
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    void getCommentDetail(String commentId) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("id", commentId);
        Call<DataResponse<CommentBean>> call = Api.getInstanceService().getCommentDetail(map);
        call.enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> response) {
                if (view != null) {
                    view.setCommentDetail(response.data);
                }
            }
        });
    }

    void like(String id, boolean isYes) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("evaluateId", id);
        //	是否删除 0：不删除1：删除
        map.put("isDelete", isYes ? "0" : "1");
        Call<DataResponse<String>> call = Api.getInstanceService().like(map);
        call.enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (view != null) {
                    // The same id and flag are passed back so that the view can update the
                    // matching row.
                    view.okLike(id, isYes);
                }
            }
        });
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, boolean more) {
        // Without a parent id no request is made, so no rows arrive.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>(3);
        map.put("parentId", parentId);
        // Page index and size come from the base class's paging and are sent as page and limit.
        map.put("page", pageIndex);
        map.put("limit", pageSize);
        Call<DataResponse<List<CommentBean>>> call = Api.getInstanceService().getSubCommentList(map);
        call.enqueue(new BaseCallback<DataResponse<List<CommentBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<CommentBean>>> call, DataResponse<List<CommentBean>> response) {
                if (getView() != null) {
                    // The more flag is passed through unchanged along with the rows.
                    getView().setData(response.data, more);
                }
            }
        });
    }

    public void sendComment(String content, String subjectId) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("content", content);
        //	父评论ID
        map.put("parentId", parentId);
        Call<DataResponse<String>> call = Api.getInstanceService().sendComment(map);
        call.enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() != null) {
                    // After a successful post the reply list is loaded again, and then okSend
                    // updates the count and clears the input.
                    getView().loadData(true);
                }
                if (view != null) {
                    view.okSend();
                }
            }
        });
    }
}
