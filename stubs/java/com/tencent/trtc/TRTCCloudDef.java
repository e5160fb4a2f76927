// Stand-in for TRTC's TRTCCloudDef (the served LiteAVSDK needs Android native libraries): the room parameters,
// roles, scene and quality constants, and the volume and network-quality records.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
    }

    /**
     * Empty here; the SDK's holds userId and volume.
     */
    public static class TRTCVolumeInfo {
    }

    public static class TRTCQuality {
    }
}
