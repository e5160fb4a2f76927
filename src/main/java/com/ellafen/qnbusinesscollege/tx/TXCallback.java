package com.ellafen.qnbusinesscollege.tx;

/**
 * IM / TRTC 操作结果回调，code 为 0 表示成功
 */
public interface TXCallback {
    /**
     * TRTCCloudService calls each stored instance at most once.
     */
    void onCallback(int code, String msg);
}
