// Stand-in for XUpdate's DownloadEntity (not served here): where the new version is downloaded from.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String downloadUrl;

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * Ignored here; XUpdate shows download progress in a notification.
     */
    public DownloadEntity setShowNotification(boolean showNotification) {
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
