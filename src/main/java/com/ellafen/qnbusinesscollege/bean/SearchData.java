/*
 * Wraps search results as a list of CourseBean items.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    public List<CourseBean> list;
}
