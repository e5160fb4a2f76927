/*
 * Department node with an id and title; list holds child departments of the same type, forming a
 * tree.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentBean implements Serializable {
    public String id;
    public String title;
    public List<DepartmentBean> list;

}
