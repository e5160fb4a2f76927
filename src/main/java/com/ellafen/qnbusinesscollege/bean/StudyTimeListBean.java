/*
 * Holds one user's own ranking record and a list of ranked entries. Both nested types share name,
 * rank, image, study time and company fields; only UserInfoDTO adds weekTime.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class StudyTimeListBean implements Serializable{

    /**
     * Kept separate from rankList, so the user's own entry may or may not also appear in that
     * list.
     */
    public UserInfoDTO userInfo;
    public List<RankListDTO> rankList;

    public static class UserInfoDTO implements Serializable{

        public String userName;
        public String rank;
        public String headImg;
        public String studyTimes;
        public String companyName;
        public String weekTime;
    }

    public static class RankListDTO implements Serializable{

        public String userName;
        public String rank;
        public String headImg;
        public String studyTimes;
        public String companyName;
    }

}
