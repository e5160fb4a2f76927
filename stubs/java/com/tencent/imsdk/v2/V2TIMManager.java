// Stand-in for Tencent IM's V2TIMManager (the served imsdk needs Android native libraries): no IM server. Groups,
// profiles and messages live in this process: each V2TIMManager is one signed-in user (getInstance() is the app's own;
// another participant is another instance), a group is created when first joined, and a group message reaches the
// message listeners of the group's other members. Results and events arrive on the main thread. Error codes:
// 6014 not logged in, 6017 bad argument, 10007 not a member, 10013 already a member.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMManager {
    private static final V2TIMManager sInstance = new V2TIMManager();
    private static final V2TIMGroupManager sGroupManager = new V2TIMGroupManager();
    static final Map<String, List<V2TIMManager>> sGroups = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> sProfiles = new HashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSimpleMsgListener> simpleListeners = new ArrayList<>();
    private V2TIMGroupListener groupListener;
    private String loginUser;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return sGroupManager;
    }

    /**
     * Only checks that sdkAppID is non-zero; context, config and listener are ignored, so no
     * connection events ever reach the listener, unlike Tencent IM, which starts the SDK and
     * reports connection state through it.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        return sdkAppID != 0;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Any non-empty userSig is accepted here; Tencent IM checks the signature on its server
        // and fails the login when it is invalid.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            handler.post(() -> callback.onError(6017, "invalid userID or userSig"));
            return;
        }
        loginUser = userID;
        profile(userID);
        handler.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        handler.post(callback::onSuccess);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String userID : userIDList) {
            list.add(profile(userID));
        }
        handler.post(() -> callback.onSuccess(list));
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            handler.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        V2TIMUserFullInfo self = profile(loginUser);
        self.setNickname(info.getNickName());
        self.setFaceUrl(info.getFaceUrl());
        handler.post(callback::onSuccess);
    }

    /**
     * message is ignored here; Tencent IM passes it on as the join request's note when the group
     * needs approval.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null || TextUtils.isEmpty(groupID)) {
            handler.post(() -> callback.onError(loginUser == null ? 6014 : 6017, "can't join group"));
            return;
        }
        List<V2TIMManager> members = sGroups.computeIfAbsent(groupID, k -> new ArrayList<>());
        if (members.contains(this)) {
            handler.post(() -> callback.onError(10013, "already group member"));
            return;
        }
        members.add(this);
        List<V2TIMGroupMemberInfo> entered = Collections.singletonList(memberInfo());
        for (V2TIMManager other : members) {
            if (other != this && other.groupListener != null) {
                handler.post(() -> other.groupListener.onMemberEnter(groupID, entered));
            }
        }
        handler.post(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        List<V2TIMManager> members = sGroups.get(groupID);
        if (members == null || !members.remove(this)) {
            handler.post(() -> callback.onError(10007, "not a group member"));
            return;
        }
        V2TIMGroupMemberInfo left = memberInfo();
        for (V2TIMManager other : members) {
            if (other.groupListener != null) {
                handler.post(() -> other.groupListener.onMemberLeave(groupID, left));
            }
        }
        handler.post(callback::onSuccess);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    /**
     * priority is ignored here, as it is in sendGroupCustomMessage; Tencent IM uses it to decide
     * which messages to keep when a group's message rate is limited.
     */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        send(groupID, callback, (listener, msgID, sender) -> listener.onRecvGroupTextMessage(msgID, groupID, sender, text));
    }

    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        send(groupID, callback, (listener, msgID, sender) -> listener.onRecvGroupCustomMessage(msgID, groupID, sender, customData));
    }

    private interface Delivery {
        void deliver(V2TIMSimpleMsgListener listener, String msgID, V2TIMGroupMemberInfo sender);
    }

    private void send(String groupID, V2TIMValueCallback<V2TIMMessage> callback, Delivery delivery) {
        if (loginUser == null || !isMember(groupID)) {
            handler.post(() -> callback.onError(loginUser == null ? 6014 : 10007, "can't send to group"));
            return;
        }
        String msgID = UUID.randomUUID().toString();
        V2TIMGroupMemberInfo sender = memberInfo();
        for (V2TIMManager other : sGroups.get(groupID)) {
            if (other == this) continue;
            for (V2TIMSimpleMsgListener listener : new ArrayList<>(other.simpleListeners)) {
                handler.post(() -> delivery.deliver(listener, msgID, sender));
            }
        }
        handler.post(() -> callback.onSuccess(new V2TIMMessage()));
    }

    boolean isMember(String groupID) {
        List<V2TIMManager> members = sGroups.get(groupID);
        return members != null && members.contains(this);
    }

    V2TIMGroupMemberInfo memberInfo() {
        return new V2TIMGroupMemberInfo(profile(loginUser));
    }

    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = sProfiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            sProfiles.put(userID, info);
        }
        return info;
    }
}
