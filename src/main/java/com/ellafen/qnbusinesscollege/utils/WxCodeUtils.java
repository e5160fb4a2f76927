/*
 * Fetches a mini program code image as a Bitmap in two asynchronous steps. getMiniQr first gets an
 * access token from the app's own API, then posts the caller's JSON to the wxa/getwxacodeunlimit
 * endpoint with that token and decodes the reply. Results arrive through QRListener, and the token
 * passes between the steps through TokenListener. A second token route asks the WeChat token
 * endpoint directly over OkHttp. WxBean carries the token under both field spellings: getToken
 * reads access_token and getWxToken reads accessToken.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WxCodeUtils {

    /**
     * paramJson is sent unchanged as the request body, so it must already be the JSON the endpoint
     * expects. The try only catches exceptions thrown while starting the token request; failures
     * inside the asynchronous callbacks are not caught here.
     */
    public static void getMiniQr(final String paramJson, final QRListener listener){
        try {
            getWxToken(new TokenListener() {
                @Override
                public void qrToken(String token) {
                    getQr(paramJson,token,listener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response body into WxBean and passes access_token on. A network failure is
     * ignored, so the listener is not called on that path.
     */
    private static void getToken(final TokenListener tokenListener) throws Exception {
        String url = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET";
        OkHttpClient client=new OkHttpClient.Builder().readTimeout(7676, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .build();
        Request request=new Request.Builder().url(url).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WxBean wxBean =JSONUtils.fromJson(response.body().string(),WxBean.class);
                if (tokenListener!=null){
                    tokenListener.qrToken(wxBean.access_token);
                }

            }
        });
    }

    private static void getWxToken(TokenListener tokenListener) throws Exception {
        HashMap<String,String> paramMap=new HashMap<>(1);
        paramMap.put("appId","YOUR_WX_APP_ID");
        // A failed request goes only to BaseCallback's own failure handling, so the QR listener is
        // not called on that path.
        Api.getInstanceNullService().wechatToken(paramMap).enqueue(new BaseCallback<DataResponse<WxBean>>() {
            @Override
            public void onResponse(retrofit2.Call<DataResponse<WxBean>> call, DataResponse<WxBean> response) {
                if (tokenListener!=null){
                    // This route reads the camelCase accessToken field, unlike getToken, which
                    // reads access_token.
                    tokenListener.qrToken(response.data.accessToken);
                }
            }

            @Override
            public void onFailure(int code) {
                super.onFailure(code);
            }
        });
    }


    private static void getQr(final String paramJson, String token,final QRListener listener) {
        // The token travels as a query parameter appended to the base that Constants.getWxApiBase
        // returns.
        final String url = Constants.getWxApiBase() + "wxa/getwxacodeunlimit?access_token=" + token;
        OkHttpClient client=new OkHttpClient.Builder().readTimeout(7676, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,paramJson);
        Request request=new Request.Builder().url(url).post(requestBody).build();
        Call call=client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so QRListener receives its result
        // off the main thread and must switch threads before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    // A network failure is reported to the listener as a null bitmap.
                    listener.qrCode(null);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = response.body().byteStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();//初始化一个输出流存储附件
                byte[] buffer = new byte[1024]; //1K的缓存
                int count;
                // Copies the whole body into memory in 1 KB reads, because decodeByteArray needs
                // the complete image bytes.
                while ((count = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, count);
                }
                byteArrayOutputStream.close();
                inputStream.close();
                byte[] topicPicFileData = byteArrayOutputStream.toByteArray();
                // BitmapFactory returns null when the bytes are not a decodable image, such as a
                // JSON error reply, so the listener can also get null here.
                Bitmap beforebitmap = BitmapFactory.decodeByteArray(topicPicFileData, 0, topicPicFileData.length);
                if (listener!=null){
                    listener.qrCode(beforebitmap);
                }
            }
        });
    }

    public interface QRListener{
        void qrCode(Bitmap bitmap);
    }

    public interface TokenListener{
        void qrToken(String token);
    }
    /**
     * Non-static inner class holding only the two token fields, one per response spelling.
     */
    public class WxBean implements Serializable {
        private String access_token;
        private String accessToken;

    }

}
