/*
 * Drives the WeChat side of account binding through UMShareAPI and the app's server API. Binding
 * runs getPlatformInfo, turns the returned profile into bind parameters and posts them. Unbinding
 * first deletes the local WeChat authorization and, once that completes, asks the server to cancel
 * the binding. Server replies go back to the screen through BindAccountView and trigger a
 * user-info refresh.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind;

import android.app.Activity;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BindAccountPresenter extends LifePresenter<BindAccountView> {

    /**
     * 解绑微信
     *
     * @param activity
     */
    public void quit(Activity activity) {
        // Only onComplete acts here. The server unbind is sent only after the local authorization
        // is removed, so an errored or cancelled removal sends nothing.
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                cancelBindWeChat();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        /** 清除微信授权*/
        mShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 绑定微信
     *
     * @param activity
     */
    public void wxLogin(Activity activity) {
        // Uses the shared authListener field, which a field initializer sets, so it exists before
        // any call.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Maps the platform's keys to the server's: openid to appOpenId, unionid to unionId,
            // name to nickName and iconurl to headImage. A key missing from data is stored as
            // null.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("appOpenId", data.get("openid"));
            params.put("unionId", data.get("unionid"));
            params.put("nickName", data.get("name"));
            params.put("headImage", data.get("iconurl"));
            bindWeChat(params);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 取消微信绑定
     */
    public void cancelBindWeChat() {

        Api.getInstanceService().cancelBindWeChat().enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The view can be detached before the reply arrives, so it is checked first. The
                // toast and the refresh run either way.
                if (getView() != null) {
                    getView().wxQuitOk();
                }
                ToastUtils.showToast("解绑成功");
                UserUtils.getInstance().updateUserInfo();
            }
        });
    }

    /**
     * 绑定微信
     */
    public void bindWeChat(HashMap map) {
        Api.getInstanceService().bindWeChat(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // Same order as in cancelBindWeChat: label first, then toast and refresh.
                if (getView() != null) {
                    getView().wxBindOk();
                }
                ToastUtils.showToast("绑定成功");
                UserUtils.getInstance().updateUserInfo();
            }
        });
    }

}
