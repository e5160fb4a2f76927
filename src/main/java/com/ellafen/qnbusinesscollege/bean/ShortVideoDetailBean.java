/*
 * Detail of one short video; isCollect() is true only when ifCollect is exactly "1", and null
 * gives false.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class ShortVideoDetailBean implements Serializable {

    public String id;
    public String name;
    public String imagePath;
    public String content;
    public String duration;
    public String voicePath;
    public String ifCollect;          // 是否收藏
    public FileBean downFile;

    public boolean isCollect() {
        return "1".equals(ifCollect);
    }

}
