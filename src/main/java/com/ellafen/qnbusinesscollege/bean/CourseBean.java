/*
 * Holds one course or live item's display data, mostly as strings; list nests more CourseBean
 * objects, so the same type also serves as a container.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {
    public String id;
    public String name;
    public String subjectImage;
    public String subjectImageBoutique;
    public String subjectClassCount;
    public String subjectSectionCount;
    public String time;
    public String isStudy;
    public String subjectId;
    public String subjectName;
    public String countStudy;
    public String studySchedule;
    public boolean isAudio;
    public boolean isEnroll;
    /**
     * These defaults mean a new instance reads "" or "0" rather than null for these fields.
     */
    public String degreeOfCompletion = "";
    public String courseType = "0";
    public String applyStatus = "0";
    public String expertNames;
    public String imagePath;
    public String image;
    public String contentAreasId;
    public String contentAreasName;
    public String subjectImageApp;
    public String startTime;
    public String endTime="";
    public String type = "";
    public String showTime;
    public String liveType;
    public String liveName;
    public String liveStatus;
    public String duration;
    public String isPsw = "0";
    public String isOkPsw = "0";
    public String title;
    public String remainingDays;
    public String applyNum;
    public String views;
    public String ifCollect;
    public List<CourseBean> list;
    /**
     * Kept as an int, unlike most numeric values here, which are strings.
     */
    public int countdownToStart;
    public String voicePath;
    public String studyUserCount;
    /**
     * The no-argument constructor keeps every field's default.
     */
    public CourseBean() {
    }

    /**
     * Sets only courseType and isEnroll; every other field keeps its default, so, for example,
     * applyStatus stays "0" and name stays null.
     */
    public CourseBean( String courseType,boolean isEnroll) {
        this.courseType = courseType;
        this.isEnroll = isEnroll;
    }
}
