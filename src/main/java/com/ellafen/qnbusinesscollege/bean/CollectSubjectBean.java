/*
 * Holds a subject's name, counts, images, dates and expert as strings; list holds more instances
 * of this class, so one type serves as both item and container.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class CollectSubjectBean  implements Serializable {
    public String name;
    public String subjectClassCount;
    public String subjectSectionCount;
    public String id;
    public String subjectImage;
    public String subjectImageBoutique;
    public String isListing;
    public String subjectImageLive;
    public String startDate;
    public String expertName;
    public List<CollectSubjectBean> list;
}
