// Stand-in for Tencent COS's PicOperations (not served here): image processing asked for with an upload; the stand-in
// does none, so the rules are not kept.
package com.tencent.cos.xml.model.tag.pic;

import java.util.List;

public class PicOperations {

    public PicOperations(boolean isPicInfo, List<PicOperationRule> rules) {
    }
}
