// Stand-in for Tencent COS's CosXmlService (not served here): sends object requests over HTTP (OkHttp) to the storage
// address: the system property qn.storage when set (object URL = qn.storage + object key), else the service's own
// address for the bucket and region (https://<bucket>.cos.<region>.myqcloud.com/<key>). Requests carry the session
// token of the app's credentials as x-cos-security-token; they are not signed.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;
    private final OkHttpClient client = new OkHttpClient();

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public HttpUrl objectUrl(CosXmlRequest request) {
        String base = System.getProperty("qn.storage");
        if (base == null || base.isEmpty()) {
            base = (config.https ? "https://" : "http://") + request.bucket + ".cos." + config.region + ".myqcloud.com/";
        }
        String key = request.cosPath.startsWith("/") ? request.cosPath.substring(1) : request.cosPath;
        return HttpUrl.get(base).newBuilder().addPathSegments(key).build();
    }

    public Request.Builder newRequest(HttpUrl url) throws QCloudClientException {
        Request.Builder builder = new Request.Builder().url(url);
        QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
        if (credentials instanceof SessionQCloudCredentials && ((SessionQCloudCredentials) credentials).getToken() != null) {
            builder.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
        }
        return builder;
    }
}
