/*
 * Retrofit callback base that sends a reply to the abstract onResponse(call, data) only when its
 * body code is 200, and everything else to the onFailure(int) hook. Both Retrofit entry points
 * hide the loading dialog via onComplete first, and a 401 sends the app to login and clears the
 * stored user, apart from one endpoint. Bodies are cast to DataResponse without a check.
 */
package com.ellafen.qnbusinesscollege.api;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LoadingDialog;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    /**
     * Only decides whether a 4xx reply's error-body text is shown as a toast.
     */
    protected boolean isShowMsg = true;

    public BaseCallback() {
    }

    public BaseCallback(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Stored in a shared static before any branch, so failed replies update it too.
        Constants.sServerDate = response.headers().getDate("date");
        onComplete();
        if(response.isSuccessful()){
            T data = response.body();
            //请求成功
            if(((DataResponse)data).code == 200){
                onResponse(call,data);
                return;
            }else if(((DataResponse)data).code == 401){
                // A body 401 from the evaluate-list endpoint is dropped quietly, with no login
                // redirect and no onFailure call.
                if(call.request()!=null&&!call.request().url().toString().contains("subject_api/api/v1/subject/evaluate/list")){
                    App.getAppContext().skipToLogin();
                    UserUtils.getInstance().clearUser();
                }
                return;
            }
            if(!TextUtils.isEmpty(((DataResponse)data).msg)){
                ToastUtils.showToast(((DataResponse)data).msg);
            }
            // -1 marks a business failure: HTTP succeeded but the body code was neither 200 nor
            // 401.
            onFailure(-1);
        }else if(response.code()<500){
            // 客户端错误统一处理
            String msg = "请求失败,请检查网络";
            // Only codes under 500 reach this branch. A reply of 500 or above is passed
            // to onFailure by the branch below.
            try {
                if(response.code()==401) {
                    ToastUtils.showToast("登录失效");
                    App.getAppContext().skipToLogin();
                    UserUtils.getInstance().clearUser();
                }else if(response.code() == 404){
                    ToastUtils.showToast("页面不存在或已被删除");
                }
                // The error body replaces the default message; if reading it throws, the default
                // text stays and is still shown.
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
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls return here, before onComplete, so they neither hide the loading dialog
        // nor reach onFailure(int).
        if(call.isCanceled())
            return;
        t.printStackTrace();
        onComplete();
        // ConnectException is a subclass of SocketException, so it must be tested first to get its
        // own message.
        if(t instanceof ConnectException){
            ToastUtils.showToast("连接失败");
        }else if(t instanceof SocketException||t instanceof SocketTimeoutException){
            ToastUtils.showToast("请求超时");
        }else if(t instanceof IllegalStateException) {
            ToastUtils.showToast("解析异常");
        }
        if(!NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity())){
            ToastUtils.showToast("网络连接异常，请检查您的网络");
        }
        onFailure(500);
    }

    public void onComplete(){
        LoadingDialog.get().hideLoading();
    }

    /**
     * Codes passed in: the HTTP status for non-2xx replies, -1 for a business failure, 500 for
     * transport errors.
     */
    public void onFailure(int code){}

    public abstract void onResponse(Call<T> call,T response);
}
