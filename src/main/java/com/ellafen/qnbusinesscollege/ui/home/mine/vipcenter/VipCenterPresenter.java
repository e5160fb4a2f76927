/*
 * Sends the four requests behind the VIP center screen: member card details, the new-task list,
 * the daily task list and accepting a task. Each method enqueues an asynchronous call through Api
 * and passes the response data to the attached VipCenterView. The view is checked for null in each
 * callback, so results that arrive after the view has detached are dropped. memberUserDetail and
 * taskAccept use getInstanceService, and the two task lists use getInstanceNullService.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.util.Log;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.NewTaskBean;
import com.ellafen.qnbusinesscollege.bean.TaskAcceptBean;
import com.ellafen.qnbusinesscollege.bean.VipCardInfoBean;
import com.ellafen.qnbusinesscollege.bean.VipTaskBean;

import java.util.HashMap;

import retrofit2.Call;

public class VipCenterPresenter extends LifePresenter<VipCenterView> {

    void memberUserDetail() {
        HashMap<String, String> map = new HashMap<>(1);
        Api.getInstanceService().memberUserDetail(map).enqueue(new BaseCallback<DataResponse<VipCardInfoBean>>() {

            @Override
            public void onResponse(Call<DataResponse<VipCardInfoBean>> call, DataResponse<VipCardInfoBean> response) {
                // The call finishes asynchronously, and the view may have detached by then; the
                // null check keeps a late response from reaching a destroyed screen.
                if (getView() != null) {
                    getView().setVipCardInfo(response.data);
                }
            }
        });
    }

    void newTaskList() {
        HashMap<String, String> map = new HashMap<>(1);
        Api.getInstanceNullService().taskNew(map).enqueue(new BaseCallback<DataResponse<NewTaskBean>>() {

            @Override
            public void onResponse(Call<DataResponse<NewTaskBean>> call, DataResponse<NewTaskBean> response) {

                if (getView() != null) {
                    getView().setNewTaskList(response.data);
                }
            }
        });
    }
    void taskEveryDayList() {
        HashMap<String, String> map = new HashMap<>(1);
        Api.getInstanceNullService().taskEveryDay(map).enqueue(new BaseCallback<DataResponse<VipTaskBean>>() {

            @Override
            public void onResponse(Call<DataResponse<VipTaskBean>> call, DataResponse<VipTaskBean> response) {
                if (getView() != null) {
                    getView().setVipTaskList(response.data);
                }
            }
        });
    }

    /**
     * Only id goes into the request parameters; strCode is not sent.
     */
    void taskAccept(String id,String strCode){
        HashMap<String, String> map = new HashMap<>(1);
        map.put("id",id);
        Api.getInstanceService().taskAccept(map).enqueue(new BaseCallback<DataResponse<TaskAcceptBean>>() {
            @Override
            public void onResponse(Call<DataResponse<TaskAcceptBean>> call, DataResponse<TaskAcceptBean> response) {
                // Logs the awarded points before the view check, so this line also runs when no
                // view is attached.
                Log.i("devuser","result"+response.data.points);
                if (getView() != null) {
                    getView().okTaskAccept(response.data.points);
                }
            }
        });
    }

}
