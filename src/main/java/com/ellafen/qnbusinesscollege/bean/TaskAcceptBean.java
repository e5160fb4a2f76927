/*
 * Carries a single points value, kept as a string.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class TaskAcceptBean implements Serializable {

    public String points;
}
