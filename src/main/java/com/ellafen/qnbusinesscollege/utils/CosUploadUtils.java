/*
 * Uploads local files to a COS bucket using temporary session credentials carried in a
 * CosInfoBean. initService must run first. It stores the bean in a static field, copies the
 * temporary id, key and token into static strings, and builds an HTTPS CosXmlService whose
 * credential provider reads those strings. uploadWithPicOperation then starts one upload task per
 * file under the bean's path prefix and passes each non-empty access URL to the caller's callback.
 * Because the bean and credentials are static, the most recent initService call on any instance
 * determines the bucket, the prefix and the credentials for all instances.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ellafen.qnbusinesscollege.bean.CosInfoBean;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.pic.PicOperationRule;
import com.tencent.cos.xml.model.tag.pic.PicOperations;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CosUploadUtils {

    /**
     * These static strings are read by ServerCredentialProvider each time it builds credentials.
     */
    public static String tmpSecretId = "";
    //临时密钥SECRETKEY
    public static String tmpSecretKey = "";
    public static String sessionToken = "";
    private CosXmlService cosXmlService;
    private static CosInfoBean mCosInfoBean;
    private Context context;

    /**
     * The region is fixed. If cosInfoBean.param is null, the static credentials keep whatever
     * values an earlier call set.
     */
    public void initService(Context context, CosInfoBean cosInfoBean) {
        String region = "ap-shanghai";
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .builder();
        this.context = context;
        mCosInfoBean = cosInfoBean;
        if (mCosInfoBean.param != null) {
            tmpSecretId = mCosInfoBean.param.tmpSecretId;
            tmpSecretKey = mCosInfoBean.param.tmpSecretKey;
            sessionToken = mCosInfoBean.param.token;
        }
        //使用自定义的密钥托管方式
        ServerCredentialProvider credentialProvider = new ServerCredentialProvider();
        // The service is created with the provider, not with credential values, so credentials are
        // read when the SDK asks for them.
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
    }

    /**
     * Each call creates its own TransferManager over the shared cosXmlService, so initService must
     * already have run or cosXmlService and mCosInfoBean are null.
     */
    public void uploadWithPicOperation(List<String> path, List<String> cosPath, final UploadImgUtil.ImgUpload uploaded) {
        //创建上传对象
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String bucket = mCosInfoBean.bucketName;
        String resultPath = mCosInfoBean.path;
        Log.i("terry", "bucket:" + bucket);
        // path and cosPath are parallel lists paired by index, and cosPath must have at least
        // path.size() entries. For example, prefix "img" with name "a.jpg" gives the key
        // "img/a.jpg".
        for (int i = 0; i < path.size(); i++) {
            String cosPaths = mCosInfoBean.path + "/" + cosPath.get(i);
            Log.i("terry", "cosPath:" + cosPaths);
            String srcPath = path.get(i);

            //普通上传
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPaths, srcPath);
            // The tasks start without waiting for each other, so success callbacks can arrive in
            // any order and not in list order.
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, null);

            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // A success with an empty access URL produces no callback, and failures are
                    // only logged, so the caller cannot count on one callback per file.
                    if (!TextUtils.isEmpty(cosxmlUploadTaskResult.accessUrl)){
                        Log.i("terry", cosxmlUploadTaskResult.accessUrl);
                        uploaded.onSuccess(cosxmlUploadTaskResult.accessUrl);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                    if (clientException != null) {
                        Log.i("terry", "_onFail" + "onFail_" + clientException.errorCode);
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * Uploads a fixed cache file to a fixed bucket with a picture-processing rule attached. The
     * rule asks the service to store a processed copy under the rule's object name, alongside the
     * original.
     */
    private void putObjectWithWatermark() {
        // 创建 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 初始化对象存储空间与文件路径
        final String cosPath = "exampleobject"; //格式如 cosPath = "exampleobject.txt";
        String srcPath = new File(context.getCacheDir(),
                "exampleobject.jpg").toString(); // 本地文件绝对路径

        // 初始化文件处理参数
        List<PicOperationRule> rules = new LinkedList<>();
        rules.add(new PicOperationRule("examplewatermarkobject",
                "watermark/3/type/1/image/aHR0cDovL2V4YW1wbGVzLTEyNTEwMDAw"));
        PicOperations picOperations = new PicOperations(true, rules);

        // 创建 PutObjectRequest 对象
        final PutObjectRequest putObjectRequest = new PutObjectRequest("examplebucket-1250000000", cosPath, srcPath);
        putObjectRequest.setPicOperations(picOperations);

        transferManager.upload(putObjectRequest, null);
    }

    /**
     * Downloads a fixed object into the external cache directory with a processing query attached
     * to the request.
     */
    private void downloadObjectWithWatermark() {
        // 创建 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 本地文件目录和新文件名
        String fileDir = context.getExternalCacheDir().toString();
        String fileName = "exampleobject";

        // 获取应用上下文
        Context appContext =  context.getApplicationContext();

        // 创建 GetObjectRequest 对象
        GetObjectRequest getObjectRequest = new GetObjectRequest("examplebucket-1250000000", "exampleobject", fileDir, fileName);

        getObjectRequest.addQuery("watermark/3/type/3/text/dGVuY2VudCBjbG91ZA==", null);

        // 获取文件
        transferManager.download(appContext, getObjectRequest);
    }


    /**
     * 自定义的密钥托管方式
     */
    public class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * A new credential set is built on each fetch from the current static strings and is valid
         * for 300 seconds from now, so a fetch after initService picks up the newest values.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

          long expiredTime = System.currentTimeMillis() / 1000 + 300;
          long startTime = System.currentTimeMillis() / 1000;
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }

}
