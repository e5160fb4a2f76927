// Stand-in for TRTC's TRTCCloud (the served LiteAVSDK needs Android native libraries): no audio and no server. It keeps
// whether it is in a room and answers enter and exit through the listener on the main thread; entering
// without an app id, user, signature or room fails as the SDK does (onError, then onEnterRoom with a negative code).
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TRTCCloud {
    private static TRTCCloud sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;

    /**
     * Context unused here; the SDK needs it to initialise.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        boolean valid = params.sdkAppId != 0 && !TextUtils.isEmpty(params.userId)
                && !TextUtils.isEmpty(params.userSig) && !TextUtils.isEmpty(params.strRoomId);
        inRoom = valid;
        handler.post(() -> {
            if (listener == null) return;
            if (!valid) listener.onError(-1, "invalid enter room params", null);
            // Success gives 1, not the SDK's milliseconds taken; failure gives -1, not a specific
            // code.
            listener.onEnterRoom(valid ? 1 : -1);
        });
    }

    public void exitRoom() {
        boolean wasIn = inRoom;
        inRoom = false;
        handler.post(() -> {
            if (wasIn && listener != null) listener.onExitRoom(0);
        });
    }

    public void switchRole(int role) {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }
}
