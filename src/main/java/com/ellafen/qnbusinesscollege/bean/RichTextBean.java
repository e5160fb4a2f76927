/*
 * Content entry with id, position, code, name, text and timestamps; list nests more entries and
 * isSelete is local selection state.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RichTextBean implements Serializable {
    public String id;
    public String position;
    public String code;
    public String name;
    public String content;
    public String createTime;
    public String updateTime;
    public String titleName;// 名称（如：成长家规；标题；勋章；勋章标题; lsltb; 规则）
    public String image;//封面图片

    public String growUpImage;

    /**
     * Splits growUpImage, not the image field, on commas into a fixed-size list: "a.png,b.png"
     * gives [a.png, b.png], and trailing empty parts are dropped.
     */
    public List<String> getImage() {
        return Arrays.asList(growUpImage.split(","));
    }

    public String synopsis;//简介
    public List<RichTextBean> list;
    public boolean isSelete;

    public String sectionId="";
}
