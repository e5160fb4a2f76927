/*
 * Wraps one TRTCCloud instance for voice-chatroom co-hosting. init must run before any other
 * instance call, because only init sets mTRTCCloud and attaches the listener. enterRoom and
 * exitRoom each store a one-shot callback that the listener fires when the SDK reports the result.
 * The listener also keeps mIsEnterRoom up to date and forwards errors, remote-user, audio, volume
 * and network events to the delegate.
 */
package com.ellafen.qnbusinesscollege.tx;

import android.content.Context;
import android.os.Bundle;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * 直播连麦（纯语音）：进房、上下麦、静音，并把 TRTC 的回调转给 TRTCServiceDelegate
 */
public class TRTCCloudService {
    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    private static TRTCCloudService sInstance;
    private TRTCCloud mTRTCCloud;
    private TRTCServiceDelegate mDelegate;
    /**
     * Holds only the latest callback: a second enterRoom before the result arrives replaces the
     * first, which is then never called.
     */
    private TXCallback mEnterRoomCallback;
    private TXCallback mExitRoomCallback;
    /**
     * Set only from SDK callbacks, not by enterRoom itself, so it stays false until the enter
     * result arrives.
     */
    private boolean mIsEnterRoom;

    public static synchronized TRTCCloudService getInstance() {
        if (sInstance == null) {
            sInstance = new TRTCCloudService();
        }
        return sInstance;
    }

    public void init(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        mTRTCCloud.setListener(mTRTCListener);
    }

    public void setDelegate(TRTCServiceDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 进房结果通过 callback 返回，code 为 0 表示进房成功
     */
    public void enterRoom(int sdkAppId, String roomId, String userId, String userSig, int role, TXCallback callback) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        params.strRoomId = roomId;
        params.role = role;
        mEnterRoomCallback = callback;
        // The result arrives later through onEnterRoom.
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }

    public void exitRoom(TXCallback callback) {
        mExitRoomCallback = callback;
        mTRTCCloud.exitRoom();
    }

    /**
     * 上麦：切换为主播并开始采集声音
     */
    public void switchToAnchor() {
        // Switches to the anchor role first, then starts capture at speech quality;
        // switchToAudience does the same steps in reverse order.
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
    }

    /**
     * 下麦：停止采集并切换为观众
     */
    public void switchToAudience() {
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
    }

    public void muteLocalAudio(boolean mute) {
        // Unlike switchToAudience, this keeps the anchor role and leaves capture running.
        mTRTCCloud.muteLocalAudio(mute);
    }

    public boolean isEnterRoom() {
        return mIsEnterRoom;
    }

    /**
     * Created with the instance, so init can attach it.
     */
    private final TRTCCloudListener mTRTCListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // result > 0 为进房耗时，< 0 为错误码
            mIsEnterRoom = result > 0;
            if (mEnterRoomCallback != null) {
                // Converts to the TXCallback convention. Any positive elapsed time becomes code 0:
                // for example, 350 gives (0, "enter room success."), while -1 gives (-1, "enter
                // room fail.").
                mEnterRoomCallback.onCallback(result > 0 ? 0 : (int) result, result > 0 ? "enter room success." : "enter room fail.");
                // Cleared so that a later onEnterRoom without a new enterRoom call does not fire
                // it again.
                mEnterRoomCallback = null;
            }
        }

        @Override
        public void onExitRoom(int reason) {
            mIsEnterRoom = false;
            if (mExitRoomCallback != null) {
                // Always reports code 0, whatever the reason.
                mExitRoomCallback.onCallback(0, "exit room success.");
                mExitRoomCallback = null;
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mDelegate != null) {
                // Each forward checks the delegate when the event arrives; events are dropped
                // while none is set.
                mDelegate.onError(errCode, errMsg);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mDelegate != null) {
                mDelegate.onTRTCAnchorEnter(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (mDelegate != null) {
                mDelegate.onTRTCAnchorExit(userId);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mDelegate != null) {
                mDelegate.onTRTCAudioAvailable(userId, available);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mDelegate != null) {
                mDelegate.onUserVoiceVolume(userVolumes, totalVolume);
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mDelegate != null) {
                mDelegate.onNetworkQuality(localQuality, remoteQuality);
            }
        }
    };
}
