package com.tencent.liteav.demo.superplayer;

/**
 * Callback contract: onLookTimes takes subject id and playback speed strings, and isXuanfu takes
 * one boolean.
 */
public interface StudyDataInterface {
    void onLookTimes(String subjectId,String playbackSpeed);
    //是否显示悬浮窗
    void isXuanfu(boolean s);
}
