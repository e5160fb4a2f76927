// Stand-in for MPAndroidChart (not served here): bars filled with a gradient from the start to the end colour.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int gradientStartColor = 0xFF4389FF;
    private int gradientEndColor = 0xFF4389FF;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Icons are not part of the plain drawing. */
    public void setDrawIcons(boolean enabled) {
    }

    /** From the bar's base (start) to its tip (end). */
    public void setGradientColor(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }

    @Override
    public int getGradientStartColor() {
        return gradientStartColor;
    }

    @Override
    public int getGradientEndColor() {
        return gradientEndColor;
    }
}
