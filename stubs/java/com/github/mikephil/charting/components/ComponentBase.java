// Stand-in for MPAndroidChart (not served here): a chart part that can be switched off and has text settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * Returns dp as set, unlike the library, which returns pixels.
     */
    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Offsets are not used by the plain drawing. */
    public void setXOffset(float offset) {
    }

    /** Offsets are not used by the plain drawing. */
    public void setYOffset(float offset) {
    }
}
