/*
 * Lays an inline image out so that it sits vertically centered on its text line. getSize reports
 * font metrics that center on the drawable's height and returns the drawable's width. draw then
 * shifts the canvas so the image lands midway between the line's top and bottom.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {


    public CenterAlignImageSpan(@NonNull Drawable d) {
        super(d);
    }

    public CenterAlignImageSpan(@NonNull Bitmap b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取文字的高
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a 40 px image with 20 px text gives top = 20 - 5 = 15 and bottom = 25, so
            // ascent is -25 and descent is 15, which makes the line exactly 40 px tall.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width comes from bounds.right, so the drawable's bounds must be set with left at 0
        // before the span is laid out.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // 使图片在行内垂直居中
        int transY = (bottom - top - b.getBounds().bottom) /2+top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
