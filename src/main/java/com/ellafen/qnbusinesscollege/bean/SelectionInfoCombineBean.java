/*
 * Holds in one flat object names that CourseDetailInfo spreads over three levels: isShowComplete
 * from the course, sectionId, maxSectionScore, sectionTitle and sectionComplete from
 * SectionInfoDTO, and the class fields from ClassInfoDTO. Nothing here copies values across;
 * whatever builds it must set each field through the setters. existExam exists on both sections
 * and classes in CourseDetailInfo but only once here, so the builder decides which of the two it
 * holds. Unlike the types it mirrors, it is not Serializable.
 */
package com.ellafen.qnbusinesscollege.bean;

public class SelectionInfoCombineBean {

    private String isShowComplete;
    /**
     * ClassInfoDTO has no sectionId of its own, so this field is the only link from a class row
     * back to its section.
     */
    private String sectionId;
    private String maxSectionScore;
    private String classId;
    private String className;
    private String isLastStudyClass;
    private String isStart;
    private String startDate;
    private String maxClassScore;
    private String existExam;
    private String sectionTitle;
    private String sectionComplete;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getIsLastStudyClass() {
        return isLastStudyClass;
    }

    public void setIsLastStudyClass(String isLastStudyClass) {
        this.isLastStudyClass = isLastStudyClass;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getMaxClassScore() {
        return maxClassScore;
    }

    public void setMaxClassScore(String maxClassScore) {
        this.maxClassScore = maxClassScore;
    }

    public String getExistExam() {
        return existExam;
    }

    public void setExistExam(String existExam) {
        this.existExam = existExam;
    }

    public String getIsShowComplete() {
        return isShowComplete;
    }

    public void setIsShowComplete(String isShowComplete) {
        this.isShowComplete = isShowComplete;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionComplete() {
        return sectionComplete;
    }

    public void setSectionComplete(String sectionComplete) {
        this.sectionComplete = sectionComplete;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getMaxSectionScore() {
        return maxSectionScore;
    }

    public void setMaxSectionScore(String maxSectionScore) {
        this.maxSectionScore = maxSectionScore;
    }
}
