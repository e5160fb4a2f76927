// Stand-in for Tencent IM's V2TIMGroupMemberFullInfo (the served imsdk needs Android native libraries): a listed member.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {

    V2TIMGroupMemberFullInfo(V2TIMUserFullInfo profile) {
        super(profile);
    }
}
