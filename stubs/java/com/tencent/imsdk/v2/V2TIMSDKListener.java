// Stand-in for Tencent IM's V2TIMSDKListener (the served imsdk needs Android native libraries): connection events,
// which the in-process stand-in never has.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
