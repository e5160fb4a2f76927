/*
 * Exactly one source is set, according to the constructor chosen; the other field stays null, so
 * readers test imageRes against null first.
 */
package com.ellafen.qnbusinesscollege.bean;

/**
 * A banner page showing either a bundled image (imageRes) or one loaded from imageUrl.
 */
public class ImageBannerBean {
    public Integer imageRes;
    public String imageUrl;

    public ImageBannerBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
    }

    public ImageBannerBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
    }
}
