/*
 * Loads the user's course list page by page for BankCourseFrm. On refreshes only, it also reports
 * the raw first-page result to an optional CallData listener. Both results and failures go to the
 * view through setData, which receives null on failure or when the response carries no data.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BankCoursePersenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
  @Override
  protected void loadData(int pageIndex, int pageSize, boolean pullToRefresh) {
    // The base class supplies pageIndex and pageSize, and they are sent as the page and limit
    // request parameters.
    Map<String, Object> map = new HashMap<>();
    map.put("page", pageIndex);
    map.put("limit", pageSize);
    Api.getInstanceNullService().listUserSubject(map).enqueue(new BaseCallback<DataResponse<CourseBean>>() {
      @Override
      public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
        if (getView() == null) {
          return;
        }
        getView().setData(response.data == null ? null : response.data.list, pullToRefresh);
        // callData gets the first page, so the fragment can toggle its empty panel.
        if(callData!=null && pullToRefresh){
          callData.haveData(response.data == null ? null : response.data.list);
        }
      }

      @Override
      public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        if (getView() == null) {
          return;
        }

        // On failure the view gets null, and so does callData for the first page, which the
        // fragment treats as an empty result.
        getView().setData(null, pullToRefresh);
        if (callData != null && pullToRefresh) {
          callData.haveData(null);
        }
      }
    });

  }
/**
 * Holds a single listener: each call to setCallData replaces the previous one, and passing null
 * switches reporting off.
 */
CallData callData;
  public void setCallData(CallData callData){
    this.callData = callData;
  }
  public interface CallData{
    void haveData(List<CourseBean> courseBeans);
  }

  /**
   * Does nothing when no view is attached. Otherwise it asks the view to load with pullToRefresh
   * true, which is what lets the result reach callData.
   */
  public void updata() {
    if (getView() == null) {
      return;
    }

    getView().loadData(true);
  }
}
