/*
 * Text view that always reports itself as focused.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView behaviour that depends on focus, such as marquee scrolling, runs as if the view
     * held focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
