// Stand-in for MPAndroidChart (not served here): one radar value; its index in the set is its axis.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0, value);
    }
}
