/*
 * Video detail whose id and video have getters, while videoJson is public with no getter.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * A benchmark-share detail: the video and its renditions per quality.
 */
public class SightcingDetailBean implements Serializable {
    private String id;
    private String video;
    public VideoJson videoJson;

    public String getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }
}
