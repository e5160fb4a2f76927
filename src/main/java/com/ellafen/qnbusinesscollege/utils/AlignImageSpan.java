/*
 * Places an ImageSpan's drawable vertically inside a line of text, using baseline, bottom, top or
 * center alignment. getSize moves the line's font metrics so the line grows to fit the drawable
 * under the chosen alignment, and it returns the drawable's right bound as the span width. draw
 * uses the same alignment to pick a vertical offset, then translates the canvas and paints the
 * drawable there. getSize reads the drawable through a weak cache, while draw calls getDrawable
 * each time.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 文字排版
 * ImageSpan
 */
public class AlignImageSpan extends ImageSpan {
    /**
     * These values are distinct from the inherited alignment constants, so the switches in getSize
     * and draw can tell all four cases apart.
     */
    public static final int ALIGN_TOP=3;
    public static final int ALIGN_CENTER=4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Alignment{}
    /**
     * Weak cache filled by getCachedDrawable. If the drawable is collected, the next getSize
     * fetches it again.
     */
    private WeakReference<Drawable>mDrawableRef;

    /**
     * With no alignment given, the drawable is centered on the text.
     */
    public AlignImageSpan(Drawable drawable) {
        this(drawable,ALIGN_CENTER);
    }

    public AlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d=getCachedDrawable();
        Rect rect=d.getBounds();
        // fm is null when the layout only needs the width. Then no metrics change and only the
        // width is returned.
        if (fm!=null){
            Paint.FontMetrics fontMetrics=paint.getFontMetrics();
            // topShift and bottomShift keep the font's extra room beyond ascent and descent, so
            // top and bottom move together with the new ascent and descent.
            float topShift=fontMetrics.top-fontMetrics.ascent;
            float bottomShift=fontMetrics.bottom-fontMetrics.descent;
            int drawableHeight=rect.height();
            switch (mVerticalAlignment){
                case ALIGN_BASELINE:
                    // Baseline: the drawable sits on the baseline. With height 40, top -30 and
                    // ascent -28, ascent becomes -40 and top becomes -42.
                    fm.ascent= -drawableHeight;
                    fm.top=(int)(fm.ascent+topShift);
                    break;
                case ALIGN_TOP:
                    // Top: the drawable starts at the font ascent, so descent is ascent plus
                    // height. With ascent -28 and height 40, descent becomes 12.
                    fm.descent=(int)(drawableHeight+fontMetrics.ascent);
                    fm.bottom=(int)(drawableHeight+fontMetrics.ascent+bottomShift);
                    break;
                case ALIGN_CENTER:
                    // Center: with ascent -28 and descent 8, fontHeight is 36 and centerY is -10.
                    // A 40 px drawable then gives ascent -30 and descent 10. drawableHeight/2 is
                    // integer division, so odd heights lose half a pixel.
                    float fontHeight=fontMetrics.descent-fontMetrics.ascent;
                    float centerY=fontMetrics.descent-fontHeight/2;
                    float ascent=centerY-drawableHeight/2;
                    float descent=centerY+drawableHeight/2;
                    fm.ascent=(int)ascent;
                    fm.top=(int)(ascent+topShift);
                    fm.descent=(int)descent;
                    fm.bottom=(int)(descent+bottomShift);
                    break;
                case ALIGN_BOTTOM:
                default:
                    // Bottom, and any unknown value: the drawable's bottom rests on the font
                    // descent.
                    float ascent2=fontMetrics.descent-drawableHeight;
                    fm.ascent=(int)ascent2;
                    fm.top=(int)(ascent2+topShift);
            }
        }
        // The span width is the right bound, which equals the drawable width when the left bound
        // is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable=getDrawable();
        Rect rect=drawable.getBounds();
        float transY;
        // y is the baseline, and top and bottom are the line bounds that the metrics from getSize
        // produced.
        switch (mVerticalAlignment){
            case ALIGN_BASELINE:
                transY=y-rect.height();
                break;
            case ALIGN_TOP:
                transY=top;
                break;
            case ALIGN_CENTER:
                // Centers the drawable in the full line height. For example, a line from 0 to 60
                // and a 40 px drawable give transY 10.
                transY=top+(bottom-top-rect.height())/2;
                break;
            case ALIGN_BOTTOM:
            default:
                transY=bottom-rect.height();
        }
        // Saving and restoring keeps the translation from shifting whatever is drawn on the canvas
        // after this span.
        canvas.save();
        canvas.translate(x,transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the cached drawable, or fetches it with getDrawable and caches it again when the
     * weak reference is empty or has been cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable>wr=mDrawableRef;
        Drawable d=null;
        if (wr != null) {
            d=wr.get();
        }
        if (d==null){
            d=getDrawable();
            mDrawableRef=new WeakReference<>(d);
        }
        return d;
    }
}
