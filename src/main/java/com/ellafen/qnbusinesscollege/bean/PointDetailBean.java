/*
 * One points change record with type, amount and content as text; list nests more records.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class PointDetailBean implements Serializable {

    public String id;
    public String type;
    public String changePoints;
    public String content;
    public String createTime;
    public List<PointDetailBean>list;

}
