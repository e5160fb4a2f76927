/*
 * Hides the soft keyboard for an activity by handing it to KeyBoardUtils.hideKeyboard.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;

public class SoftWareUtil {

    public static void hideInput(Activity activity) {
        KeyBoardUtils.hideKeyboard(activity);
    }
}
