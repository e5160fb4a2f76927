/*
 * Static holder set by init; keeping getApplicationContext() means no Activity is held, and
 * getContext returns null before init.
 */
package com.ellafen.common.utils;

import android.content.Context;

/**
 * Holds the application context for the library's helpers. init is called once by the Application.
 */
public class RxUtils {

    private static Context context;

    public static void init(Context context) {
        RxUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
