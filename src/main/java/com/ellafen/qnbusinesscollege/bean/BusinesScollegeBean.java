/*
 * Serializable row of the business-college list; the itemType passed to the constructor is what
 * the BaseRecyclerViewAdapter multi-type support reads through getItemType().
 */
package com.ellafen.qnbusinesscollege.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Business-college page: the latest activity and business camp plus the success cases. itemType
 * picks the row layout of the page's list.
 */
public class BusinesScollegeBean implements MultiItemEntity, Serializable {
    public String id;
    public CaseBean activity;
    public CaseBean business;
    public List<CaseBean> successfulCaseList;
    /**
     * Set only in the constructor and with no setter, so a row's layout type cannot change after
     * creation.
     */
    int itemType;

    public BusinesScollegeBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
