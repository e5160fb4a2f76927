// Stand-in for MPAndroidChart (not served here): the category axis; its labels are drawn beside the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /** Labels are always drawn below (beside, for horizontal bars) the bars. */
    public void setPosition(XAxisPosition position) {
    }
}
