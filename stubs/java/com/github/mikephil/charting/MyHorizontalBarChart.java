// Stand-in for MPAndroidChart's HorizontalBarChart as the app's MyHorizontalBarChart (not served here): the plain bars drawn sideways.
package com.github.mikephil.charting;

import android.content.Context;
import android.util.AttributeSet;

public class MyHorizontalBarChart extends MyBarChart {
    public MyHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
