/*
 * Shows one tappable title per page of a ViewPager's adapter in a horizontally scrollable strip
 * and keeps it in step with the pager. setViewPager builds the titles, registers a page listener
 * and applies the current page. While the user swipes, the listener moves the strip's bar; when a
 * page is selected, select restyles the titles and scrolls the chosen one to the centre. TabStrip
 * draws the bar from the position and fraction it was last given. setMargin works before or after
 * setViewPager, because both paths apply the stored margin.
 */
package com.ellafen.qnbusinesscollege.widget.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of the pager's page titles with a short bar under the current one. A tap on a
 * title shows its page; swiping the pager moves the bar and the selection.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = 0xFFFF9F1A;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Left and right margin in px for every title, kept so that titles built later by setViewPager
     * get it too.
     */
    private int margin;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Space in px at each side of every title.
     */
    public void setMargin(int margin) {
        this.margin = margin;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            applyMargin(tabStrip.getChildAt(i));
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Titles from an earlier pager are dropped before the new ones are built.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            int position = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            applyMargin(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the pager set last drives the strip; a listener still registered on an
                // earlier pager returns here with no effect.
                if (SmartTabLayout.this.viewPager == viewPager) {
                    tabStrip.moveIndicator(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (SmartTabLayout.this.viewPager == viewPager) {
                    select(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Styles the current title and puts the bar under it straight away, since the listener
        // only fires on later changes.
        select(viewPager.getCurrentItem());
        tabStrip.moveIndicator(viewPager.getCurrentItem(), 0);
    }

    private void applyMargin(View tab) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
        // Both sides get the same margin, so two neighbouring titles are 2 × margin apart.
        lp.leftMargin = lp.rightMargin = margin;
        tab.setLayoutParams(lp);
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 15);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the title: in a 360px-wide view, a 100px title at left 500 gives 500 - 130 =
            // 370; a null child (an empty adapter or an out-of-range position) skips this, and
            // HorizontalScrollView clamps targets beyond its range.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    /**
     * The titles, drawing the bar under the title the pager is on (or between two while it
     * scrolls).
     */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Page index and the fraction (0 to 1) swiped towards the next page, as last passed to
         * moveIndicator.
         */
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless told otherwise; without this the bar would never be
            // drawn.
            setWillNotDraw(false);
            paint.setColor(INDICATOR_COLOR);
        }

        void moveIndicator(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            View next = getChildAt(position + 1);
            if (next != null && offset > 0) {
                // Interpolates between the two centres: centres 50 and 150 at offset 0.25 give 75.
                center += ((next.getLeft() + next.getRight()) / 2f - center) * offset;
            }
            float density = getResources().getDisplayMetrics().density;
            float halfWidth = 8 * density;
            float height = 3 * density;
            // A 16dp by 3dp pill with fully rounded ends, sitting on the strip's bottom edge.
            canvas.drawRoundRect(center - halfWidth, getHeight() - height, center + halfWidth, getHeight(),
                    height / 2, height / 2, paint);
        }
    }
}
