/*
 * Each item in list is itself a StudyWeekBean, so entries can nest to any depth.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class StudyWeekBean implements Serializable {

    public List<StudyWeekBean> list;
    public String companyName;
    public String userId;
    public String name;
    public String headImage;
    public String sumStudyTimes;
}
