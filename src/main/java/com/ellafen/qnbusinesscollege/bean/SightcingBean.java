/*
 * Featured item with duration, image, titles, subject name and views as text; list nests more
 * items.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

//微课精选
public class SightcingBean implements Serializable {
    public String duration;
    public String id;
    public String image;
    public String subTitle;
    public String subjectName;
    public String title;
    public String views;
    public List<SightcingBean> list;
}
