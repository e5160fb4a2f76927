package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course catalogue's study progress ring: a RingProgressBar given whole percentages.
 */
public class RoundProgressBar extends RingProgressBar {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
