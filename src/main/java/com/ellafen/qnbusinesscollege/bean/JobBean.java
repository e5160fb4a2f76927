package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * Task entry with logo, title, point amount and get_type, all text.
 */
public class JobBean implements Serializable {
    public String logo;
    public String title;
    public String integralNum;
    public String get_type;
}
