// Stand-in for Tencent IM's V2TIMGroupChangeInfo (the served imsdk needs Android native libraries): a group profile change.
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
}
