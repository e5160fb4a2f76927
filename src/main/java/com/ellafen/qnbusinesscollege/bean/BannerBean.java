/*
 * Holds one banner's names, images, link fields and related ids, all as strings.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String bannerName;
    public String backImage;
    public String bannerImage;
    /**
     * Starts as an empty string, not null.
     */
    public String id="";
    public String linkType;
    public String image;
    public String outHrefLink;
    public String otherId;
    public String subjectId;

    public String inLinkType;
}
