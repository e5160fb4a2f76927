package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * Flags such as isSignToday and isComplete are text compared as strings, not booleans.
 */
public class MineInfoBean implements Serializable {

    public String nickName;
    public String weekStudyTimes;//本周学习
    /**
     * Text flag like its neighbours.
     */
    public String isShowInvite;
    public String isSignToday;//是否签到 是 / 否
    public String memberLevel;//会员等级
    public String certificateCount;//证书
    public String memberTitle;//会员头衔
    public String headImage;
    public String medalCount;//勋章数量
    public String isComplete;//否/是
    public String subjectCount;//课程总数
    public String icon;//会员等级icon
}
