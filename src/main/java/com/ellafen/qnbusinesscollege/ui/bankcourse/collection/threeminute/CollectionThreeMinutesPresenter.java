/*
 * Fetches pages of short-video items for the collection list and cancels a single item's
 * collection. Results go to the view: lists through getView().setData, and cancellations through
 * the ThreeMinutesListView given to the constructor, whose okCollect lets the fragment reload.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.api.BaseListCallBack;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CollectionThreeMinutesPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    /**
     * Page number of the most recent loadData request.
     */
    private int page;
    private ThreeMinutesListView threeMinutesListView;

    public CollectionThreeMinutesPresenter(ThreeMinutesListView threeMinutesListView) {
        this.threeMinutesListView = threeMinutesListView;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        // The requested page is stored before the call, so getPage reflects it even while the
        // response is pending.
        this.setPage(page);
        HashMap<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("limit", limit);
        Api.getInstanceNullService().listShortVideo(body)
                .enqueue(new BaseListCallBack<DataResponse<ShortVideoBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ShortVideoBean>> call, DataResponse<ShortVideoBean> response) {
                        // On success the page's list is passed to the view along with the refresh
                        // flag. Nothing is delivered if the response is null or the view is gone.
                        if (response != null && getView() != null) {
                            getView().setData(response.data.list, pullToRefresh);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        super.onFailure(code);
                        //请求出错直接给空列表
                        if (getView() != null) {
                            getView().setData(null, pullToRefresh);
                        }
                    }
                });
    }
    /**
     * 取消收藏
     */
    void cancelCollect(String id) {
        // The request body marks this as a short-video item with collect "0", identified by
        // otherId.
        Map<String,Object> map = new HashMap<>(4);
        map.put("type", "SHORT_VIDEO");
        map.put("otherId", id);
        map.put("collect", "0");
        // Only onResponse is overridden, so okCollect(true) runs when a response arrives, whatever
        // its content. Failure handling is left to BaseCallback.
        Api.getInstanceService().collectCourse(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (threeMinutesListView != null){
                    threeMinutesListView.okCollect(true);
                }
            }
        });
    }
}
