/*
 * Carries a single value, sumStudyUser, kept as a string.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class StudyUserBean implements Serializable {
    public String sumStudyUser;
}
