/*
 * Carries an app version record whose two string flags are turned into booleans by helper methods.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public String id;
    public String name;
    public String number;
    public String content;
    public String downloadUrl;
    public String publishTime;
    public String isForce;
    public String isUpdate;

    /**
     * True only when isForce is exactly "1"; null or any other value gives false.
     */
    public Boolean isForce() {
        return "1".equals(isForce);
    }
    /**
     * True only when isUpdate is exactly "0"; null or any other value gives false.
     */
    public Boolean isUpdate() {
        return "0".equals(isUpdate);
    }
}
