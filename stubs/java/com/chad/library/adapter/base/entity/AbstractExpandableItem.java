// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item with a level and sub items; no adapter
// here expands items, so the sub items are not kept.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {

    public abstract int getLevel();

    public void setSubItems(List<T> subItems) {
    }
}
