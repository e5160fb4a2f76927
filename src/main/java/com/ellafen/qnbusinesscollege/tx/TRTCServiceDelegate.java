/*
 * Receives the co-hosting events that TRTCCloudService forwards: errors, per-user volumes, network
 * quality, remote users entering or leaving, and audio becoming available.
 */
package com.ellafen.qnbusinesscollege.tx;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * TRTCCloudService 的连麦房间回调
 */
public interface TRTCServiceDelegate {
    void onError(int errCode, String errMsg);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    /**
     * Called for every remote user who enters, whatever their role.
     */
    void onTRTCAnchorEnter(String userId);

    void onTRTCAnchorExit(String userId);

    void onTRTCAudioAvailable(String userId, boolean available);

    void onStreamEventType(String userId, String eventType);
}
