/*
 * Fetches a single push message by id and hands its data to the attached MessageDetailView. The
 * request is asynchronous, and the result is delivered only if a view is still attached.
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.MessageBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MessageDetailPresenter extends LifePresenter<MessageDetailView> {

    public void getMsgData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The request body is the map {"id": id}.
        Api.getInstanceService().getPushMessage(map).enqueue(new BaseCallback<DataResponse<MessageBean>>() {
            @Override
            public void onResponse(Call<DataResponse<MessageBean>> call, DataResponse<MessageBean> response) {
                // The screen may have been detached before the reply arrives. Without this check
                // getView() would be null. response.data itself is passed through unchecked.
                if (getView() == null || response == null) {
                    return;
                }
                getView().msgData(response.data);
            }
        });
    }
}
