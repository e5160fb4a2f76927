/*
 * Loads a rich-text block by code for HomeWebView and records an operation against that block.
 * getDetail stores the block's id in otherId, and buryingPoint later sends that id along with the
 * operation name. otherId is therefore null until a getDetail response carrying data has arrived.
 */
package com.ellafen.qnbusinesscollege.ui.home.web;

import android.content.Context;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.utils.H;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

class HomeWebPresenter extends LifePresenter<HomeWebView> {

    private String otherId;

    //获取富文本内容
    void getDetail(String code) {
        // The capacity is 1 because the request carries only the "code" key.
        Map<String, String> map = new HashMap<>(1);
        map.put("code", code);

        Api.getInstanceService()
                .getHomeRichText(map)
                .enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                        // A response without data returns early and leaves both otherId and the
                        // view unchanged.
                        if (response.data == null) {
                            return;
                        }
                        final String content = response.data.content;
                        otherId=response.data.id;
                        // The callback may run after the view has detached, so getView is checked
                        // before it is used.
                        if (getView() != null) {
                            getView().setContent(content);
                        }
                    }
                });


    }
    public void buryingPoint(String operation, Context context){
        Map<String, String> map = new HashMap<>(2);
        map.put("operation", operation);
        // This holds whatever the last getDetail response stored, or null if none has arrived yet.
        map.put("otherId", otherId);

        Api.getInstanceService()
                .buryingPoint(map)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // This runs on any response without looking at its content, and passes a
                        // fixed number string, true and the captured context to H.callPhone.
                        H.callPhone("12345678901",true,context);
                    }
                });

    }
}
