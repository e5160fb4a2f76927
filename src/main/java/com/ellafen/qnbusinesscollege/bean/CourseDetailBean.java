/*
 * Holds a live room or course detail, mostly as strings: stream and replay addresses, timing
 * values, ids, counts, flags and experts. Helper methods turn some of these strings into ints or
 * booleans. getLookTimes falls back to 0 on any text it cannot parse, while the three time getters
 * return 0 only for null or empty text.
 */
package com.ellafen.qnbusinesscollege.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间详情
 */
public class CourseDetailBean implements Serializable {
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 视频直播流地址
     */
    public String liveVideo;
    /**
     * 视频回放地址
     */
    public String liveBackVideo;
    /**
     * 视频播放起始时间
     */
    public String liveVideoPlayTime;
    /**
     * 摄像头推流地址
     */
    public String cameraStream;
    /**
     * 摄像头流状态 0未开启 1开启
     */
    public String cameraStatus;
    /**
     * 屏幕共享流地址
     */
    public String screenStream;
    /**
     * 关闭报名时间
     */
    public String closeRegister;
    /**
     * 直播开始时间
     */
    public String startDate;
    /**
     * 是否存在签到 0是存在签到 1不存在签到
     */
    public String isShowSign;
    /**
     * 是否开始 0未开始 1已开始
     */
    public String isStart;
    /**
     * 直播id
     */
    public String liveId;
    /**
     * 直播编号
     */
    public String liveNum;
    /**
     * 声音文件路径
     */
    public String voicePath;
    /**
     * 视频文件路径
     */
    public String videoPath;
    /**
     * 视频缩略图文件路径
     */
    public String videoImagePath;

    /**
     * 简介
     */
    public String content;

    /**
     * 专家列表
     */
    public List<ExpertBean> experts;

    /**
     * 分享图片文件路径
     */
    public String miniShareImage;
    /**
     * 缩略图
     */
    public String image;
    /**
     * 课程名称
     */
    public String name;
    /**
     * 浏览量
     */
    public String views;
    /**
     * 课时数
     */
    public String subjectClassCount;
    /**
     * 章节数
     */
    public String subjectSectionCount;
    /**
     * 报名人数
     */
    public String applyNum;

    /**
     * 课程（根据课程id）
     */
    public String subjectId;
    /**
     * 课时播放记录id
     */
    public String userStudyId;
    /**
     * 节id
     */
    public String subjectClassId;
    /**
     * 直播课程id
     */
    public String otherId;
    /**
     * 章节id
     */
    public String subjectSectionId;
    /**
     * 章节是否锁住 0锁住 1不锁
     */
    public String subjectSectionLock;
    /**
     * 课时简介id
     */
    public String subjectIntroId;
    /**
     * 播放进度
     */
    public String lookTimes;
    /**
     * 试看播放进度
     */
    public String auditionTimes;
    /**
     * 倒计时
     */
    public int countdownToStart;
    /**
     * 是否购买 0否 1是
     */
    public String ifBuy;
    /**
     * 是否收藏
     */
    public String ifCollect;
    /**
     * 是否可以开始试看 0否 1是
     */
    public String isAudition;
    /**
     * 当前学习课件地址
     */
    public String studyPath;
    /**
     * 展示样式 1直播中、即将直播、直播回放 2已结束、未购买、重新购买 3可以报名
     */
    public String showTime;
    /**
     * 封面图片
     */
    public String subjectImage;
    /**
     * 封面图片(正文)
     */
    public String filePath;
    /**
     * 封面图片(分享用)
     */
    public String subjectImageMiniShare;
    /**
     * 报名状态 0未报名 1已报名
     */
    public String applyStatus;

    /**
     * 注册 0关闭注册直播间 1开启注册直播间
     */
    public String openRegister;
    public String liveType;
    public String liveStatus;


    /**
     * 允许举手 0不允许 1允许
     */
    public String isAllowHandsUp ="0";
    /**
     * 视频信息
     */
    public VideoJson videoJson;

    /**
     * Examples: null or "" gives 0 and "120" gives 120; "1.5" or "abc" make parseInt throw, which
     * is caught here, so they also give 0.
     */
    public int getLookTimes() {
        if (TextUtils.isEmpty(lookTimes)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(lookTimes);
            } catch (NumberFormatException e) {
                // The stack trace is printed and the method still returns 0, so callers never
                // receive the exception.
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * True only for exactly "1"; null, "0" or any other text gives false, since equals is called
     * on the literal.
     */
    public boolean isBuy() {
        return "1".equals(ifBuy);
    }

    /**
     * True when the field is "0", which its doc marks as a sign-in being present; "1", null or any
     * other text gives false.
     */
    public boolean isShowSign() {
        return "0".equals(isShowSign);
    }

    /**
     * 这个时间是秒
     */
    public int getLiveVideoPlayTime() {
        // Only null or empty text maps to 0; other text goes straight to parseInt, so "90" gives
        // 90 and non-numeric text throws NumberFormatException to the caller.
        if (TextUtils.isEmpty(liveVideoPlayTime)) {
            return 0;
        } else {
            return Integer.parseInt(liveVideoPlayTime);
        }
    }


    /**
     * 这个时间是秒（0是直播未注册，才显示这个时间。用来确定，进入直播的时间
     */
    public int getOpenRegister() {
        // Same conversion as getLiveVideoPlayTime: null or "" gives 0, "1" gives 1, and
        // non-numeric text throws.
        if (TextUtils.isEmpty(openRegister)) {
            return 0;
        } else {
            return Integer.parseInt(openRegister);
        }
    }

    /**
     * 这个时间是秒
     */
    public int getCloseRegister() {
        // Same conversion again; "3600" gives 3600.
        if (TextUtils.isEmpty(closeRegister)) {
            return 0;
        } else {
            return Integer.parseInt(closeRegister);
        }
    }

}
