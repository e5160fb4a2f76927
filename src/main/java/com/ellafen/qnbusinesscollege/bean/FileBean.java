/*
 * Download record saved by the xUtils database in table file. Each field maps to a column of the
 * same name, and id is the primary key. Because autoGen is false, the id is given by the caller
 * rather than generated. fileType, createTime, size, sizeStr and progress have setters only here,
 * and are read back by the database layer.
 */
package com.ellafen.qnbusinesscollege.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * A downloaded (or downloading) file, kept in the xUtils database. status: 0/2/3 can be started,
 * 1 running, 4 done.
 */
@Table(name = "file")
public class FileBean implements Serializable {
    /**
     * The caller must set a unique id before saving, since the database does not generate one.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "url")
    private String url;
    @Column(name = "fileName")
    private String fileName;
    @Column(name = "fileType")
    private String fileType;
    @Column(name = "createTime")
    private Date createTime;
    @Column(name = "size")
    private long size;
    /**
     * The display text is kept apart from the numeric size, so both must be set together to stay
     * in step.
     */
    @Column(name = "sizeStr")
    private String sizeStr;
    @Column(name = "progress")
    private int progress;
    @Column(name = "status")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check: any int is stored, so keep to the codes listed for the class.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
