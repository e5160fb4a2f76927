/*
 * Reading category whose list starts as an empty list, so entries can be added without a null
 * check; isSelete starts false.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedReadingsBean implements Serializable {

    public String id;                   //id
    public String index;                //排序
    public String name;
    public String readingImage;         //分类图片
    public boolean isSelete = false;    //是否选中

    //专题下的专辑
    public List<SelectedReadingsBean> list = new ArrayList<>();

}
