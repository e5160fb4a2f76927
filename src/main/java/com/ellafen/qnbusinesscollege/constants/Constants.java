/*
 * H5 page prefixes, share links, WeChat mini-program page paths and WeChat Work settings. Most are
 * prefixes to which callers append an id, type or height. Where each constant ends decides how the
 * caller joins the next value. sServerDate is the only mutable field, one static value shared by
 * all callers and null until assigned.
 */
package com.ellafen.qnbusinesscollege.constants;

import java.util.Date;

/**
 * H5 页面、分享链接、小程序页面路径和企业微信配置
 */
public class Constants {
    /** 最近一次接口返回的服务器时间 */
    public static Date sServerDate;

    /** 富文本 H5，后接 类型 [+ "&id=" ...] */
    public static final String ROCH_TEXT_HTML = "https://app.example/h5/#/richText?type=";
    /** 直播介绍 H5，后接 liveId */
    public static final String LIVE_HTML = "https://app.example/h5/#/liveContent?liveId=";
    /** 问答详情 H5，后接 id */
    public static final String WEN_QA_DETAIL = "https://app.example/h5/#/QADetail?id=";
    /** 课后测验 H5，后接状态栏高度 */
    public static final String WB_QUIZ = "https://app.example/h5/#/quiz?height=";
    /**
     * Same form as WB_QUIZ: each ends with height= and takes the status bar height.
     */
    public static final String WB_EXAM_QUIZ = "https://app.example/h5/#/examQuiz?height=";
    public static final String WB_QUIZ_COURSE = "https://app.example/h5/#/quizCourse?height=";
    public static final String WB_EXAM_LIST_QUIZ = "https://app.example/h5/#/examList?height=";
    /** 勋章墙 H5，后接 "&..." */
    public static final String WB_MEDAL = "https://app.example/h5/#/medal?from=app";
    /**
     * Already ends with from=app, so further parameters are joined with &.
     */
    public static final String WB_MEDAL_DETAIL = "https://app.example/h5/#/medalDetail?from=app";
    /** 用户协议 "0" / 隐私政策 "1" */
    public static final String WB_USER_AGREEMENT_PRIVACY_POLICY = "https://app.example/h5/#/agreement?type=";

    /** 分享页，后接 type + "&id=" + id */
    public static final String WB = "https://share.example/h5/#/share?type=";
    /** 三分钟短音频分享页，后接 id */
    public static final String WB_MINUTE = "https://share.example/h5/#/shortVideo?id=";
    /** 邀请注册页，后接 userId */
    public static final String WEB_INVITE_REG = "https://share.example/h5/#/inviteRegister?userId=";

    /** 小程序页面 */
    public static final String XCX_COURSE_DETAIL = "pages/course/detail";
    /**
     * These paths end with no query string, unlike the ones ending in ?id= below.
     */
    public static final String XCX_LIVE_DETAIL = "pages/live/detail";
    public static final String XCX_LIVE_DETAIL_PLAYBACK = "pages/live/playback";
    public static final String XCX_DONGJIAN_DETAIL = "pages/tutelage/detail";
    /**
     * Ends with id=, so the id is appended directly.
     */
    public static final String XCX_BUSI = "pages/business/detail?id=";
    public static final String XCX_ACTIVITY_DETAIL = "pages/activity/detail?id=";
    public static final String XCX_SUCCESS = "pages/case/detail?id=";
    public static final String XCX_THREE_DETAIL = "pages/short/detail?id=";

    /** 直播/学习 websocket 地址前缀：系统属性 qn.socket，默认正式地址 */
    public static String getSocketBase() {
        // Returns the qn.socket system property when set, otherwise the built-in default, so a run
        // can point elsewhere without rebuilding.
        return System.getProperty("qn.socket", "wss://websocket.example/");
    }

    /** 微信小程序码接口地址前缀：系统属性 qn.wxapi，默认正式地址 */
    public static String getWxApiBase() {
        // Same pattern, with the qn.wxapi property.
        return System.getProperty("qn.wxapi", "https://api.weixin.qq.com/");
    }

    /** 企业微信 */
    public static String getWeQId() {
        return "YOUR_WXWORK_CORP_ID";
    }

    public static String getWeSecretId() {
        return "YOUR_WXWORK_SECRET";
    }

    public static String getWeAgentId() {
        return "YOUR_WXWORK_AGENT_ID";
    }

    public static String getWeSchemaId() {
        return "YOUR_WXWORK_SCHEMA";
    }
}
