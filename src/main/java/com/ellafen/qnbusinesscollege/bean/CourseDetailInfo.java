/*
 * Holds the detail of one course as a tree: the course's own fields, a list of SectionInfoDTO
 * sections that each own a list of ClassInfoDTO classes, and a separate list of ExpertsDTO
 * entries. Every scalar value is kept as a String, counts and flags included, so any arithmetic or
 * yes/no test has to parse or compare the text where it is used. The outer class and both nested
 * types implement Serializable, so the whole tree can be written out as long as the List
 * implementations it holds are serializable too. The methods are plain accessors with no
 * validation or copying.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDetailInfo implements Serializable {

    private String subjectId;
    private String subjectName;
    /**
     * sectionCount and classCount are stored as received and are never derived from the sizes of
     * sectionInfo or classInfo, so they can disagree with those sizes.
     */
    private String sectionCount;
    private String classCount;
    /**
     * View count kept as text; nothing here parses it.
     */
    private String views;
    private String content;
    private String certificate;
    /**
     * isCollect, isBuy and the completion fields below are flags held as text; nothing here
     * defines their allowed values, so compare them against the exact strings the data carries.
     */
    private String isCollect;
    private String isBuy;
    private String isShowComplete;
    private String selfComplete;
    private String companyComplete;
    private String jumpSubjectId;//要跳转的课程id
    private String subjectImageMiniShare;
    /**
     * Setting isCollect does not touch countCollect, and nothing else here links them, so both
     * have to be set together when the collected state changes.
     */
    private String countShare;
    private String countCollect;
    /**
     * Sections in the order they were set; null until setSectionInfo is called or the field is
     * filled when the object is built.
     */
    private List<SectionInfoDTO> sectionInfo;
    /**
     * Experts for the course, kept apart from the section tree.
     */
    private List<ExpertsDTO> experts;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(String sectionCount) {
        this.sectionCount = sectionCount;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCountShare() {
        return countShare;
    }

    public void setCountShare(String countShare) {
        this.countShare = countShare;
    }

    public String getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public String getSubjectImageMiniShare() {
        return subjectImageMiniShare;
    }

    public void setSubjectImageMiniShare(String subjectImageMiniShare) {
        this.subjectImageMiniShare = subjectImageMiniShare;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ExpertsDTO> getExperts() {
        return experts;
    }

    public void setExperts(List<ExpertsDTO> experts) {
        this.experts = experts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getIsShowComplete() {
        return isShowComplete;
    }

    public void setIsShowComplete(String isShowComplete) {
        this.isShowComplete = isShowComplete;
    }

    public String getSelfComplete() {
        return selfComplete;
    }

    public void setSelfComplete(String selfComplete) {
        this.selfComplete = selfComplete;
    }

    public String getCompanyComplete() {
        return companyComplete;
    }

    public void setCompanyComplete(String companyComplete) {
        this.companyComplete = companyComplete;
    }

    public String getJumpSubjectId() {
        return jumpSubjectId;
    }

    public void setJumpSubjectId(String jumpSubjectId) {
        this.jumpSubjectId = jumpSubjectId;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this course's sections.
     */
    public List<SectionInfoDTO> getSectionInfo() {
        return sectionInfo;
    }

    /**
     * Stores the list by reference; later edits to the passed list are seen here.
     */
    public void setSectionInfo(List<SectionInfoDTO> sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    /**
     * One section of the course; it owns the ClassInfoDTO list for the classes inside it.
     */
    public static class SectionInfoDTO implements Serializable {

        /**
         * This sectionTitle and the one on ClassInfoDTO are separate fields; setting one never
         * changes the other.
         */
        private String sectionTitle;
        private String sectionName;
        /**
         * Flag text for the last studied section; nothing here keeps it set on only one section.
         */
        private String isLastStudySection;
        private String sectionComplete;
        private String sectionId;
        /**
         * Score and exam fields are text; existExam also exists on each class and the two are
         * independent.
         */
        private String maxSectionScore;
        private String existExam;
        /**
         * Null until setClassInfo is called or the field is filled.
         */
        private List<ClassInfoDTO> classInfo;

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getIsLastStudySection() {
            return isLastStudySection;
        }

        public void setIsLastStudySection(String isLastStudySection) {
            this.isLastStudySection = isLastStudySection;
        }

        public String getSectionComplete() {
            return sectionComplete;
        }

        public void setSectionComplete(String sectionComplete) {
            this.sectionComplete = sectionComplete;
        }

        public String getMaxSectionScore() {
            return maxSectionScore;
        }

        public void setMaxSectionScore(String maxSectionScore) {
            this.maxSectionScore = maxSectionScore;
        }

        public String getExistExam() {
            return existExam;
        }

        public void setExistExam(String existExam) {
            this.existExam = existExam;
        }

        public List<ClassInfoDTO> getClassInfo() {
            return classInfo;
        }

        public void setClassInfo(List<ClassInfoDTO> classInfo) {
            this.classInfo = classInfo;
        }

        /**
         * One class within a section; it holds no reference back to its parent, so code that needs
         * the sectionId must carry it alongside.
         */
        public static class ClassInfoDTO implements Serializable {

            private String classId;
            private String className;
            /**
             * Last-studied flag for the class, held as text like the section-level flag.
             */
            private String isLastStudyClass;
            private String sectionTitle;
            private String isStart;
            /**
             * Start date kept as unparsed text; no format is enforced here.
             */
            private String startDate;
            private String maxClassScore;
            private String existExam;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getSectionTitle() {
                return sectionTitle;
            }

            public void setSectionTitle(String sectionTitle) {
                this.sectionTitle = sectionTitle;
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
        }
    }

    /**
     * One expert attached to the course, separate from the section tree.
     */
    public static class ExpertsDTO implements Serializable {

        private String expertId;
        private String expertName;
        private String avatar;
        private String position;
        private String synopsis;

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }
    }
}
