/*
 * Loads answers for QAView through two asynchronous requests: the top answers and one page of a
 * tag's answers. Each response is delivered only if a view is still attached when it arrives. For
 * the paged request a failure is reported as a null result, so the view can end its loading state.
 * The top-answers request has no failure override and leaves failures to BaseCallback.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class QAPresenter extends LifePresenter<QAView> {

    private String id;

    public QAPresenter(String id) {
        this.id = id;
    }


    void getTopQuestionAnswerList() {
        Api.getInstanceNullService()
                .getTopQuestionAnswerList()
                .enqueue(new BaseCallback<DataResponse<AnswersBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<AnswersBean>> call, DataResponse<AnswersBean> response) {
                        // The view may have detached while the request was in flight, so the
                        // result is dropped instead of being delivered to a missing view.
                        if (getView() != null) {
                            getView().setTopAnswersData(response.data);
                        }
                    }
                });
    }


    void getQuestionAnswerList(String titleId, String myPage, String limit) {
        // All values are passed as strings, for example titleId "7", page "2" and limit "10".
        Map<String, String> params = new HashMap<>();
        params.put("titleId", titleId);
        params.put("page", myPage);
        params.put("limit", limit);
        Api.getInstanceNullService()
                .getQuestionAnswerList(params)
                .enqueue(new BaseCallback<DataResponse<AnswersBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<AnswersBean>> call, DataResponse<AnswersBean> response) {
                        if (getView() != null) {
                            getView().setAnswersData(response.data);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // BaseCallback's own failure handling runs first; then null tells the view
                        // the page failed, as opposed to coming back empty.
                        super.onFailure(code);
                        if (getView() != null) {
                            getView().setAnswersData(null);
                        }
                    }
                });
    }
}
