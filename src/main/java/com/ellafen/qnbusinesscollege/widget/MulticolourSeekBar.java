/*
 * SeekBar that paints a rounded bar of coloured segments over its track and then draws the thumb
 * again on top. onDraw splits the padded width into mMulticlourCount + 1 equal segments, colours
 * them red, yellow and blue in turn, and rounds the two ends with circles. The setters store their
 * value and request layout.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MulticolourSeekBar extends SeekBar {
    private int mMulticlourCount = 9;
    private int mMulticlourWidth = 2;
    private int mMulticlourColor = 0xFFFFFFFF;
    private Paint mMulticlourPaint;
    private boolean isShowTopOfThumb = false;

    public MulticolourSeekBar(Context context) {
        super(context);
        init();
    }

    public MulticolourSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MulticolourSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMulticlourPaint = new Paint();
        mMulticlourPaint.setColor(mMulticlourColor);
        mMulticlourPaint.setAntiAlias(true);

        // Split track is turned off on API 21 and up, so the track is drawn as one piece behind
        // the thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSplitTrack(false);
        }
    }

    /**
     * The bars are drawn after super.onDraw so they cover the stock track.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing is skipped before the view has a size, and for a count of 0 or less, which would
        // make the divisor zero or negative.
        if (getWidth() <= 0 || mMulticlourCount <= 0) {
            return;
        }
        // This uses integer division. With a width of 300, padding of 10 on each side and a count
        // of 9, each of the 10 segments is (300 - 20) / 10 = 28 px, and segment i spans 10 + 28i
        // to 38 + 28i. Any remainder is left blank at the right end.
        int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (mMulticlourCount + 1);
        int top = getHeight() / 2;
        int mMulticlourTop = getMinimumHeight() / 2;
        int mRulerBottom = getMinimumHeight();

        Rect thumbRect = getThumb() != null ? getThumb().getBounds() : null;

        // The loop runs count + 1 times, once per segment, including i == mMulticlourCount.
        for (int i = 0; i <= mMulticlourCount; ++i) {
            int left = getPaddingLeft() + width * i;
            int right = left + width;
            //循环三段颜色
            if (i % 3 == 0) {
                mMulticlourPaint.setColor(Color.RED);
            } else if (i % 3 == 1) {
                mMulticlourPaint.setColor(Color.YELLOW);
            } else {
                mMulticlourPaint.setColor(Color.BLUE);
            }
            // The bars sit at y 10 to 30 whatever the view's height. The first segment starts with
            // a radius-10 circle centred 10 px inside the padding, and its rectangle begins at the
            // circle's centre so the left end is rounded. In the example above, the circle is at x
            // 20 and the rectangle runs from 20 to 38.
            if (i == 0) {
                int radius_left=10;
                canvas.drawCircle(getPaddingLeft() + radius_left,20,radius_left,mMulticlourPaint);
                left+=radius_left;
                canvas.drawRect(left, 10, right, 30, mMulticlourPaint);
            }else if (i == mMulticlourCount){
                int radius_right=10;
                right-=radius_right;
                canvas.drawRect(left, 10, right, 30, mMulticlourPaint);
                canvas.drawCircle(right,20,radius_right,mMulticlourPaint);
            }else {
                canvas.drawRect(left, 10, right, 30, mMulticlourPaint);
            }
        }
        if (getThumb() != null) {
            // The thumb is drawn again, shifted by the same padding and thumb offset the stock
            // drawing uses, so it sits above the coloured bars.
            int saveCount = canvas.save();
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * A count of 0 or less hides the bars.
     */
    public void setRulerCount(int rulerCount) {
        this.mMulticlourCount = rulerCount;
        requestLayout();
    }

    public void setRulerWidth(int rulerWidth) {
        this.mMulticlourWidth = rulerWidth;
        requestLayout();
    }

    public void setRulerColor(int mRulerColor) {
        this.mMulticlourColor = mRulerColor;
        if (mMulticlourPaint != null) {
            mMulticlourPaint.setColor(mRulerColor);
            requestLayout();
        }
    }

    public void setShowTopOfThumb(boolean showTopOfThumb) {
        isShowTopOfThumb = showTopOfThumb;
        requestLayout();
    }
}
