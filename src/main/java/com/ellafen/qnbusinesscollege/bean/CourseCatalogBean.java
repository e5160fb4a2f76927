/*
 * Holds a course catalog in three levels: catalog totals, a list of sections, and in each section
 * a list of classes with playback paths, state flags and an optional FileBean.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class CourseCatalogBean implements Serializable {

    public String ifRegister;
    public String subjectId;
    public String registerCount;
    public String subjectClassCount;
    public String subjectName;
    public String subjectSectionCount;
    public List<SubjectSection> subjectSection;

    public static class SubjectSection implements Serializable {
        public String subjectSectionName;
        public String subjectSectionLock;
        public String subjectSectionId;
        public String ifExistExam;
        /**
         * Boolean, so it is false until set; the flags above are strings and stay null until set.
         */
        public boolean isExtend;
        public List<SubjectSectionClass> subjectSectionClass;
    }

    public static class SubjectSectionClass implements Serializable {
        public String subjectClassName;
        public String subjectClassId;
        public String duration;
        public String startDate;
        public String isAudition;
        public String voicePath;
        public String videoPath;
        public String isStart;//0开始学习/1正在学习
        public String isLastStudy;//是否学习过 是1不是0
        public String ifExistExam;//是否存在考试1是0否
        public FileBean fileBean;
        public String studyTimesAndPercentage = "0.00%";  //当前视频观看进度
        /**
         * Starts false, unlike the string flag ifExistExam above, which stays null until set.
         */
        public boolean isExam;
    }
}
