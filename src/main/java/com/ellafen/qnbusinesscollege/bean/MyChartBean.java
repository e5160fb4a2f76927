/*
 * One chart slice: a rate and a colour int; the no-argument constructor leaves both zero.
 */
package com.ellafen.qnbusinesscollege.bean;

public class MyChartBean {
    public float rate;
    public int color;

    public MyChartBean() {
    }

    public MyChartBean(float rate, int color) {
        this.rate = rate;
        this.color = color;
    }
}
