// Stand-in for Tencent IM's V2TIMGroupMemberInfo (the served imsdk needs Android native libraries): a group member.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;

    V2TIMGroupMemberInfo(V2TIMUserFullInfo profile) {
        userID = profile.userID;
        nickName = profile.getNickName();
        faceUrl = profile.getFaceUrl();
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
