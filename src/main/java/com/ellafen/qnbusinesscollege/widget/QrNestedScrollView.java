/*
 * Adds nothing to NestedScrollView and provides only the constructor that XML inflation uses.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The search result page's scroll container.
 */
public class QrNestedScrollView extends NestedScrollView {

    public QrNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
