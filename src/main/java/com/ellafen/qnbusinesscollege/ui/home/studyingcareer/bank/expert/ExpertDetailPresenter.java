/*
 * Fetches one expert detail by subjectIntroId and hands it to the view's expertData. The request
 * runs asynchronously through Api; the result is delivered only while a view is still attached and
 * the response is non-null. Before delivery the share image URL is chosen from two fields of the
 * bean.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.ExpertDetailBean;

import java.util.HashMap;

import retrofit2.Call;

public class ExpertDetailPresenter extends LifePresenter<ExpertDetailView> {
    public void getDetail(String subjectIntroId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The server receives the id under the key "subjectIntroId" in the request map.
        hashMap.put("subjectIntroId", subjectIntroId);
        Api.getInstanceService().detail(hashMap).enqueue(new BaseCallback<DataResponse<ExpertDetailBean>>() {

            @Override
            public void onResponse(Call<DataResponse<ExpertDetailBean>> call, DataResponse<ExpertDetailBean> response) {
                if (getView() != null && response != null) {
                    // Prefers subjectImageMiniShare when it is non-empty; for example, "" keeps
                    // the existing miniShareImage, while "a.png" replaces it.
                    response.data.miniShareImage = TextUtils.isEmpty(response.data.subjectImageMiniShare) ? response.data.miniShareImage : response.data.subjectImageMiniShare;
                    getView().expertData(response.data);
                }
            }

            @Override
            public void onFailure(Call<DataResponse<ExpertDetailBean>> call, Throwable t) {
                // Failure is only passed to BaseCallback; the view is not told, so the screen
                // keeps whatever it showed before.
                super.onFailure(call, t);
            }
        });
    }

}
