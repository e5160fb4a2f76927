// Stand-in for Tencent IM's V2TIMGroupMemberInfoResult (the served imsdk needs Android native libraries): one page of
// a group's members; nextSeq 0 means there is no further page.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;
    private final long nextSeq;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList, long nextSeq) {
        this.memberInfoList = memberInfoList;
        this.nextSeq = nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }
}
