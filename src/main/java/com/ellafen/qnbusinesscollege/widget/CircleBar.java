/*
 * Draws a ring chart in which each MyChartBean becomes a pie sector sized by its rate, laid end to
 * end from the top. A filled circle in the empty color is then painted over the middle to hollow
 * it out. init reads ring width, empty color, rate and direction from styled attributes. setRates
 * swaps the data and requests a redraw, and onDraw keeps a running sum that tells drawSector where
 * each sector begins.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.MyChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * des 统计图
 */

public class CircleBar extends View {
    private float rate = 0;
    private Paint paint;//画笔
    private int circleWidth = -1;//圆环宽度
    private int orientation;//0顺时针，1逆时针
    private List<MyChartBean> myChartBeans = new ArrayList<>();
    private int emptyColor;

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取主题中定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CircleBar);
        //获取定义的属性值
        emptyColor = typedArray.getColor(1,
                Color.WHITE);
        // Falls back to the field's initial -1 when the attribute is absent.
        circleWidth = typedArray.getDimensionPixelSize(
                0, circleWidth);
        rate = typedArray.getFloat(3, rate);
        orientation = typedArray.getInt(2, 0);
        //创建画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        //回收内存
        typedArray.recycle();
    }

    /**
     * Keeps the given list itself rather than a copy; it must not be null, since onDraw calls size
     * on it.
     */
    public void setRates(List<MyChartBean> myChartBeans) {
        this.myChartBeans = myChartBeans;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆
        float internalRadius = (Math.min(getWidth(), getHeight()) / 2.0F - 50.0F);//内部半径
        float centerX = getWidth() / 2.0F;
        float centerY = ((float) getHeight() / 2);
        float radius = (internalRadius + circleWidth / 2.0F);
        float sum = 0f;
        if (myChartBeans.size() > 0) {
            for (MyChartBean sectorBean : myChartBeans) {
                drawSector(canvas, sectorBean.color, sectorBean.rate, sum, centerX, centerY, radius);
                sum += sectorBean.rate;
            }
        }

        // 画内部空白
        paint.setStyle(Style.FILL);
        paint.setColor(emptyColor);
        // Drawn after the sectors so it covers their centers; this order is what turns the pie
        // into a ring.
        canvas.drawCircle(centerX, centerY, (internalRadius - circleWidth), paint);

    }

    private void drawSector(Canvas c, int color, float rate, float sum, float centerX, float centerY, float internalRadius) {
        paint.setColor(color);
        // Angles are truncated to whole degrees. Rate 0.25 after sum 0.5 gives a 90-degree sweep
        // starting at 180, drawn from 90 clockwise or from -270 counterclockwise; the -90 shift
        // puts zero at the top.
        int nowAngle = (int) (rate * 360);
        int startAngle = (int) (360 * sum);
        RectF oval = new RectF(centerX - internalRadius, centerY - internalRadius, centerX + internalRadius, centerY + internalRadius);
        // Any orientation other than 0 or 1 draws no sector.
        if (orientation == 0) {
            c.drawArc(oval, startAngle - 90, nowAngle, true, paint);
        } else if (orientation == 1) {
            c.drawArc(oval, -90 - startAngle, -nowAngle, true, paint);
        }
    }
}
