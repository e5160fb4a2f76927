/*
 * Sign-in settings: image, share flag and points, all as text.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class SignConfigInfoBean implements Serializable {

    public String signImg;
    public String isShare;
    public String points;

}
