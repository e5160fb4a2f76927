/*
 * Course entry shaped like LiveBackBean but with subjectImageTutelage; isOkPsw starts as "0" and
 * list nests more entries.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineTutelageBean implements Serializable {

    public String isPsw;
    public String isOkPsw = "0";
    public String subjectImageTutelage;
    public String subjectName;
    public String subjectClassCount;
    public String subjectSectionCount;
    public String subjectId;
    public List<OnlineTutelageBean> list;
}
