/*
 * Search result row for a course or tutoring item; isAudio is a local boolean that starts false,
 * unlike the text fields.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class SearchCourseBean implements Serializable {

    public String id;
    public String imagePath; // 封面图
    public String title;  //课程/辅导课
    public String subtitle;// 标签
    public String time; //时间
    public String count;// 人数
    public String ifCollect;
    public String type;

    public boolean isAudio; //是否是音频
}
