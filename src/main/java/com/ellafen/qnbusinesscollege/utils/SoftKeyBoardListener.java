/*
 * Watches every layout pass of the decor view and compares the visible frame height with the last
 * height it acted on, calling the listener only on large jumps.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the change of the visible height of the
 * activity's window.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * A shrink of more than 200 px counts as the keyboard opening, a growth as it closing.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        // A one-element array lets the lambda update the baseline height. Zero means no height has
        // been recorded yet.
        int[] visibleHeight = new int[1];
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first layout only records the baseline, and no callback fires.
            if (visibleHeight[0] == 0) {
                visibleHeight[0] = height;
                return;
            }
            // For example, with a baseline of 1920 and then 1100 visible, keyBoardShow(820) fires
            // and 1100 becomes the new baseline. Changes of 200 or less leave the baseline as it
            // was.
            if (visibleHeight[0] - height > 200) {
                listener.keyBoardShow(visibleHeight[0] - height);
                visibleHeight[0] = height;
            } else if (height - visibleHeight[0] > 200) {
                listener.keyBoardHide(height - visibleHeight[0]);
                visibleHeight[0] = height;
            }
        });
    }
}
