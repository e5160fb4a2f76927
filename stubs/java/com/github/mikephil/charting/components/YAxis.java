// Stand-in for MPAndroidChart (not served here): the value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
