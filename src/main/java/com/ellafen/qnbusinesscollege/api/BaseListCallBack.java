/*
 * Variant of BaseCallback whose failures all end in onResponse(null, null): onFailure(int) is
 * overridden to do so, and the parent's transport-failure path reaches it through onFailure(500).
 * Reply handling matches the parent except that a body 401 always redirects to login and a body
 * message is toasted without an empty check.
 */
package com.ellafen.qnbusinesscollege.api;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseListCallBack<T> extends BaseCallback<T> {

    public BaseListCallBack() {
    }

    public BaseListCallBack(boolean isShowMsg) {
        super(isShowMsg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Constants.sServerDate = response.headers().getDate("date");
        onComplete();
        if(response.isSuccessful()){
            T data = response.body();
            //请求成功
            if(((DataResponse)data).code == 200){
                onResponse(call,data);
                return;
            }else if(((DataResponse)data).code == 401){
                // Unlike the parent, no URL is exempt from this redirect.
                App.getAppContext().skipToLogin();
                UserUtils.getInstance().clearUser();
                return;
            }
            RxToast.showToastShort(((DataResponse)data).msg);
            // Reaches the override below, so subclasses then get onResponse(null, null).
            onFailure(-1);
        }else if(response.code()<500){
            // 客户端错误统一处理
            String msg = "请求失败,请检查网络";
            try {
                if(response.code()==401) {
                    RxToast.showToastShort("登录失效");
                    App.getAppContext().skipToLogin();
                    UserUtils.getInstance().clearUser();
                }else if(response.code() == 404){
                    RxToast.showToastShort("页面不存在或已被删除");
                }
                msg = response.errorBody().string();
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }finally {
                if(isShowMsg&&!TextUtils.isEmpty(msg)){
                    RxToast.info(msg);
                }
                onFailure(response.code());
            }
        }else{
            onFailure(response.code());
        }
    }

    @Override
    public void onFailure(int code) {
        // The (T) cast picks the abstract two-argument overload instead of the Response<T> one;
        // subclasses must accept a null call and null data.
        onResponse(null,(T) null);
    }
}
