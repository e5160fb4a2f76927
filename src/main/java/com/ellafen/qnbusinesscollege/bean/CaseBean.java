/*
 * Serializable data object for activities, camps and cases, with qa_ fields for
 * question-and-answer shares and a nested list of the same type for answers that wrap several
 * items.
 */
package com.ellafen.qnbusinesscollege.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * An activity, business camp or success case, also used as the data of every share sheet.
 */
public class CaseBean implements Serializable {
    public String id;
    public String name;
    public String image;
    public String content;
    /**
     * Kept as text, so compare it with "0" as a string rather than parsing it.
     */
    public String isApply;//0 未报名
    public String xcxPath;
    public String downPath;
    public String videoPath;
    public String wxMiniShareImage;
    public String miniShareImageUrl;
    public String jsonParam;
    public String medalNum;
    public String subjectId;

    public String qa_title;
    public String qa_desc;
    public String qa_headImage;
    public String qa_personName;
    public String qa_url;

    public List<CaseBean> list;

    // Share pictures made on the device; transient keeps them out of JSON parsing.
    public transient Bitmap miniQrImage;
    /**
     * transient also keeps these Bitmaps out of Java serialization, so after passing the bean in
     * an Intent or Bundle they come back null.
     */
    public transient Bitmap miniShareImage;
    public transient Bitmap userHeadImage;
    public transient Bitmap wholePostBitmap;

    public CaseBean() {
    }

    public CaseBean(String name, String image, String content) {
        this.name = name;
        this.image = image;
        this.content = content;
    }

    /**
     * Delegates to the three-argument constructor, then adds the id.
     */
    public CaseBean(String id, String name, String image, String content) {
        this(name, image, content);
        this.id = id;
    }
}
