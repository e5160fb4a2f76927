// Stand-in for Tencent COS's CosXmlRequest (not served here): an object request in a bucket.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
