/*
 * Sends profile and label requests through Api.getInstanceService() and passes the results to the
 * attached PersonalView. Each request is enqueued asynchronously. Each callback checks getView()
 * for null, because the screen may be gone by the time the answer arrives. The three fetch methods
 * share the same handling: they hand the UserInfo to the view if it is attached, then save it
 * through UserUtils. The update methods only tell the view that the request finished. Only
 * onResponse is overridden, so what happens on a failed request is left to BaseCallback.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class PersonalPresenter extends LifePresenter<PersonalView> {
    public PersonalPresenter() {
    }

    /**
     * The user is saved through UserUtils whether or not a view is attached, so the stored copy is
     * refreshed even after the screen has gone.
     */
    public void getUserInfo() {
        Api.getInstanceService().getUserInfo().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                if (getView() != null) {
                    getView().getUserInfo(response.data);
                }
                UserUtils.getInstance().saveUser(response.data);
            }
        });
    }


    public void updateImgInfo(String headImage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImage", headImage);
        // The map carries only headImage. On response the stored user is refreshed through
        // UserUtils.updateUserInfo() first, and only then is an attached view told updateSuccess.
        Api.getInstanceService().updateUserInfo(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                UserUtils.getInstance().updateUserInfo();
                if (getView() != null) {
                    getView().updateSuccess();
                }
            }

        });
    }

    public void updateImgInfos(String headImage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImage", headImage);
        // Sends the same request as updateImgInfo, but the response is ignored, so neither
        // UserUtils nor the view hears about it.
        Api.getInstanceService().updateUserInfo(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
            }

        });
    }

    public void getStatusGetUserInfo() {
        // Same view-then-save handling as getUserInfo, through the getStatusGetUserInfo endpoint.
        Api.getInstanceService().getStatusGetUserInfo().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                if (getView() != null) {
                    getView().getUserInfo(response.data);
                }
                UserUtils.getInstance().saveUser(response.data);
            }
        });
    }

    //更新用户信息
    public void updataUserInfo(String name, String position, String userCompanyName) {

        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("position", position);
        map.put("userCompanyName", userCompanyName);
        // The returned UserInfo is not read or saved through UserUtils; an attached view only
        // receives ok().
        Api.getInstanceService().getNewbieUpdataUserInfo(map).enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                if (getView() != null) {
                    getView().ok();
                }
            }
        });
    }

    //查询用户信息
    public void getUserInfoNew() {
        // A third fetch path with the same view-then-save handling, using queryUserInfo.
        Api.getInstanceService().queryUserInfo().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                if (getView() != null) {
                    getView().getUserInfo(response.data);
                }
                UserUtils.getInstance().saveUser(response.data);
            }
        });
    }

    //标签列表
    public void queryLabel(String type) {
        Map<String, String> map = new HashMap<>(1);
        map.put("type", type);
        // The same type string is handed back to setLabelData with the result, which lets one view
        // handle answers for different label types.
        Api.getInstanceService().queryLabel(map).enqueue(new BaseCallback<DataResponse<HelpCategoryBean>>() {
            @Override
            public void onResponse(Call<DataResponse<HelpCategoryBean>> call, DataResponse<HelpCategoryBean> response) {
                if (getView() != null) {
                    getView().setLabelData(response.data, type);
                }
            }
        });
    }

    //修改标签列表
    public void updateUserLabel(String labelConfigId, String labelConfigType) {
        // Capacity 1 is only a sizing hint; the map grows to hold both entries put below.
        Map<String, String> map = new HashMap<>(1);
        map.put("labelConfigId", labelConfigId);
        map.put("labelConfigType", labelConfigType);
        Api.getInstanceService().updateUserLabel(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> dataResponse) {
                if (getView() != null) {
                    getView().updateSuccess();
                }
            }
        });
    }

}
