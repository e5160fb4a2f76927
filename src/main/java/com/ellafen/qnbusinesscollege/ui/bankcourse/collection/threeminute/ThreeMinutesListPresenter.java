/*
 * Loads pages of short videos, fetches a study-user total, sends collect/uncollect requests, and
 * keeps a search history in preferences. List results go to the MVP view returned by getView(),
 * while the study total and collect confirmation go to the ThreeMinutesListView passed to the
 * constructor. Each network callback checks getView() first, so results are dropped once that view
 * is detached. The history is one comma-joined string under the key "three_minute", shared by
 * saveHistory, getHistory and clearHistory.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.StudyUserBean;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ThreeMinutesListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ShortVideoBean>> {

    /**
     * page is set by loadData to the last page requested; index defaults to 1 and is read when a
     * request is built, so setIndex must come before loadData to affect it.
     */
    private int page = 0;
    private int index = 1;
    private ThreeMinutesListView view;

    public ThreeMinutesListPresenter(ThreeMinutesListView view) {
        this.view = view;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        // Records the requested page so getPage reports the request in flight.
        setPage(page);
        HashMap<String, Object> query = new HashMap<>(2);
        query.put("page", page);
        query.put("limit", limit);
        // index is sent alongside page and limit, so changing it changes what the server returns
        // for the same page number.
        query.put("index", index);
        Api.getInstanceNullService().shortVideoList(query).
                enqueue(new BaseCallback<DataResponse<ShortVideoBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ShortVideoBean>> call, DataResponse<ShortVideoBean> response) {
                        if (getView() != null) {
                            // Only the list inside the response is handed on, with the
                            // pullToRefresh flag unchanged.
                            getView().setData(response.data.list, pullToRefresh);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // The base callback handles the error code first, then the view gets a
                        // null list with the same flag.
                        super.onFailure(code);
                        if (getView() != null) {
                            getView().setData(null, pullToRefresh);
                        }
                    }
                });

    }


    /**
     * 获取学习人数
     *
     */
    public void getSumStudyUser() {
        Api.getInstanceNullService().getSumStudyUser().enqueue(new BaseCallback<DataResponse<StudyUserBean>>() {
            @Override
            public void onResponse(Call<DataResponse<StudyUserBean>> call, DataResponse<StudyUserBean> response) {
                // Both references are checked because the result is delivered to the constructor's
                // view while attachment is judged by getView().
                if (getView() != null && view != null) {
                    view.getDetailData(response.data);
                }
            }
        });
    }

    /**
     * 收藏课程/视频
     */
    void collect(String otherId, boolean collect) {
        Map<String, Object> query = new HashMap<>(4);
        query.put("type", "SHORT_VIDEO");
        query.put("otherId", otherId);
        // The boolean goes out as the string "1" or "0", and type is always "SHORT_VIDEO".
        query.put("collect", collect ? "1" : "0");
        Api.getInstanceService().collectCourse(query).
                enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // okCollect receives the state that was requested, and the toast shows the
                        // server's msg.
                        if (getView() != null) {
                            view.okCollect(collect);
                            ToastUtils.showToast(response.msg);
                        }
                    }
                });
    }



    //存入搜索数据
    public void saveHistory(String s) {
        // Adds s only if it is not already stored; for stored "a,b", s = "b" breaks at j = 1
        // before appending, while s = "c" reaches j = 1 = length - 1 and yields "a,b,c".
        if (!s.isEmpty() && !s.equals("")) {
            String str = SPUtils.getString("three_minute");
            // With nothing stored, s is written alone so the string never starts with a comma.
            if (str.isEmpty()) {
                SPUtils.put("three_minute", s);
            } else {
                StringBuffer sb = new StringBuffer(str);
                String oo[] = sb.toString().split(",");
                if (oo.length > 0) {
                    for (int j = 0; j < oo.length; j++) {
                        if (s.equals(oo[j])) {
                            //存在相同的不填写;
                            break;
                        }
                        // The append check runs after the equality test, so a match on the last
                        // entry breaks before it can be appended.
                        if (j == oo.length - 1) {
                            sb.append("," + s);
                        }
                    }
                    // Written back even when nothing was appended, which leaves the stored value
                    // unchanged.
                    SPUtils.put("three_minute", sb.toString());
                }
            }
        }
    }

    //读取搜索数据
    public List<String> getHistory() {
        String str = SPUtils.getString("three_minute");
        if (!str.isEmpty() && str.length() > 0) {
            // Arrays.asList gives a fixed-size list backed by the split array; an empty store
            // returns null instead.
            List<String> cc = Arrays.asList(str.split(","));
            return cc;
        }
        return null;
    }

    //清空搜索缓存
    public void clearHistory() {
        // After this, getHistory returns null and the next saveHistory starts a fresh string.
        SPUtils.put("three_minute","");
    }
}
