// Stand-in for Tencent COS's COSXMLUploadTask (not served here): one running upload; its result reaches the listener
// on the HTTP worker thread, also when the listener is set after the upload has ended.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Unlike the SDK's upload task, this stub has no progress or state listeners and no pause, resume
 * or cancel; it only stores one result for the listener.
 */
public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean done;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
            if (!done) return;
        }
        deliver();
    }

    void finish(CosXmlResult result, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        synchronized (this) {
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
            done = true;
            if (listener == null) return;
        }
        deliver();
    }

    private void deliver() {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
