/*
 * Builds, in code, a vertically centred horizontal row of two text views whose texts callers set
 * through the two setters; nothing is read from the XML attributes beyond what LinearLayout itself
 * takes.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row with a label on the left and a value on the right.
 */
public class SuperItemView extends LinearLayout {

    private final TextView leftText;
    private final TextView rightText;

    public SuperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setTextColor(Color.parseColor("#333333"));
        // Zero width plus weight 1 lets the label take all the space the value leaves, so the
        // value sits at the right edge.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#999999"));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
