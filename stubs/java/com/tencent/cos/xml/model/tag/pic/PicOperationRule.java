// Stand-in for Tencent COS's PicOperationRule (not served here): one image-processing rule (output key, rule text).
package com.tencent.cos.xml.model.tag.pic;

public class PicOperationRule {
    public final String fileId;
    public final String rule;

    public PicOperationRule(String fileId, String rule) {
        this.fileId = fileId;
        this.rule = rule;
    }
}
