/*
 * Home tab entry with every data value as text; list nests more tabs, and isSelect starts false on
 * each new instance.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTabBean implements Serializable {
    public String createTime;
    public String id;
    public String index;
    public String isDelete;
    public String tabContent;
    public String tabImage;
    public String tabName;
    public String tabType;
    public String updateTime;
    public List<HomeTabBean> list;

    public boolean isSelect = false;//点击

}
