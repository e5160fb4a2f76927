/*
 * Detail of one expert entry: profile fields, a video path, ids linking subject, section, class
 * and intro, and share images, all as public String fields.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class ExpertDetailBean implements Serializable {

    public String avatar;
    public String expertName;
    public String position;
    public String views;
    public String startDate;
    public String videoPath;
    public String content;
    public String subjectId;
    public String subjectSectionId;
    public String subjectClassId;
    public String subjectIntroId;
    public String subjectIntroName;
    public String synopsis;
    public String subjectImage;
    public String subjectImageMiniShare;
    //小程序码的base64
    public String miniShareImage;
    public String sysUserId;
}
