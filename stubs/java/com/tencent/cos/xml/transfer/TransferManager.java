// Stand-in for Tencent COS's TransferManager (not served here): PUTs a local file to the object's URL, or GETs an
// object into a local file, through the CosXmlService's HTTP client.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * uploadId resumes a multipart upload in the real service; the stand-in always uploads whole files, and
     * does no image processing (PicOperations).
     */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(request);
        File file = new File(request.srcPath);
        HttpUrl url = service.objectUrl(request);
        Request.Builder builder;
        try {
            builder = service.newRequest(url);
        } catch (QCloudClientException e) {
            task.finish(null, new CosXmlClientException(-1, e.getMessage()), null);
            return task;
        }
        if (!file.isFile()) {
            task.finish(null, new CosXmlClientException(-1, "file not found: " + request.srcPath), null);
            return task;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        service.getClient().newCall(builder.put(RequestBody.create(mediaType, file)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                task.finish(null, new CosXmlClientException(-1, e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    COSXMLUploadTask.COSXMLUploadTaskResult result = new COSXMLUploadTask.COSXMLUploadTaskResult();
                    result.accessUrl = url.toString();
                    task.finish(result, null, null);
                } else {
                    task.finish(null, null, new CosXmlServiceException("HTTP " + response.code()));
                }
            }
        });
        return task;
    }

    /**
     * Returns nothing here, and a failed request or a credential error is dropped without a trace,
     * so callers cannot learn whether the file arrived; Tencent COS's download returns a
     * COSXMLDownloadTask that reports success or failure to a listener.
     */
    public void download(Context context, GetObjectRequest request) {
        HttpUrl.Builder url = service.objectUrl(request).newBuilder();
        for (Map.Entry<String, String> query : request.queries.entrySet()) {
            url.addQueryParameter(query.getKey(), query.getValue());
        }
        Request.Builder builder;
        try {
            builder = service.newRequest(url.build());
        } catch (QCloudClientException e) {
            return;
        }
        service.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        r.body().source().readAll(Okio.sink(new File(request.savePath, request.saveFileName)));
                    }
                }
            }
        });
    }
}
