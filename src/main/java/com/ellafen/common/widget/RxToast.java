/*
 * Toast helpers built on RxUtils.getContext(), so RxUtils.init must have run first; showToast
 * shows for LENGTH_LONG, while showToastShort and info show for LENGTH_SHORT.
 */
package com.ellafen.common.widget;

import android.widget.Toast;

import com.ellafen.common.utils.RxUtils;

/**
 * Plain system toasts on the context given to RxUtils.init. Must be called on the main thread.
 */
public class RxToast {

    public static void showToast(String text) {
        Toast.makeText(RxUtils.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String text) {
        Toast.makeText(RxUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void info(String text) {
        showToastShort(text);
    }
}
