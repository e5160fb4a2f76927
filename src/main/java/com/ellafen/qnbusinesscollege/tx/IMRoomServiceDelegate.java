/*
 * Receives room text and custom messages, member joins and leaves, and room destruction.
 * onRoomDestroy has an empty default, so implementers can leave it out.
 */
package com.ellafen.qnbusinesscollege.tx;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;

/**
 * IMRoomService 的群消息和成员变化回调
 */
public interface IMRoomServiceDelegate {
    void onRoomRecvRoomTextMsg(String roomId, String message, IMUserInfo userInfo);

    void onRoomRecvRoomCustomMsg(String roomId, String message, String cmd, IMUserInfo userInfo);

    void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> memberList);

    void onMemberLeave(String groupId, V2TIMGroupMemberInfo member);

    default void onRoomDestroy(String roomId) {
    }
}
