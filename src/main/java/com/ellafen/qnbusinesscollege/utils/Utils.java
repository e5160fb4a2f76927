/*
 * Small static helpers: a click throttle that shares one timestamp across the app, an email check,
 * and a dp-to-px conversion.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Patterns;

import com.ellafen.common.utils.DeviceUtils;

public class Utils {

    /**
     * One value for all callers, so a click on one button can suppress a click on another within
     * the interval. Zero means no click has been accepted yet.
     */
    private static long lastClickTime;

    /**
     * True when this click comes within 500 ms of the last accepted one: the caller ignores it.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * True when this click comes within intervalMs of the last accepted one.
     */
    public static boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // For example, after a click accepted at 1000 ms, a click at 1300 with a 500 ms interval
        // returns true and leaves 1000 stored, and a click at 1600 is accepted. Rejected clicks do
        // not extend the window.
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmail(String email) {
        // Patterns.EMAIL_ADDRESS has to match the whole string.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int dip2px(Context context, float dip) {
        return DeviceUtils.dip2px(context, dip);
    }
}
