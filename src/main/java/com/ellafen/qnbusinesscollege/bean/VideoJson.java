/*
 * Holds five video source strings, HQ, HD, SD, fileUrl and HLS, each behind a plain getter and
 * setter pair. There are no checks or defaults, so an unset value reads back as null.
 */
package com.ellafen.qnbusinesscollege.bean;

public class VideoJson{
    private String HQ;
    private String HD;
    private String SD;
    private String fileUrl;
    private String HLS;

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    public String getHD() {
        return HD;
    }

    public void setHD(String HD) {
        this.HD = HD;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getHLS() {
        return HLS;
    }

    public void setHLS(String HLS) {
        this.HLS = HLS;
    }

    /**
     * Lists all five fields in declaration order, each in single quotes; an unset field prints as
     * null, for example HQ='null'.
     */
    @Override
    public String toString() {
        return "VideoJson{" +
                "HQ='" + HQ + '\'' +
                ", HD='" + HD + '\'' +
                ", SD='" + SD + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", HLS='" + HLS + '\'' +
                '}';
    }
}
