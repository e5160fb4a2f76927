/*
 * Serializable holder of string fields for one socket message. Every field is public and may be
 * null, and only lookTimes has a normalising getter.
 */
package com.tencent.liteav.demo.superplayer.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SocketMessageBean implements Serializable {

    public String headImage;
    public String code;
    public String subjectId;
    public String liveNum;
    public String liveId;
    public String otherId;
    public String userId;
    public String type;
    public String ifFinish;
    public String status;//socket上下线
    public String data;
    public String name;
    public String lookTimes;//记录学习时间
    public String playbackSpeed;

    /**
     * Returns lookTimes as a canonical integer string. "007" gives "7" and "+5" gives "5". Null,
     * empty, "1.5" or a value beyond the int range gives "0".
     */
    public String getLookTimes() {
        if (TextUtils.isEmpty(lookTimes)){
            return "0";
        }else {
            try {
                int nums=Integer.parseInt(lookTimes);
                return nums+"";
            }catch (NumberFormatException e){
                e.printStackTrace();
                return "0";
            }
        }
    }

    public class SocketMessageBeanData{
        public String streamType;//区分直播与回放
        public String eventType;
    }

}
