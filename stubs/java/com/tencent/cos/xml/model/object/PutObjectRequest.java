// Stand-in for Tencent COS's PutObjectRequest (not served here): upload of a local file.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.tag.pic.PicOperations;

public class PutObjectRequest extends CosXmlRequest {
    public final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    /** Not kept: the stand-in does no image processing. */
    public void setPicOperations(PicOperations picOperations) {
    }
}
