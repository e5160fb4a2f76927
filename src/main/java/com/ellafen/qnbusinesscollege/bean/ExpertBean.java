/*
 * Expert record that can also hold a list of further ExpertBean entries, so the one class serves
 * as both item and list wrapper.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertBean implements Serializable {

    public String expertId;
    public String expertNames;
    public String expertName;
    public String avatar;
    public String position;
    public String synopsis;
    public String subjectIntroId;
    public String subjectIntroName;
    public String subjectIntroContent;
    public List<ExpertBean> list;
}
