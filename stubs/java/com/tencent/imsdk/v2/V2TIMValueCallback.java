// Stand-in for Tencent IM's V2TIMValueCallback (the served imsdk needs Android native libraries): a call's result value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
