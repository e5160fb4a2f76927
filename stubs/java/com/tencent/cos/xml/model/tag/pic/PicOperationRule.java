// Stand-in for Tencent COS's PicOperationRule (not served here): one image-processing rule (output key, rule text);
// the stand-in does no image processing, so the rule is not kept.
package com.tencent.cos.xml.model.tag.pic;

public class PicOperationRule {

    public PicOperationRule(String fileId, String rule) {
    }
}
