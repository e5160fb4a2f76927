/*
 * Carries the update library's HTTP traffic over one shared OkHttpClient. GET and POST build an
 * OkHttp request and pass it to request, which reads the whole body as a string. download streams
 * a response into a file. OkHttp calls back on its own threads, so every result is posted through
 * one main-thread Handler. Downloads in flight are kept by URL so that cancelDownload can find
 * them, and each entry is removed when its call ends, whether it succeeds or fails.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求实现（OkHttp），结果回调在主线程
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Fixed at construction, it chooses JSON or form encoding for every POST this instance sends.
     */
    private final boolean mIsPostJson;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from the caller's thread and cleared from OkHttp's threads. Two downloads of the
     * same URL share one key, so the second replaces the first's entry.
     */
    private final Map<String, Call> mDownloadCalls = new ConcurrentHashMap<>();

    /**
     * @param isPostJson POST 时参数以 JSON 发送，否则以表单发送
     */
    public OKHttpUpdateHttpService(boolean isPostJson) {
        mIsPostJson = isPostJson;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and it does so before
        // any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so null becomes the text "null". The
            // parameters are appended to any query the URL already has.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        RequestBody body;
        if (mIsPostJson) {
            // Gson serialises the whole params map as one JSON object, with each key mapped to its
            // value.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = builder.build();
        }
        request(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void request(Request request, final Callback callBack) {
        // enqueue runs the call on OkHttp's dispatcher threads, which is why the results are
        // handed to mHandler before they reach callBack.
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read to a string on the OkHttp thread whatever the status, and only
                // a 2xx status passes it on.
                final String result = response.body().string();
                if (response.isSuccessful()) {
                    mHandler.post(() -> callBack.onSuccess(result));
                } else {
                    // A non-2xx status becomes an IOException that carries only the code, such as
                    // "HTTP 404".
                    mHandler.post(() -> callBack.onError(new IOException("HTTP " + response.code())));
                }
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback) {
        // onStart runs synchronously on the caller's thread, before the request is queued.
        callback.onStart();
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        // The call is registered before enqueue, so a cancel issued right after download returns
        // still finds it.
        mDownloadCalls.put(url, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp reports a cancelled call through onFailure, so cancelDownload also ends
                // here and the caller gets onError.
                mDownloadCalls.remove(url);
                mHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(path);
                // The directory is created when it is missing. The file is opened, and any
                // existing file truncated, before the status is checked.
                dir.mkdirs();
                File file = new File(dir, fileName);
                ResponseBody body = response.body();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case no
                    // progress is posted, and only onSuccess or onError follows.
                    final long total = body.contentLength();
                    long sum = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is a 0..1 fraction: 4096 of 8192 bytes gives 0.5. Each
                            // buffer read posts one message to the main thread.
                            final float progress = sum * 1f / total;
                            mHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    mHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mHandler.post(() -> callback.onError(e));
                } finally {
                    // Runs on success and failure alike, so a finished call never stays in the
                    // map.
                    mDownloadCalls.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Because the entry is removed first, a second cancel for the same URL finds nothing and
        // does nothing.
        Call call = mDownloadCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
