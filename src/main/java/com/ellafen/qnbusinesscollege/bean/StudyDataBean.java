/*
 * Carries study summary counts as strings, plus a list whose element type T is chosen by whoever
 * creates the bean. The four nested static row types can fill that list. None of them has any
 * logic, so numeric values arrive as strings and callers parse them.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class StudyDataBean<T> implements Serializable {

    public String avgStudyUser;
    public String countComUser;
    public String countDeptUser;
    public String countStudyUser;
    public String countSectionExam;
    /**
     * Element type comes from the T of the enclosing bean, so its contents depend on how the bean
     * was declared.
     */
    public List<T> list;


    public static class StudyBIBean implements Serializable{

        /**
         * showCount is a float here and in UserSectionExamBIBean, but an int in SubjectBIBean.
         */
        public float showCount;
        public String createTime;
        public String studyTimes;
    }

    public static class SectionExamBean implements Serializable{

        public String score;
        public String isPass;
        public String passScore;
    }

    public static class SubjectBIBean implements Serializable {

        public int showCount;
        public String subjectName;
        public String studyTimes;
    }

    public static class UserSectionExamBIBean implements Serializable {

        public String score;
        public String passScore;
        public float showCount;
        public String subjectName;
        public String useScore;

    }

}
