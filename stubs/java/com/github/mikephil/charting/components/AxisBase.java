// Stand-in for MPAndroidChart (not served here): an axis; only its labels are drawn, from the value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Grid lines, axis lines, granularity and the minimum (always 0 here) are not part of the plain drawing. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for a value: the formatter's text, else the whole number. */
    public String getFormattedLabel(float value) {
        // With no formatter the value is cut to a whole number, unlike the library's default
        // formatter, which can show decimals.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf((int) value);
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
    }
}
