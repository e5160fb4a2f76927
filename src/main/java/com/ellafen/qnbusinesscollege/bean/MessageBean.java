/*
 * Message item for an expandable list built on the adapter library's AbstractExpandableItem. The
 * single itemType value is returned both as the item type and as the level, so one number drives
 * both the layout choice and the nesting depth.
 */
package com.ellafen.qnbusinesscollege.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageBean extends AbstractExpandableItem<MessageBean> implements MultiItemEntity, Serializable {

    public String isRead;
    public String id;
    public String title;
    public String brief;
    public String pushTime;
    public String type;

    public String content;
    /**
     * Starts at 1, but the only constructor always overwrites it.
     */
    int itemType = 1;

    public MessageBean(int itemType, String name) {
        this.itemType = itemType;
        content = name;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return itemType;
    }

    @Override
    public void setSubItems(List<MessageBean> subItems) {
        super.setSubItems(subItems);
    }

    /**
     * Wraps bean in a new one-element list and sets that as the children, replacing any earlier
     * sub-items.
     */
    public void setSubItem(MessageBean bean) {
        List<MessageBean> list = new ArrayList<>();
        list.add(bean);
        super.setSubItems(list);
    }
}
