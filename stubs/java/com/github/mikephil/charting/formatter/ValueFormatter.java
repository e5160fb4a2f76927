// Stand-in for MPAndroidChart (not served here): turns a value into the text a chart draws.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here, so every subclass must override it; MPAndroidChart's default returns
     * String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
