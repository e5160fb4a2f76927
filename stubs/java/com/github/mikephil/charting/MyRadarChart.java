// Stand-in for MPAndroidChart's RadarChart as the app's MyRadarChart (not served here): a plain web with the data polygon.
package com.github.mikephil.charting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * One spoke per entry, starting at the top and going clockwise, and four rings; values are scaled
 * from the centre (0) to the rim (the largest value).
 */
public class MyRadarChart extends Chart<RadarData> {
    private static final int RINGS = 4;
    private final YAxis yAxis = new YAxis();
    private final Path path = new Path();
    private float webLineWidth;
    private float webLineWidthInner;
    private int webColor;
    private int webColorInner;
    /**
     * All web settings start at 0 here, so until the setters are called the web is transparent and
     * hairline-thin; RadarChart starts with visible grey lines.
     */
    private int webAlpha;

    public MyRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** In dp: the spokes. */
    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    /** In dp: the rings. */
    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    /** 0..255, for spokes and rings. */
    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    /**
     * No labels are drawn at the spoke ends, unlike RadarChart, which writes the x axis labels
     * around the web.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        int count = 0;
        for (IRadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        if (count < 3) {
            return;
        }
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - 4 * density;
        float max = data.getYMax() > 0 ? data.getYMax() : 1;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        for (int ring = 1; ring <= RINGS; ring++) {
            float r = radius * ring / RINGS;
            path.reset();
            for (int i = 0; i < count; i++) {
                lineOrMove(i, x(cx, r, i, count), y(cy, r, i, count));
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        for (IRadarDataSet set : data.getDataSets()) {
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radius * Math.max(0, set.getEntryForIndex(i).getY()) / max;
                lineOrMove(i, x(cx, r, i, count), y(cy, r, i, count));
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
    }

    private void lineOrMove(int index, float x, float y) {
        if (index == 0) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    private static float x(float cx, float r, int index, int count) {
        return cx + r * (float) Math.sin(2 * Math.PI * index / count);
    }

    private static float y(float cy, float r, int index, int count) {
        return cy - r * (float) Math.cos(2 * Math.PI * index / count);
    }
}
