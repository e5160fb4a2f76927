// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item with a level and sub items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private List<T> subItems;

    public abstract int getLevel();

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }
}
