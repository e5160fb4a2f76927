/*
 * Loads the consultation message list and sends new messages for ConsultAct. loadData fetches the
 * whole list in one call and ignores the page and size arguments. It sets each message's itemType
 * to 1 if its type ends with USER and to 0 otherwise, then hands the list to the LCE view. sendMsg
 * sets the shared action flag to 1 and reloads when the send responds. The reload's callback then
 * calls sendOk to scroll down and resets action to 0, so an ordinary refresh does not scroll.
 */
package com.ellafen.qnbusinesscollege.ui.home.consult;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.api.BaseListCallBack;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.ServiceMessageBean;

import java.util.HashMap;

import retrofit2.Call;

public class ConsultPeresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Kept for sendOk, which belongs to ConsultView; the list data itself goes through getView().
     */
    private ConsultView consultView;

    public ConsultPeresenter(ConsultView consultView) {
        this.consultView = consultView;
    }

    /**
     * Set to 1 while a reload follows a send and 0 otherwise; loadData's callback reads it and
     * resets it.
     */
    private int action = 0;

    @Override
    protected void loadData(int pager, int pageSize, final boolean pullToRefresh) {
        Api.getInstanceNullService()
                .listServiceMessage()
                .enqueue(new BaseListCallBack<DataResponse<ServiceMessageBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ServiceMessageBean>> call, DataResponse<ServiceMessageBean> response) {
                        if (response != null && consultView != null) {
                            if (response.data != null && response.data.list.size() > 0) {
                                for (int i = 0; i < response.data.list.size(); i++) {
                                    // For example, a type ending in USER gives 1, and any other
                                    // type gives 0; ConsultAct picks the layout and padding from
                                    // this value.
                                    response.data.list.get(i).itemType = response.data.list.get(i).type.endsWith("USER") ? 1 : 0;
                                }
                            }
                            // A response with null data leaves the list untouched, but action is
                            // still reset below.
                            if (getView() != null && response.data != null) {
                                getView().setData(response.data.list, pullToRefresh);
                            }
                            if (action == 1) {
                                consultView.sendOk();
                            }
                            action = 0;
                        }
                    }
                });
    }

    public void sendMsg(String input) {
        action = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("content", input);
        Api.getInstanceService().sendServiceMessage(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The send response is not inspected. The reload uses page 0, size 0 and
                // pullToRefresh true, and loadData ignores the two numbers anyway.
                loadData(0, 0, true);
            }
        });

    }
}
