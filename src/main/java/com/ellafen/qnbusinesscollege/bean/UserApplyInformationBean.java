/*
 * Read-only holder of the sign-up details given before, used to prefill a form; the fields have
 * getters and no setters.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * The sign-up details a user gave before (name, mobile, company, position).
 */
public class UserApplyInformationBean implements Serializable {
    private String name;
    private String moble;
    private String companyName;
    private String position;

    public String getName() {
        return name;
    }

    public String getMoble() {
        return moble;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPosition() {
        return position;
    }
}
