/*
 * Fetches two pieces of header data for the studying career screen, the total study time and the
 * company head image. Each is sent as an asynchronous request, and the result is handed to the
 * attached view. Every callback checks getView() first, because the view may have detached before
 * the response arrives.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.UserInfo;

import retrofit2.Call;

public class StudyingCareerPersenter extends LifePresenter<StudyingCareerView> {


  /**
   * 获取学习记录的总时间
   */
  public void getSumStudyTimes(){
      Api.getInstanceNullService().getSumStudyTimes().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
          @Override
          public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
              // A missing payload or an empty time string ends the callback without touching the
              // view, and there is no failure override for this request.
              if (getView()==null || response.data==null || TextUtils.isEmpty(response.data.sumStudyTimes)){
                  return;
              }
              getView().sumStudyTimesData(response.data.sumStudyTimes);
          }
      });
  }

    public void getCompanyHeadImage() {
        Api.getInstanceNullService().getCompanyHeadImage().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                if (getView()==null || response.data==null){
                    return;
                }
               getView().companyHeadImageData(response.data.companyHeadImage);
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                // On failure the view still gets a call, with an empty string, so it hears back
                // whether or not the request succeeded.
                if (getView()!=null){
                    getView().companyHeadImageData("");
                }
            }
        });
    }
}
