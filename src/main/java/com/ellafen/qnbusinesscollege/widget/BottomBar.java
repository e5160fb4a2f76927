/*
 * Tabs are added one by one, and currentPosition is the only selection state. Every tap and every
 * programmatic change goes through setCurrentItem, which decides whether to report a reselect or a
 * change.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTabs of equal width; the first tab starts selected. A tap, or setCurrentItem,
 * selects a tab and tells the listener the new and the previous position.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0 before any tab exists, so the first tap on tab 0 counts as a reselect and
     * setSelected is not called for it.
     */
    private int currentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(BottomBarTab tab) {
        // The lambda captures this index, which matches the tab's place in the list because tabs
        // are only ever appended.
        int position = tabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(v -> setCurrentItem(position));
        tabs.add(tab);
        // Width 0 with weight 1 shares the row equally, so four tabs get a quarter each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Choosing the current tab again only reports onTabReselected and leaves the selection as
        // it is.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        // For a move from 0 to 2, the listener hears onTabUnselected(0) and then onTabSelected(2,
        // 0).
        tabs.get(prePosition).setSelected(false);
        tabs.get(position).setSelected(true);
        if (listener != null) {
            listener.onTabUnselected(prePosition);
            listener.onTabSelected(position, prePosition);
        }
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public BottomBarTab getItem(int position) {
        return tabs.get(position);
    }
}
