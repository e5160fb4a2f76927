/*
 * Short video or audio item: text fields, a downloaded-file record, a nested list, and local
 * isPlay and isAudio flags that both start false.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class ShortVideoBean implements Serializable {

    public String id;
    public String name;
    public String imagePath;
    public String content;
    public String countStudy;
    public String ifCollect;
    public String isDelete;
    public String studyUserCount;
    public String duration;
    public String voicePath;

    public FileBean downFile;
    public List<ShortVideoBean> list;

    public Boolean isPlay = false;

    public boolean isAudio;
    /**
     * True only when ifCollect is exactly "1"; null or any other text gives false.
     */
    public boolean isCollect() {
        return "1".equals(ifCollect);
    }

}
