/*
 * Describes a named entry with an id, image and content that can nest child entries in list, plus
 * a selection flag.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class TypeBean implements Serializable {

    public String id;
    public String hasSub;
    public String image;
    public String content;
    public String name;
    public List<TypeBean> list;

    public boolean isSelect = false;


    /**
     * Sets only name and selection; every other field, list included, starts null.
     */
    public TypeBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

}
