/*
 * Plain holder for one playback session's ids, start and end times, and finish flag; type starts
 * as SUBJECT.
 */
package com.tencent.liteav.demo.superplayer.model.entity;

public class MediaPlayRecord {

    public String liveId;//直播id
    public String type="SUBJECT";//类型，默认SUBJECT
    public String otherId;
    public String subjectId;//主题ID
    public String startTime;//一个播放会话的开始时间
    public String endTime;//一个播放会话的结束时间
    public String ifFinish;//是否完成过这个主题
}
