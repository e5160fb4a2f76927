/*
 * The same type serves as the wrapper of a list answer, whose list holds the series, and as each
 * series entry with its id and name.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course series; the list request nests the series in list. show ("0"/"1") answers whether the
 * study percentage is shown.
 */
public class CourseSeriesBean implements Serializable {
    private String id;
    private String seriesName;
    private List<CourseSeriesBean> list;
    /**
     * A text flag, not a boolean: compare it with "1" or "0".
     */
    public String show;

    public String getId() {
        return id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public List<CourseSeriesBean> getList() {
        return list;
    }
}
