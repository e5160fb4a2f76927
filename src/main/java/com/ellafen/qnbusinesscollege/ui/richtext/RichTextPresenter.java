/*
 * Fetches article detail by id for RichTextAct, with one method per article type, and passes the
 * RichTextBean to okDetail when a view is attached.
 */
package com.ellafen.qnbusinesscollege.ui.richtext;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RichTextPresenter extends LifePresenter<RichTextView> {

    //获取深度好文详情
    public void getSdhwDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Goes through Api.getInstanceService(), while getZzmjDetail uses
        // Api.getInstanceNullService().
        Api.getInstanceService().getDeepessayDetail(map).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                if (getView() != null) {
                    getView().okDetail(response.data);
                }
            }
        });
    }

    //获取增长秘籍详情
    public void getZzmjDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Api.getInstanceNullService().getGrowId(map).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                // Unlike getSdhwDetail, this checks both the response and its data, so okDetail is
                // skipped when either is null.
                if (getView() != null && response != null && response.data != null) {
                    getView().okDetail(response.data);
                }
            }
        });
    }


}
