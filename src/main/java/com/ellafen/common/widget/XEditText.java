/*
 * Clearable text field: a TextWatcher and onFocusChanged both call updateDeleteDrawable, which
 * puts the delete icon in the end compound slot only when the field is enabled, focused and
 * non-empty. onTouchEvent treats an ACTION_UP over that slot as a clear.
 */
package com.ellafen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a delete icon at its end while it has focus and text; tapping the icon clears
 * the text. showHideDeleteDrawable(false) keeps the icon away.
 */
public class XEditText extends AppCompatEditText {

    private Drawable deleteDrawable;
    private boolean deleteEnabled = true;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        deleteDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete);
        // The icon is sized to 1.2 times the text size, e.g. 40 px for a text size of 33.5 px
        // (40.2 truncated).
        int size = (int) (getTextSize() * 1.2f);
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteDrawable();
            }
        });
    }

    public void showHideDeleteDrawable(boolean show) {
        deleteEnabled = show;
        updateDeleteDrawable();
    }

    private boolean isDeleteShown() {
        // Index 2 is the right compound drawable, the slot that updateDeleteDrawable writes.
        return getCompoundDrawables()[2] != null;
    }

    private void updateDeleteDrawable() {
        boolean show = deleteEnabled && isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // replaced; setCompoundDrawables uses the bounds set in init.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteDrawable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isDeleteShown()
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Clearing empties the text, so the watcher hides the icon again; the event is
            // consumed so the field doesn't also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
