/*
 * Groups an id, a list position, a page number and an index string into one value, all set through
 * its single constructor.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class AudioIdBean implements Serializable {

    public String id;
    public int position;
    public int page;
    public String index;

    public AudioIdBean(String id, int position, int page, String index) {
        this.id = id;
        this.position = position;
        this.page = page;
        this.index = index;
    }
}
