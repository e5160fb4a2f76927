/*
 * Chat message row, parsed from the answer with a nested list of the same type. The adapter takes
 * its row layout from getItemType().
 */
package com.ellafen.qnbusinesscollege.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A message of the consult chat. itemType is set locally: 1 when type ends with "USER", else 0.
 */
public class ServiceMessageBean implements MultiItemEntity, Serializable {
    public String type;
    public String content;
    public String createTime;
    public String headImage;
    public String userName;
    public List<ServiceMessageBean> list;
    /**
     * Not filled by the answer; it stays 0 until the caller sets it from type.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
