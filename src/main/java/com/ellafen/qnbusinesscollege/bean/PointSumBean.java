/*
 * Single-field carrier for the points total, kept as a String rather than a number.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class PointSumBean implements Serializable {
    /*
                "sumPoints":"当前积分"
     */
    public String sumPoints;
}
