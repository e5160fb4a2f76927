/*
 * Loads, likes and posts comments for one course subject through the Api service, and reports
 * results to two views. The load-more base view from getView() receives the comment list, while
 * the CourseStudentView given to the constructor receives like, reply-list and send confirmations.
 * setSubjectId must be called before anything loads, because loadData does nothing until subjectId
 * is set. Sending a comment reloads the list with pullToRefresh true.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CourseStudentPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    /**
     * Separate from getView(): this reference is set once in the constructor and receives the
     * callbacks specific to CourseStudentView.
     */
    private CourseStudentView view;
    private String subjectId;

    /**
     * Stores the subject and immediately asks the attached base view to load with pullToRefresh
     * true, so getView() must not be null when this is called.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        getView().loadData(true);
    }

    public CourseStudentPresenter(CourseStudentView view) {
        this.view = view;
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        // Without a subject no request is sent and the view receives nothing.
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("page", page);
        map.put("limit", limit);

        // The page's items go straight from response.data.list to setData, with pullToRefresh
        // passed through unchanged.
        Api.getInstanceNullService().getCommentList(map).enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> response) {
                if (getView() != null) {
                    getView().setData(response.data.list, pullToRefresh);
                }
            }
        });
    }

    /**
     * isLike true sends isDelete "0" and false sends "1". On success the view gets the same id and
     * flag back so it can update that comment.
     */
    public void like(final String id, final boolean isLike) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("evaluateId", id);
        map.put("isDelete", isLike ? "0" : "1");

        Api.getInstanceService().like(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (view != null) {
                    view.okLike(id, isLike);
                }
            }
        });
    }

    /**
     * Fetches replies whose parent is id. recyclerView and favorite are not sent to the server;
     * they are only carried through to setSubCommentList so the view knows where the replies
     * belong.
     */
    public void getSubCommentList(String id,RecyclerView recyclerView,String favorite, int page, int limit) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("parentId", id);
        map.put("page", page);
        map.put("limit", limit);

        Api.getInstanceNullService().getSubCommentList(map).enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> response) {
                if(view!=null){
                    view.setSubCommentList(recyclerView,favorite,response.data.list);
                }
            }
        });
    }

    /**
     * Posts comment under mSubjectId with id sent as parentId. On success the base view reloads
     * first, and then the CourseStudentView is told the send finished.
     */
    public void sendComment(String comment, String mSubjectId, String id) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", mSubjectId);
        map.put("content", comment);
        map.put("parentId", id);

        Api.getInstanceService().sendComment(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() != null) {
                    getView().loadData(true);
                }
                if (view != null) {
                    view.okSend();
                }
            }
        });
    }
}
