/*
 * Wraps the V2TIM instant-messaging SDK as one shared instance that logs a user in, joins a single
 * group treated as a "room", and forwards group events to one delegate. Calls must follow an
 * order: init stores the Context that login hands to initSDK, enterRoom assumes a logged-in
 * session, and logout is refused while in a room. exitRoom quits the group, clears room state and
 * then logs out. Login and room flags and the current user and room ids live in plain fields that
 * both the public methods and the SDK callbacks read and write. Results reach callers through
 * TXCallback with 0 for success and CODE_ERROR, 999 or the SDK's own code on failure.
 */
package com.ellafen.qnbusinesscollege.tx;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends V2TIMSDKListener so the instance itself can be passed to initSDK as the SDK listener; no
 * connection callbacks are overridden here, so the base class behaviour applies.
 */
public class IMRoomService extends V2TIMSDKListener {
    private static final String TAG            = "IMRoomService";
    /**
     * Used for local precondition failures and for enterRoom failures, where the SDK's code
     * survives only inside the message text.
     */
    private static final int    CODE_ERROR     = -1;

    /**
     * Created lazily in getInstance and then reused, so every field below is shared by all callers
     * in the process.
     */
    private static IMRoomService sInstance;

    /**
     * Must be set through init before login, because initSDK receives it and login does not check
     * it.
     */
    private Context     mContext;
    private boolean     mIsInitIMSDK;
    private boolean     mIsLogin;
    /**
     * Only meaningful together with mIsLogin; isEnterRoom requires both flags.
     */
    private boolean     mIsEnterRoom;
    /**
     * These ids start as empty strings rather than null, so equals and isEmpty in isOwner and in
     * the message listener do not throw before login or room entry.
     */
    private String      mSelfUserId    = "";
    private String      mOwnerUserId   = "";
    /**
     * Filled asynchronously by getSelfInfo after an SDK login, and overwritten locally by
     * setSelfProfile before the server answers.
     */
    private String      mSelfUserName;
    private String      mRoomId        = "";

    private IMRoomServiceDelegate                  mDelegate;
    private VoiceRoomSimpleListener                mSimpleListener = new VoiceRoomSimpleListener();
    private LiveRoomGroupListener                  mGroupListener  = new LiveRoomGroupListener();
    /**
     * Keyed by user id; isOnSeat reads only the keys.
     */
    private Map<String, IMSeatInfo> mTXSeatInfoMap  = new HashMap<>();

    public static synchronized IMRoomService getInstance() {
        if (sInstance == null) {
            sInstance = new IMRoomService();
        }
        return sInstance;
    }

    private IMRoomService() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setDelegate(IMRoomServiceDelegate delagate) {
        mDelegate = delagate;
    }

    /**
     * If the SDK already reports the same user logged in, success is reported without a network
     * login. Otherwise a login held by this object returns 999, and only then does the SDK log in.
     * Example: logged in as "a", login("a") gives 0 at once, while login("b") gives 999.
     */
    public void login(final int sdkAppId, final String userId, final String userSig, final TXCallback callback) {

        Log.e(TAG, "userId："+userId);
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // initSDK runs on every attempt, including the shortcut path below.
        mIsInitIMSDK = V2TIMManager.getInstance().initSDK(mContext, sdkAppId, config, this);
        if (!mIsInitIMSDK) {
            Log.e(TAG, "init im sdk error.");

            if (null != callback) {
                callback.onCallback(CODE_ERROR, "init im sdk error.");
            }
            return;
        }

        // Checked before isLogin so that the same user succeeds again. This path skips
        // getSelfInfo, so mSelfUserName keeps whatever value it already had.
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && loginUser.equals(userId)) {
            mIsLogin = true;
            mSelfUserId = userId;
            Log.e(TAG, "login im success.");
            if (null != callback) {
                callback.onCallback(0, "login im success.");
            }
            return;
        }

        if (isLogin()) {
            Log.e(TAG, "start login fail, you have been login, can't login twice.");
            if (null != callback) {
                callback.onCallback(999, "start login fail, you have been login, can't login twice.");
            }
            return;
        }

        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "login im fail, code:" + i +" msg:" + s);
                if (null != callback) {
                    callback.onCallback(i, s);
                }
            }

            @Override
            public void onSuccess() {

                mIsLogin = true;
                mSelfUserId = userId;
                Log.e(TAG, "login im success.");
                // Runs after mSelfUserId is assigned, because getSelfInfo builds its request from
                // that field.
                getSelfInfo();
                if (null != callback) {
                    callback.onCallback(0, "login im success.");
                }
            }
        });
    }

    private void initIMListener() {
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleListener);
    }

    private void unInitImListener() {
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
    }

    /**
     * Requests one profile and reads the first element of the result. An error leaves
     * mSelfUserName unchanged.
     */
    private void getSelfInfo() {
        List<String> list = new ArrayList<>();
        list.add(mSelfUserId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                mSelfUserName = v2TIMUserFullInfos.get(0).getNickName();
            }
        });
    }
    /**
     * Reads members of the current room, so before enterRoom the request uses an empty group id.
     * The argument i is passed to the SDK as the paging sequence, with 0 as the filter.
     */
    public void getAllUserInfo(long i, final V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback){
        V2TIMManager.getGroupManager().getGroupMemberList(mRoomId,0,i, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int i, String s) {
                if (null != callback) {
                    callback.onError(i,s);
                }
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                if (null != callback) {
                    callback.onSuccess(v2TIMGroupMemberInfoResult);
                }
            }
        });
    }

    /**
     * Both guards answer CODE_ERROR without contacting the SDK. The flags and mSelfUserId are
     * cleared only on SDK success; on failure the object still counts as logged in.
     */
    public void logout(final TXCallback callback) {
        if (!isLogin()) {
            Log.e(TAG, "start logout fail, not login yet.");
            if (null != callback) {
                callback.onCallback(CODE_ERROR, "start logout fail, not login yet.");
            }
            return;
        }

        if (isEnterRoom()) {
            Log.e(TAG, "start logout fail, you are in room:" + mRoomId +", please exit room before logout.");
            if (null != callback) {
                callback.onCallback(CODE_ERROR, "start logout fail, you are in room:" + mRoomId +", please exit room before logout.");
            }
            return;
        }

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "logout fail, code:" + i +" msg:" + s);
                if (null != callback) {
                    callback.onCallback(i, s);
                }
            }

            @Override
            public void onSuccess() {
                mIsLogin = false;
                mSelfUserId = "";
                Log.e(TAG, "logout im success.");
                if (null != callback) {
                    callback.onCallback(0, "login im success.");
                }
            }
        });
    }

    /**
     * The local name is stored before the request, so mSelfUserName changes even when setSelfInfo
     * later fails.
     */
    public void setSelfProfile(String userName, String avatarURL, final TXCallback callback) {
        if (!isLogin()) {
            Log.e(TAG, "set profile fail, not login yet.");
            if (null != callback) {
                callback.onCallback(CODE_ERROR, "set profile fail, not login yet.");
            }
            return;
        }

        mSelfUserName = userName;
        V2TIMUserFullInfo v2CurrentUserProfile = new V2TIMUserFullInfo();
        v2CurrentUserProfile.setNickname(userName);
        v2CurrentUserProfile.setFaceUrl(avatarURL);
        V2TIMManager.getInstance().setSelfInfo(v2CurrentUserProfile, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "set profile code:" + i + " msg:" + s);
                if (null != callback) {
                    callback.onCallback(i, s);
                }
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "set profile success.");
                if (null != callback) {
                    callback.onCallback(0, "set profile success.");
                }
            }
        });
    }

    /**
     * cleanStatus runs first, so the previous room's id and entry flag are dropped even if this
     * join fails. The room counts as entered only after the join and then the attribute fetch both
     * succeed.
     */
    public void enterRoom(final String roomId, final TXCallback callback) {
        cleanStatus();

        mRoomId = roomId;
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // This code is routed into the same success path, so it goes on to register the
                // group listener and fetch attributes just like a normal join.
                if (code == 10013) {
                    onSuccess();
                } else {
                    Log.e(TAG, "join group error, enter room fail. code:" + code +" msg:" + desc);
                    if (null != callback) {
                        callback.onCallback(CODE_ERROR, "join group error, enter room fail. code:" + code +" msg:" + desc);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The group listener is set before the attribute fetch, so member events can reach
                // the delegate while mIsEnterRoom is still false.
                V2TIMManager.getInstance().setGroupListener(mGroupListener);
                V2TIMManager.getGroupManager().getGroupAttributes(roomId, null, new V2TIMValueCallback<Map<String, String>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On this failure mIsEnterRoom stays false, so exitRoom, sendRoomTextMsg
                        // and logout's room check behave as if no room was entered.
                        Log.e(TAG, "get group attrs error, enter room fail. code:" + code + " msg:" + desc);
                        if (null != callback) {
                            callback.onCallback(CODE_ERROR, "get group attrs error, enter room fail. code:" + code + " msg:" + desc);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> attr_map) {

                        // Text messages are delivered only from here until exitRoom removes this
                        // listener. Entering twice without exiting keeps it registered once.
                        initIMListener();
                        mIsEnterRoom = true;

                        if (null != callback) {
                            callback.onCallback(0, "enter room success.");
                        }

                        Log.e(TAG, "enter room success: " + roomId);
                    }
                });
            }
        });
    }

    /**
     * If quitGroup fails, the text listener is still removed but the room state is kept, so
     * isEnterRoom stays true and exitRoom can be called again.
     */
    public void exitRoom(final TXCallback callback) {
        if (!isEnterRoom()) {
            Log.e(TAG, "not enter room yet, can't exit room.");
            if (null != callback) {
                callback.onCallback(CODE_ERROR, "not enter room yet, can't exit room.");
            }
            return;
        }

        V2TIMManager.getInstance().quitGroup(mRoomId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "exit room fail, code:" + code +" msg:" + desc);
                unInitImListener();
                if (null != callback) {
                    callback.onCallback(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "exit room success.");
                unInitImListener();
                // cleanStatus must come before logout, because logout refuses while isEnterRoom is
                // true.
                cleanStatus();
                //退出房间就logout
                IMRoomService.getInstance().logout(null);
                if (null != callback) {
                    callback.onCallback(0, "exit room success.");
                }
            }
        });
    }

    /**
     * Answers only from mTXSeatInfoMap and makes no SDK call.
     */
    public boolean isOnSeat(String userId) {
        return mTXSeatInfoMap.containsKey(userId);
    }

    /**
     * Guarded by isEnterRoom, so it needs both a login and a completed enterRoom.
     */
    public void sendRoomTextMsg(final String msg, final TXCallback callback) {
        if (!isEnterRoom()) {
            Log.e(TAG, "send room text fail, not enter room yet.");
            if (null != callback) {
                callback.onCallback(CODE_ERROR, "send room text fail, not enter room yet.");
            }
            return;
        }

        V2TIMManager.getInstance().sendGroupTextMessage(msg, mRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "sendGroupTextMessage error " + code + " msg:" + msg);
                if (null != callback) {
                    callback.onCallback(code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (null != callback) {
                    callback.onCallback(0, "send group message success.");
                }
            }
        });
    }

    /**
     * Unlike sendRoomTextMsg, no room check is made; the bytes use the platform default charset,
     * matching the decoding in onRecvGroupCustomMessage.
     */
    public void sendGroupMsg(String msg, final TXCallback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(msg.getBytes(), mRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "sendGroupMsg error " + code + " msg:" + desc);
                if (null != callback) {
                    callback.onCallback(code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (null != callback) {
                    callback.onCallback(0, "send group message success.");
                }
            }
        });
    }
    public boolean isLogin() {
        return mIsLogin;
    }

    /**
     * Requiring mIsLogin too means a stale room flag never counts once the user is logged out.
     */
    public boolean isEnterRoom() {
        return mIsLogin && mIsEnterRoom;
    }

    public String getOwnerUserId() {
        return mOwnerUserId;
    }

    /**
     * Always false while the owner id is empty, and cleanStatus empties it on each room entry and
     * exit.
     */
    public boolean isOwner() {
        return !mOwnerUserId.isEmpty() && mSelfUserId.equals(mOwnerUserId);
    }

    /**
     * Resets only room state; login flags and user fields are left as they are.
     */
    private void cleanStatus() {
        mIsEnterRoom = false;
        mRoomId = "";
        mOwnerUserId = "";
    }

    /**
     * Receives messages for every group, but drops those whose group id differs from mRoomId, so
     * only the current room's messages reach the delegate.
     */
    private class VoiceRoomSimpleListener extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // The sender is logged before the group filter, so messages from other groups also
            // appear in the log.
            Log.e(TAG, "im get text msg group:" + groupID + " userid :" + sender.getUserID() + " text:" + text);
            if (!groupID.equals(mRoomId)) {
                return;
            }
            if (null != mDelegate) {
                mDelegate.onRoomRecvRoomTextMsg(mRoomId, text,null);
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {

            if (!groupID.equals(mRoomId)) {
                return;
            }
            String data = new String(customData);
        }
    }

    /**
     * Unlike the message listener, member enter and leave events go to the delegate without
     * checking the group id against mRoomId.
     */
    private class LiveRoomGroupListener extends V2TIMGroupListener {

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            if (null != mDelegate) {
                mDelegate.onMemberEnter(groupID, memberList);
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (null != mDelegate) {
                mDelegate.onMemberLeave(groupID, member);
            }

        }

        /**
         * Only logs; room flags and mRoomId are left unchanged, so isEnterRoom can still be true
         * after this event.
         */
        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                Log.e(TAG, "recv room destroy msg");

        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
            super.onGroupInfoChanged(groupID, changeInfos);
        }
    }
}
