// Stand-in for Tencent COS's GetObjectRequest (not served here): download of an object to a local file.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetObjectRequest extends CosXmlRequest {
    public final String savePath;
    public final String saveFileName;
    public final Map<String, String> queries = new LinkedHashMap<>();

    public GetObjectRequest(String bucket, String cosPath, String savePath, String saveFileName) {
        super(bucket, cosPath);
        this.savePath = savePath;
        this.saveFileName = saveFileName;
    }

    public void addQuery(String key, String value) {
        queries.put(key, value);
    }
}
