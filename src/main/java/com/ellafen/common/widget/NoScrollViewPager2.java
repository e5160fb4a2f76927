/*
 * Height-matching pager: setViewPosition maps a page position to a view in pageViews, and
 * updateHeight picks the position and requests a new layout. onMeasure then sizes the pager
 * exactly to that view's natural height.
 */
package com.ellafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * NoScrollViewPager that takes the height of its current page. Each page registers its view with
 * setViewPosition; updateHeight switches to the page whose height is used.
 */
public class NoScrollViewPager2 extends NoScrollViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPosition;

    public NoScrollViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void updateHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for the position, the pager measures with the given height spec
        // unchanged.
        View page = pageViews.get(currentPosition);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height, which then becomes an
            // EXACTLY spec for the pager.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
