// Stand-in for Tencent COS's PicOperations (not served here): image processing asked for with an upload.
package com.tencent.cos.xml.model.tag.pic;

import java.util.List;

public class PicOperations {
    public final boolean isPicInfo;
    public final List<PicOperationRule> rules;

    public PicOperations(boolean isPicInfo, List<PicOperationRule> rules) {
        this.isPicInfo = isPicInfo;
        this.rules = rules;
    }
}
