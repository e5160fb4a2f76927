package com.ellafen.qnbusinesscollege.utils;

import android.os.SystemClock;

public class AtUtils {

    private static long lastClickTime;

    /**
     * True when the click may go ahead: at least 1 s since the last accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
