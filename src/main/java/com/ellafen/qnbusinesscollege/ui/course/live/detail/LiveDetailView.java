/*
 * Declares what the live-course detail screen offers its presenter (a Mosby MvpView): loading and
 * showing course data, switching the head video, socket messages, closing the live, sharing,
 * playback speed, and mic-link, stream-event, subscription and hand-raise updates.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

interface LiveDetailView extends MvpView {
    //设置直播数据
    void setLiveDetail(CourseDetailBean data);

    //更新头部视频
    void updateHeadUrl(String url,String userId,String userName,String mobile);

    //获取直播信息
    void getLiveDetail();

    //信息发送socket
    void sendSocketMessage(String data);

    //关闭直播课程
    void closeLive();

    //信息分享
    void updateShareUrl(CourseDetailBean data);

    //获取播放速度
    String getPlaybackSpeed();

    void onUserLinkMic(String userId, String nickName, String streamId);

    void onUserNotLinkMic(String userId, String nickName);

    void onStreamEventType(String eventType, String streamId);

    void subscribeOk(String streamId);

    void setIsAllowHandsUp(String isAllowHandsUp);

    void updateHandType(int isHandsUp);
}
