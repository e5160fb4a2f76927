/*
 * Loads one page of help questions for a category and hands the list to the attached view.
 * loadData puts categoryId, page and limit into a query map and sends the request asynchronously
 * with Retrofit's enqueue. The reply goes to getView().setData together with the pullToRefresh
 * flag the load was started with.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;

import java.util.HashMap;

import retrofit2.Call;

public class HelpAndFeedbackPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Category id; if it is null or empty, every load does nothing.
     */
    private String id;
    private HelpAndFeedbackFragment feedbackAndHelpFragment;

    public HelpAndFeedbackPresenter(String id, HelpAndFeedbackFragment feedbackAndHelpFragment) {
        this.id = id;
        this.feedbackAndHelpFragment = feedbackAndHelpFragment;
    }

    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        // With no id, no request is sent and setData is never called for this load, so the view
        // gets no reply at all.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", id);
        // Numbers are sent as strings; for example, page 2 and limit 10 become "2" and "10".
        map.put("page", page + "");
        map.put("limit", limit + "");
        Api.getInstanceNullService().serviceQuestion(map)
                .enqueue(new BaseCallback<DataResponse<HelpCategoryBean>>() {

                    @Override
                    public void onResponse(Call<DataResponse<HelpCategoryBean>> call, DataResponse<HelpCategoryBean> response) {
                        // The view may be detached by the time the reply arrives. A reply without
                        // data hands null to the view.
                        if (getView() != null) {
                            getView().setData(response.data != null ? response.data.list : null, pullToRefresh);
                        }
                    }
                });
    }
}
