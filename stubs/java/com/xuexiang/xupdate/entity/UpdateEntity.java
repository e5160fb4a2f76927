// Stand-in for XUpdate's UpdateEntity (not served here): the parsed answer of an update check.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean hasUpdate;
    private boolean force;
    private DownloadEntity downloadEntity;
    private String versionName;
    private String updateContent;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    /**
     * Ignored here; in XUpdate an ignorable update lets the user skip that version.
     */
    public UpdateEntity setIsIgnorable(boolean ignorable) {
        return this;
    }

    public UpdateEntity setDownLoadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        if (downloadEntity == null) downloadEntity = new DownloadEntity();
        downloadEntity.setDownloadUrl(downloadUrl);
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForce() {
        return force;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadEntity == null ? null : downloadEntity.getDownloadUrl();
    }
}
