/*
 * Holds a user's account, profile, company, tag-list and video SDK fields. Two helpers pick a
 * display name from nickName, name and mobile, in that order.
 */
package com.ellafen.qnbusinesscollege.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    public String id;
    public String userId;
    public String accessToken;
    public String mobile;
    public String name;
    public String nickName;
    public String image;
    public String isBindMobile;
    public String isBindWeChat;

    public String userCompanyName;
    public String email;
    public String isComplete;
    public String position;
    public String companyName;
    public String companyId;
    public String headImage;
    public List<PersonalInfoBean.TagDTO> industryArray;
    public List<PersonalInfoBean.TagDTO> deptArray;
    public List<PersonalInfoBean.TagDTO> positionArray;

    public String industryName;
    public String deptName;
    public String positionName;
    public String sumStudyTimes;
    public String companyHeadImage;

    public String industryId;
    public String deptId;
    public String positionId;

    //视频SDK
    public String userSig;
    public int sdkAppId;

    //用户云点数
    public String points;

    public String adminRole= "";

    /**
     * Uses nickName, or name when nickName is null or empty, then keeps the first four chars. For
     * example, an empty nickName and name "Alexander" give "Alex". If both are empty, name is
     * returned unchanged, null included.
     */
    public String getName4(){
        String key = this.nickName;
        if (TextUtils.isEmpty(key)){
            key = this.name;
        }

        if (!TextUtils.isEmpty(key)){
            if (key.length() > 4){
                key = key.substring(0, 4);
            }
        }
        return key;
    }

    /**
     * Returns the first non-empty of nickName and name, otherwise mobile as is, which may be null
     * or empty. Unlike getName4, it does not shorten the result.
     */
    public String getName(){
        if (!TextUtils.isEmpty(this.nickName)){
            return this.nickName;
        }else if (!TextUtils.isEmpty(this.name)){
            return this.name;
        }else {
            return this.mobile;
        }
    }
}
