// Stand-in for Tencent IM's V2TIMGroupManager (the served imsdk needs Android native libraries): member lists and
// attributes of the in-process groups, asked as the app's own user (V2TIMManager.getInstance()).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private static final int PAGE_SIZE = 100;

    V2TIMGroupManager() {
    }

    /**
     * filter is ignored here and every member is listed; Tencent IM uses it to pick members by
     * role.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager self = V2TIMManager.getInstance();
        if (!self.isMember(groupID)) {
            self.handler.post(() -> callback.onError(10007, "not a group member"));
            return;
        }
        List<V2TIMManager> members = V2TIMManager.sGroups.get(groupID);
        List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
        int end = (int) Math.min(members.size(), nextSeq + PAGE_SIZE);
        for (int i = (int) nextSeq; i < end; i++) {
            page.add(new V2TIMGroupMemberFullInfo(V2TIMManager.profile(members.get(i).getLoginUser())));
        }
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult(page, end < members.size() ? end : 0);
        self.handler.post(() -> callback.onSuccess(result));
    }

    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager self = V2TIMManager.getInstance();
        if (!self.isMember(groupID)) {
            self.handler.post(() -> callback.onError(10007, "not a group member"));
            return;
        }
        // Always an empty map here, and keys are ignored, unlike Tencent IM, which returns the
        // group's stored attributes.
        self.handler.post(() -> callback.onSuccess(new HashMap<>()));
    }
}
