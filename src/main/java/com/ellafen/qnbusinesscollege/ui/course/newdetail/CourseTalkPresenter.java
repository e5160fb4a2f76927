/*
 * Loads and pages the discussion list for a course or class, and sends likes, replies and new
 * comments. List pages go to the load-more view from the base presenter. Likes, reply lists and
 * sent comments are reported to the CourseStudentView given to the constructor. setSubjectId must
 * run first: it stores the filters and triggers the first load, and loadData does nothing while
 * subjectId is empty.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.TalkBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CourseTalkPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    private String subjectId;
    private String classId;
    private String type;
    private String orderWay;

    /**
     * A second callback target, apart from getView(): it receives like, reply-list and send
     * results, and it is not tied to the base presenter's view.
     */
    private CourseStudentView view;
    /**
     * Public caches that are emptied each time a discussion page arrives.
     */
    public LinkedHashMap<String, List<TalkBean.ListDTO>> linkedHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Integer> linkedHashId = new LinkedHashMap<>();

    public CourseTalkPresenter(CourseStudentView view) {
        this.view = view;
    }

    /**
     * Stores the query filters, then asks the view to load with pullToRefresh true, which starts a
     * fresh list from these filters.
     */
    public void setSubjectId(String subjectId, String classId, String type, String orderWay) {
        this.subjectId = subjectId;
        this.classId = classId;
        this.type = type;
        this.orderWay = orderWay;
        getView().loadData(true);
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        // Nothing is requested until setSubjectId has supplied a non-empty subject id.
        if (TextUtils.isEmpty(subjectId)) return;

        Map<String, String> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        // classId is sent only when present, so an empty value queries the discussion of the whole
        // subject.
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("type", type);
        map.put("orderWay", orderWay);
        Api.getInstanceNullService().discussList(map)
                .enqueue(new BaseCallback<DataResponse<TalkBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<TalkBean>> call, DataResponse<TalkBean> response) {
                        if (getView() != null) {
                            // Each comment arrives with its evaluate flag reset to false before
                            // the list is handed to the view.
                            for (int i = 0; i < response.data.getList().size(); i++) {
                                response.data.getList().get(i).setDisplayEvaluate(false);
                            }
                            // Both caches are cleared on every page, a load-more page included,
                            // not only on refresh.
                            linkedHashMap.clear();
                            linkedHashId.clear();
                            getView().setData(response.data.getList(), pullToRefresh);
                        }
                    }
                });
    }

    public void like(boolean isReply, String parentId, TalkBean.ListDTO bean, boolean isCollect) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("evaluateId", parentId);
        // The flag is inverted for the server: isCollect true sends isDelete "0" (add the like),
        // and false sends "1" (remove it).
        map.put("isDelete", isCollect ? "0" : "1");
        Api.getInstanceNullService().discussOrCommentLike(map)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        if (view != null) {
                            view.okLike(isReply, parentId, bean, isCollect);
                        }
                    }
                });
    }

    public void getSubCommentList(TalkBean.ListDTO myBean, String parentId, RecyclerView rv, String landlordId, int page, int limit) {
        Map<String, String> map = new HashMap<>(3);
        map.put("parentId", parentId);
        map.put("page", page + "");
        map.put("limit", limit + "");

        Api.getInstanceNullService().discussCommentList(map)
                .enqueue(new BaseCallback<DataResponse<TalkBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<TalkBean>> call, DataResponse<TalkBean> response) {
                        if (view != null) {
                            // The list is passed to the view as returned, with no paging state
                            // kept here; the caller picks page and limit.
                            view.setSubCommentList(myBean, rv, landlordId, response.data.getList());
                        }
                    }
                });
    }

    public void sendComment(String content, String subjectId, String classId, String parentId, int position) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("subjectId", subjectId);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        map.put("content", content);
        map.put("parentId", parentId);
        // Unlike the list and like calls, sending uses the standard service instance.
        Api.getInstanceService().discussSendComment(map)
                .enqueue(new BaseCallback<DataResponse<TalkBean.ListDTO>>() {
                    @Override
                    public void onResponse(Call<DataResponse<TalkBean.ListDTO>> call, DataResponse<TalkBean.ListDTO> response) {
                        if (view != null) {
                            // An empty parentId marks a new top-level comment (okSend with false);
                            // any other value marks a reply to that comment (okSend with true).
                            if (TextUtils.isEmpty(parentId)) {
                                view.okSend(false, response.data, position);
                            } else {
                                view.okSend(true, response.data, position);
                            }
                        }
                    }
                });
    }
}
