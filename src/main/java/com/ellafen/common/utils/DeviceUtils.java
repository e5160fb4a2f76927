/*
 * Conversions round by adding 0.5 before truncating to int. The context-free methods read
 * Resources.getSystem(), which follows the device display rather than any app or activity
 * configuration.
 */
package com.ellafen.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions. The context-free methods use the display metrics of the
 * whole screen.
 */
public class DeviceUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dipToPX(float dip) {
        // E.g. 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dip * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxTodp(int px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int spToPX(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 0 when the system declares no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name among the framework's dimen resources at run time; an id of 0 means it
        // was not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
