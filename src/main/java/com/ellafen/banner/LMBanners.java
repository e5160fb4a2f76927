/*
 * Looping banner built from a FrameLayout that holds a ViewPager and a row of dots. setAdapter
 * builds all page views up front and adds a copy of the last item before the first and a copy of
 * the first after the last. A swipe past either end therefore lands on a copy, which
 * onPageScrollStateChanged swaps for the real page once scrolling stops. currentItem holds the
 * 0-based item rather than the pager position, and it drives both the dots and the listener.
 * playTask reposts itself while playing; startPlay and stopPlay schedule it from touch, attach and
 * detach events, and it times its animated changes through AutoScroller's fixed flag.
 */
package com.ellafen.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellafen.banner.adapter.LBaseAdapter;
import com.ellafen.banner.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Looping banner: a ViewPager of the adapter's pages with a dot indicator at the bottom. With more
 * than one item it plays on its own every durtion ms (paused while touched or detached), and wraps
 * from the last item to the first. The page listener gets 1-based item positions.
 */
public class LMBanners extends FrameLayout {

    public interface onPageChangeListener {
        void onPageChanged(int curPostion, int oldPosition);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Installed as the pager's scroller by reflection in the constructor; only playTask raises its
     * fixed flag.
     */
    private final AutoScroller scroller;
    /**
     * Page views in pager order; for n > 1 items there are n + 2 of them: the last item, items 0
     * to n-1, then the first item.
     */
    private final List<View> pages = new ArrayList<>();
    private int itemCount;
    /**
     * 0-based item shown; for n > 1 its real pager position is currentItem + 1.
     */
    private int currentItem;
    private boolean autoPlay = true;
    private int durtion = 3000;
    private int indicatorBottomPadding = 10;
    private onPageChangeListener mPageListerner;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next >= pages.size()) {
                // Still on the wrap page: its jump back waits for a scroll that has not settled.
                viewPager.setCurrentItem(1, false);
                // E.g. with 3 items, pages has size 5 and the pager is stuck on position 4, so it
                // jumps to 1 (item 0) and animates on to 2 (item 1).
                next = 2;
            }
            // fixed is raised only around this call, so the user's own swipes keep the pager's
            // scroll time.
            scroller.fixed = true;
            viewPager.setCurrentItem(next, true);
            scroller.fixed = false;
            postDelayed(this, durtion);
        }
    };

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Must follow addView above, because it edits the FrameLayout params the indicator
        // received there.
        setIndicatorBottomPadding();
        scroller = new AutoScroller(context);
        try {
            // Replaces the pager's private scroller; if the field can't be set, the pager keeps
            // its own scroller and setScrollDurtion has no effect.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int item = toItem(position);
                // Also skips the silent jump from a copy to its real page, which shows the same
                // item, so the listener fires once per change.
                if (item == currentItem) {
                    return;
                }
                int old = currentItem;
                currentItem = item;
                selectIndicator();
                if (mPageListerner != null) {
                    mPageListerner.onPageChanged(item + 1, old + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The two extra pages at the ends stand for the last and first items; once the
                // scroll settles on one, the pager jumps to the real page without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && itemCount > 1) {
                    int position = viewPager.getCurrentItem();
                    if (position == 0 || position == itemCount + 1) {
                        // E.g. 3 items, settled on position 4 (the copy of item 0): currentItem is
                        // already 0, so the pager jumps to position 1.
                        viewPager.setCurrentItem(currentItem + 1, false);
                    }
                }
            }
        });
    }

    /**
     * Builds one page per item (plus the two wrap pages when there are several) and starts at the
     * first item. A null list shows nothing.
     */
    public <T> void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        // Stops first so that a pending tick never runs against pages that are being replaced.
        stopPlay();
        pages.clear();
        itemCount = list == null ? 0 : list.size();
        currentItem = 0;
        if (itemCount > 1) {
            // A view can have only one parent, so each copy is a separate view from a second
            // getView call.
            pages.add(adapter.getView(this, getContext(), itemCount - 1, list.get(itemCount - 1)));
        }
        for (int i = 0; i < itemCount; i++) {
            pages.add(adapter.getView(this, getContext(), i, list.get(i)));
        }
        if (itemCount > 1) {
            pages.add(adapter.getView(this, getContext(), 0, list.get(0)));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Views are built once and kept in pages; the pager only adds them to and removes
                // them from the container.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (itemCount > 1) {
            // Position 0 is the copy of the last item, so the pager starts on position 1.
            viewPager.setCurrentItem(1, false);
        }
        indicatorLayout.removeAllViews();
        if (itemCount > 1) {
            int size = dp(6);
            for (int i = 0; i < itemCount; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = dp(3);
                indicatorLayout.addView(dot, lp);
            }
            selectIndicator();
        }
        // Posts the first tick only for more than one item while attached; otherwise
        // onAttachedToWindow starts play later.
        startPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /**
     * Interval between two automatic page changes, in ms.
     */
    public void setDurtion(int durtion) {
        this.durtion = durtion;
        // Also restarts the countdown, so the new interval counts from now.
        startPlay();
    }

    /**
     * Length of the animation of an automatic page change, in ms.
     */
    public void setScrollDurtion(int scrollDurtion) {
        // Takes effect on the next automatic change; user swipes are unaffected.
        scroller.duration = scrollDurtion;
    }

    /**
     * Space under the indicator, in dp.
     */
    public void setIndicatorBottomPadding(int indicatorBottomPadding) {
        this.indicatorBottomPadding = indicatorBottomPadding;
        setIndicatorBottomPadding();
    }

    /**
     * Applies the indicator's bottom space set last (10dp by default).
     */
    public void setIndicatorBottomPadding() {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.bottomMargin = dp(indicatorBottomPadding);
        indicatorLayout.setLayoutParams(lp);
    }

    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        viewPager.setPageTransformer(false, effect.getTransformer());
    }

    public void setmPageListerner(onPageChangeListener listener) {
        mPageListerner = listener;
    }

    private int toItem(int position) {
        if (itemCount <= 1) {
            return 0;
        }
        // E.g. 3 items: position 0 gives 2, positions 1 to 3 give 0 to 2, and position 4 gives 0.
        return (position - 1 + itemCount) % itemCount;
    }

    private void selectIndicator() {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the rest are white at half alpha; each dot gets
            // its own new drawable.
            dot.setColor(i == currentItem ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startPlay() {
        // Removing first keeps at most one tick pending, however often this is called.
        removeCallbacks(playTask);
        if (autoPlay && itemCount > 1 && isAttachedToWindow()) {
            postDelayed(playTask, durtion);
        }
    }

    private void stopPlay() {
        removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch pauses play; release or cancel restarts a full interval.
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so that no tick stays queued on a detached view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // E.g. 6 dp at density 2.75: 16.5 + 0.5 gives 17 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scroller of the pager: automatic page changes run for the set duration, the user's swipes
     * keep the pager's own timing.
     */
    private static class AutoScroller extends Scroller {
        boolean fixed;
        /**
         * Duration in ms of an automatic change until setScrollDurtion is called.
         */
        int duration = 800;

        AutoScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int d) {
            // Swaps in the fixed duration only while fixed is set; otherwise d is passed through
            // unchanged.
            super.startScroll(startX, startY, dx, dy, fixed ? duration : d);
        }
    }
}
