// Stand-in for MPAndroidChart's BarChart as the app's MyBarChart (not served here): plain vertical bars with value and x labels.
package com.github.mikephil.charting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Each x value has a slot of equal size along the category axis; a bar takes barWidth of its slot
 * and grows from 0 to its value, scaled to the largest value. Values are written at the bar's tip,
 * the x axis labels beside its base.
 */
public class MyBarChart extends Chart<BarData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The axes here are only held: drawing never reads them, while BarChart draws value labels
     * from its left and right axes.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Grid background, bar shadows, borders, highlighting and scaling are not part of the plain drawing. */
    public void setGridBackgroundColor(int color) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(float width) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        int slots = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                slots = Math.max(slots, (int) set.getEntryForIndex(i).getX() + 1);
            }
        }
        if (slots == 0) {
            return;
        }
        float max = data.getYMax() > 0 ? data.getYMax() : 1;
        float labelSize = getXAxis().getTextSize() * density;
        float margin = 4 * density;
        boolean horizontal = isHorizontal();
        // Category axis runs left to right (vertical bars) or top to bottom (horizontal bars).
        float axisStart = horizontal ? getPaddingTop() : getPaddingLeft();
        float axisLength = (horizontal ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight()) - axisStart;
        float labelRoom = getXAxis().isEnabled() ? (horizontal ? 4 * labelSize : labelSize) + margin : 0;
        float base = horizontal ? getPaddingLeft() + labelRoom : getHeight() - getPaddingBottom() - labelRoom;
        float valueRoom = 4 * labelSize;
        float barRoom = (horizontal ? getWidth() - getPaddingRight() - base : base - getPaddingTop()) - valueRoom;
        float slot = axisLength / slots;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float middle = axisStart + slot * (entry.getX() + 0.5f);
                float half = slot * data.getBarWidth() / 2;
                // A negative value gives a bar of no length here, unlike BarChart, which draws it
                // on the other side of zero.
                float tip = barRoom * Math.max(0, entry.getY()) / max;
                paint.setStyle(Paint.Style.FILL);
                if (horizontal) {
                    paint.setShader(new LinearGradient(base, 0, base + tip, 0, set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.CLAMP));
                    canvas.drawRect(base, middle - half, base + tip, middle + half, paint);
                } else {
                    paint.setShader(new LinearGradient(0, base, 0, base - tip, set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.CLAMP));
                    canvas.drawRect(middle - half, base - tip, middle + half, base, paint);
                }
                paint.setShader(null);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(entry.getY()) : String.valueOf(entry.getY());
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    if (horizontal) {
                        paint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(text, base + tip + margin, middle + paint.getTextSize() / 3, paint);
                    } else {
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, middle, base - tip - margin, paint);
                    }
                }
                if (getXAxis().isEnabled()) {
                    paint.setColor(getXAxis().getTextColor());
                    paint.setTextSize(labelSize);
                    String label = getXAxis().getFormattedLabel(entry.getX());
                    if (horizontal) {
                        paint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, base - margin, middle + labelSize / 3, paint);
                    } else {
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(label, middle, base + margin + labelSize, paint);
                    }
                }
            }
        }
    }
}
