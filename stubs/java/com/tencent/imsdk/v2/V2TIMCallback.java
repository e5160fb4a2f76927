// Stand-in for Tencent IM's V2TIMCallback (the served imsdk needs Android native libraries): a call's result.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
