// Stand-in for MPAndroidChart (not served here): a radar polygon, outlined and optionally filled.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {
    private int fillColor;
    /**
     * Starts at 0, so the fill stays fully transparent until setFillAlpha is called, unlike
     * MPAndroidChart, whose default is 85.
     */
    private int fillAlpha;
    private boolean drawFilled;
    /**
     * Starts at 0 here, unlike MPAndroidChart, whose default is 2.5 dp.
     */
    private float lineWidth;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** 0..255, applied to the fill colour. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** Highlighting (touch) is not part of the plain chart. */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    /** Highlighting (touch) is not part of the plain chart. */
    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
