/*
 * Holds one class video's data: ids, name, video, audio, image and knowledge paths, duration,
 * audition and completion flags, and playback times. Every field is a String. All fields except
 * isBuy are private and are read or written only through plain getter and setter pairs, which
 * store and return the reference unchanged without checks.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class ClassVideoDetailBean implements Serializable {
    private String classId;

    private String className;

    private String videoPath;

    private String voicePath;

    private String videoImagePath;

    /**
     * Duration and the time fields below are text; callers must parse them before doing
     * arithmetic, and they are null when never set.
     */
    private String duration;

    /**
     * Flag fields such as this one and isComplete are strings too, so comparisons must use string
     * equality rather than boolean tests.
     */
    private String isAudition;

    private String fileId;

    private String knowledgePath;

    private String isComplete;

    private String lookTimes;

    private String auditionTimes;

    private String userStudyId;

    private String subjectId;

    /**
     * Public with no accessor pair, unlike the other fields, and starts as "0" rather than null,
     * so reads on a new instance do not see null.
     */
    public String isBuy = "0";


    /**
     * Getters return the stored reference; setters accept null.
     */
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

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVideoImagePath() {
        return videoImagePath;
    }

    public void setVideoImagePath(String videoImagePath) {
        this.videoImagePath = videoImagePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getKnowledgePath() {
        return knowledgePath;
    }

    public void setKnowledgePath(String knowledgePath) {
        this.knowledgePath = knowledgePath;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getLookTimes() {
        return lookTimes;
    }

    public void setLookTimes(String lookTimes) {
        this.lookTimes = lookTimes;
    }

    public String getAuditionTimes() {
        return auditionTimes;
    }

    public void setAuditionTimes(String auditionTimes) {
        this.auditionTimes = auditionTimes;
    }

    public String getUserStudyId() {
        return userStudyId;
    }

    public void setUserStudyId(String userStudyId) {
        this.userStudyId = userStudyId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
