/*
 * Thin request helpers: each static method builds the parameter map its call needs, gets a call
 * from the Api service and passes the caller's callback to enqueue. Results reach that callback
 * rather than being returned. The methods keep no state and return nothing.
 */
package com.ellafen.qnbusinesscollege.utils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.bean.UserApplyInformationBean;

import java.util.HashMap;

public class DataManager {

    /**
     * 课程表系列
     */

    public static void getCourseSeriesList(BaseCallback<DataResponse<CourseSeriesBean>> callback) {
        Api.getInstanceService()
                .getCourseSeriesList()
                .enqueue(callback);
    }

    /**
     * 看盘分享列表
     */

    public static void getSightcingShareList(HashMap<String, String> map,
                                                        BaseCallback<DataResponse<SightcingBean>> callback){
        // Uses getInstanceNullService rather than getInstanceService, and passes the caller's map
        // through exactly as given.
        Api.getInstanceNullService()
                .getSightcingShareList(map)
                .enqueue(callback);
    }

    /**
     * 用户报名过的表单信息
     */
    public static void getUserApplyInformation(String liveId, String type,BaseCallback<DataResponse<UserApplyInformationBean>> callback) {
        // A fresh map is built per call, with liveId stored under the key "id" and type under
        // "type".
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("id",liveId);
        hashMap.put("type",type);
        Api.getInstanceService()
                .getUserApplyInformation(hashMap)
                .enqueue(callback);
    }

    /**
     *
     * 提前开课提醒
     * @param roomId
     * @param callback
     */
    public static void getSubscribe(String roomId,BaseCallback<DataResponse<HashMap<String, String>>> callback) {
        HashMap<String,String> hashMap=new HashMap<>();
        // The room id is sent under the key "liveId", not under a roomId key.
        hashMap.put("liveId",roomId);
        Api.getInstanceService()
                .subscribe(hashMap)
                .enqueue(callback);
    }
}
