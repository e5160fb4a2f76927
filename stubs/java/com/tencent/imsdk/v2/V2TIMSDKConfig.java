// Stand-in for Tencent IM's V2TIMSDKConfig (the served imsdk needs Android native libraries): SDK options (none used).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
