/*
 * Draws a circular progress ring: a thin full background circle, plus a thicker round-capped arc
 * whose length is a fraction of a full turn. The fraction and both colors can come from layout
 * attributes at inflation. The fraction can be changed later through setRates, which asks for a
 * redraw, and onDraw then repaints both rings with the one shared Paint.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;

public class CircleBar2 extends View {
    /**
     * Fraction of the circle to fill, where 1 means a full turn; nothing here clamps the value.
     */
    private float rate = 0.0f;
    private int circleColor = 0xffD9E7FF;
    private int sectorColor = 0xff4389FF;

    private Paint paint;
    /**
     * 进度条画笔宽度
     */
    private int circleWidth;
    /**
     * 背景画笔宽度
     */
    private int bgCircleWidth;

    public CircleBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the styleable array, and the current field values
        // serve as defaults when an attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleBar2);
        rate = a.getFloat(0, rate);
        circleColor = a.getColor(1, circleColor);
        sectorColor = a.getColor(2, sectorColor);
        paint = new Paint();
        paint.setAntiAlias(true);
        a.recycle();
        circleWidth = DeviceUtils.dipToPX(2);
        bgCircleWidth = DeviceUtils.dipToPX(1);
    }

    public void setRates(float s) {
        rate = s;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is taken from the shorter side so the ring stays round in a non-square view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        //背景圆圆心
        float circleCenterX = getWidth() / 2f;
        float circleCenterY = getHeight() / 2f;
        // The background stroke is centered so its outer edge lands exactly on the arc's center
        // line, radius - circleWidth/2. For example, radius 40 with 4px and 2px strokes gives
        // bgRadius 37 and sectorRadius 38.
        float bgRadius = radius - circleWidth / 2f - bgCircleWidth / 2f;
        //画背景圆
        {
            // The Paint is shared with drawSector, so style, color and width are set again before
            // each draw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circleColor);
            paint.setStrokeWidth(bgCircleWidth);
            canvas.drawCircle(circleCenterX, circleCenterY, bgRadius, paint);
        }
        //进度条半径
        float sectorRadius = radius - circleWidth / 2f;
        //进度条圆心
        float sectorCenterX = circleCenterX;
        float sectorCenterY = circleCenterY;
        //画扇形
        {
            drawSector(canvas, rate, sectorCenterX, sectorCenterY, sectorRadius);
        }

    }


    /**
     * 画扇形，从顶部开始逆时针绘制 sc 比例的圆弧
     *
     * @param canvas
     */
    private void drawSector(Canvas canvas, float sc, float circleCenterX, float circleCenterY, float bigRadius) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(sectorColor);
        // A start angle of -90 is the top, and the negative sweep runs counterclockwise; the int
        // cast truncates. For example, sc 0.25 gives -90 degrees ending at the left, and sc 0.333
        // gives -119.
        canvas.drawArc(
                circleCenterX - bigRadius,
                circleCenterY - bigRadius,
                circleCenterX + bigRadius,
                circleCenterY + bigRadius,
                -90,
                -(int) (sc * 360),
                false,
                paint);
    }

}
