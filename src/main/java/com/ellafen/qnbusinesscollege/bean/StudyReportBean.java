/*
 * Holds one user's study report row: id, name, avatar, total and today's study times, and ranking,
 * all as strings.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class StudyReportBean implements Serializable {

    public String userId;
    public String name;
    public String sumStudyTimes;
    public String headImage;
    public String ranking;
    public String todaySumStudyTimes;

}
