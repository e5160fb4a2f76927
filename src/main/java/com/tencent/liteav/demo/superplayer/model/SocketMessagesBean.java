/*
 * Serializable holder of a socket message whose data field is a nested SocketMessageBeanData
 * object rather than a string.
 */
package com.tencent.liteav.demo.superplayer.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SocketMessagesBean implements Serializable {

    public String headImage;
    public String code;
    public String subjectId;
    public String liveNum;
    public String liveId;
    public String otherId;
    public String userId;
    public String type;
    public String ifFinish;
    public String lookTimes;//记录学习时间

    /**
     * Applies the same normalising rule: null or empty gives "0", "042" gives "42", and "abc" or
     * any value over 2147483647 gives "0".
     */
    public String getLookTimes() {
        if (TextUtils.isEmpty(lookTimes)) {
            return "0";
        } else {
            try {
                int nums = Integer.parseInt(lookTimes);
                return nums + "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0";
            }
        }
    }

    public SocketMessageBeanData data;

    /**
     * Non-static inner class, so creating it directly needs an outer SocketMessagesBean instance.
     */
    public class SocketMessageBeanData {
     public String rtmp;//推流地址
     public String eventType;
     public String cameraStatus;//直播间状态
     public String streamType;
    }

}
