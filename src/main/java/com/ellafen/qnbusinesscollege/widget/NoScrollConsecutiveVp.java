/*
 * Gates both touch entry points on one flag, so the pager responds to swipes only after it has
 * been turned on.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

/**
 * ConsecutiveViewPager whose swipe is off until setScanScroll(true).
 */
public class NoScrollConsecutiveVp extends ConsecutiveViewPager {

    /**
     * False by default, so a freshly inflated pager ignores swipes, while page changes made in
     * code still work.
     */
    private boolean scanScroll;

    public NoScrollConsecutiveVp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, super is never called, so the pager never intercepts and its
        // children receive every touch.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when the flag is off lets the event fall through to the views behind the
        // pager.
        return scanScroll && super.onTouchEvent(ev);
    }
}
