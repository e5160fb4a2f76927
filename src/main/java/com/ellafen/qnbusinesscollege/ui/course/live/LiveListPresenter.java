/*
 * Loads content areas and live courses for a LiveView through the shared Api service.
 * getContentAreas marks the first area as selected and passes the area list to the view. It then
 * stores that area's id and calls getCourseList, so a non-empty area load is followed by a course
 * request. getCourseList can also be called directly. It passes only live-type courses to the
 * view.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class LiveListPresenter extends LifePresenter<LiveView> {

    /**
     * Id of the selected content area, set only through setContentAreasId.
     */
    private String contentAreasId;

    public void setContentAreasId(String id){
        contentAreasId=id;
        getCourseList();
    }

    /**
     * 直播内容领域
     */
    public void getContentAreas() {
        Api.getInstanceService().getContentArea().enqueue(new BaseCallback<DataResponse<TypeBean>>() {
            @Override
            public void onResponse(Call<DataResponse<TypeBean>> call, DataResponse<TypeBean> response) {
                // The view may have detached while the request was in flight; in that case the
                // result is dropped.
                if (getView() == null) {
                    return;
                }
                //获取类型列表
                if (response.data.list.size() >= 1) {
                    // The first area is marked selected before the list reaches the view. An empty
                    // list leaves the view and the course list untouched.
                    response.data.list.get(0).isSelect = true;
                    getView().okType(response.data.list);
                    setContentAreasId(response.data.list.get(0).id);
                }


            }
        });
    }

    public void getCourseList() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>(1);
        Api.getInstanceService().getMoreLiveCourseList(params).enqueue(new BaseCallback<DataResponse<CourseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
                if (getView() == null || response == null || response.data == null) {
                    return;
                }
                // Keeps only courses whose liveType is "1", in their original order. For example,
                // types "1", "2", "1" give two courses.
                List<CourseBean> data=new ArrayList<>();
                for(int i=0;i<response.data.list.size();i++){
                    if("1".equals(response.data.list.get(i).liveType)){
                        data.add(response.data.list.get(i));
                    }
                }
                getView().setCourseList(data);
            }
        });
    }



}
