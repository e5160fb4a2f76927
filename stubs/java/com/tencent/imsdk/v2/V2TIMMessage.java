// Stand-in for Tencent IM's V2TIMMessage (the served imsdk needs Android native libraries): a sent message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;
}
