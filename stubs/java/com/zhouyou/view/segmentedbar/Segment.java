// Stand-in for EasySegmentedBarView (not served here): one range of a SegmentedBarView, with its texts and colour.
package com.zhouyou.view.segmentedbar;

public class Segment {
    final float minValue;
    final float maxValue;
    final String text;
    final int color;
    String descriptionText;
    String topDescriptionText;

    /** A color of 0 lets the bar pick one. */
    public Segment(float minValue, float maxValue, String text, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.text = text;
        this.color = color;
    }

    /** Shown under the segment. */
    public Segment setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    /** Shown above the segment. */
    public Segment setTopDescriptionText(String topDescriptionText) {
        this.topDescriptionText = topDescriptionText;
        return this;
    }
}
