/*
 * Describes a page to load, given a title and a location that is either a direct URL or a file
 * name under the app's assets.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class WebBean implements Serializable {

    public String title;

    private boolean isAssets;
    private String url;

    private String file;

    /**
     * When isAssets is true, the location goes into file and url stays null; otherwise it goes
     * into url and file stays null.
     */
    public WebBean(String title, String url, boolean isAssets) {
        this.title = title;
        this.isAssets = isAssets;
        if (isAssets) {
            this.file = url;
        } else {
            this.url = url;
        }
    }

    private boolean isAssets() {
        return isAssets;
    }


    public String getUrl() {
        return isAssets() ? String.format("file:///android_asset/%s", file) : url;
    }
}
