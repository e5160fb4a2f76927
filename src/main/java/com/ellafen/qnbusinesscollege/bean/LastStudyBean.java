package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * Both counts are text, not numbers; nothing here parses them.
 */
public class LastStudyBean implements Serializable {
    /**
     * subjectId	课程id
     * subjectName	课程名称
     * subjectClassCount	课程课次总数
     * subjectSectionCount	课程章节总数
     * subjectImageTutelage	课程图片
     */
    public String subjectId;
    public String subjectName;
    public String subjectClassCount;
    public String subjectSectionCount;
    public String subjectImageTutelage;
}
