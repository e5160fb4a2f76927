/*
 * Builds and caches two Retrofit ApiService instances, one with a plain Gson and one that
 * serializes nulls. Each getter first runs checkBaseUrl, which drops both caches when the qn.api
 * property changes. It then lazily creates its service through create, where an OkHttp interceptor
 * adds the token header and callbacks are posted to the main thread.
 */
package com.ellafen.qnbusinesscollege.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 入口。接口地址取系统属性 qn.api（默认正式网关），必须只到域名根，
 * 因为 ApiService 里的路径有的带 "/" 有的不带。登录后每个请求都带上 token。
 */
public class Api {
    private static final String DEFAULT_BASE_URL = "https://gateway.app.example/";

    private static String baseUrl;
    private static ApiService service;
    private static ApiService nullService;

    /**
     * Synchronized on the class, a lock shared with getInstanceNullService, so concurrent calls
     * never build a service twice or race with checkBaseUrl's reset.
     */
    public static synchronized ApiService getInstanceService() {
        checkBaseUrl();
        if (service == null) {
            service = create(new Gson());
        }
        return service;
    }

    /**
     * 与 getInstanceService 相同，但 body 中值为 null 的字段也会发送
     */
    public static synchronized ApiService getInstanceNullService() {
        checkBaseUrl();
        if (nullService == null) {
            nullService = create(new GsonBuilder().serializeNulls().create());
        }
        return nullService;
    }

    private static void checkBaseUrl() {
        String url = System.getProperty("qn.api", DEFAULT_BASE_URL);
        // Compares the property with the URL of the cached services; a changed property discards
        // both, so the next call builds them against the new address.
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            service = null;
            nullService = null;
        }
    }

    private static ApiService create(Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request, so a login or logout takes effect without
                        // rebuilding the service; no token header is sent while there is no user
                        // or token.
                        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.accessToken)) {
                            builder.header("token", userInfo.accessToken);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Created from the main looper, so create works from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // 回调回到主线程（Retrofit 只在 Dalvik 上才会自己这么做）
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
