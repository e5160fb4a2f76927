/*
 * Supplies pages of push messages to an LCE list view. loadData overrides the load-more base to
 * request one page by page number and limit. Results go back through the view's setData, with the
 * pullToRefresh flag passed on unchanged. updata starts a full reload by calling the view's
 * loadData(true).
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.ellafen.qnbusinesscollege.bean.MessageListBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MessagePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<MessageBean>> {

    public void updata() {
        // Does nothing if no view is attached.
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        Map<String, Object> map = new HashMap<>();
        // For example, page 2 with limit 10 sends {"page": 2, "limit": 10}.
        map.put("page", page);
        map.put("limit", limit);
        Api.getInstanceNullService().listPagePushMessage(map).enqueue(new BaseCallback<DataResponse<MessageListBean>>() {
            @Override
            public void onResponse(Call<DataResponse<MessageListBean>> call, DataResponse<MessageListBean> response) {
                if (getView() == null || response == null) {
                    return;
                }
                // Only the list field of the response data reaches the view.
                getView().setData(response.data.list, pullToRefresh);
            }

            @Override
            public void onFailure(int errorCode) {
                // BaseCallback's own failure handling runs first. The view then still gets a
                // setData call, with null data, so a failed load also reaches it.
                super.onFailure(errorCode);
                if (getView() != null) {
                    getView().setData(null, pullToRefresh);
                }
            }
        });
    }
}
