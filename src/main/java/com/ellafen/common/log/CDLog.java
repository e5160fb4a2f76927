/*
 * Static flag, shared by every caller and false until set, that gates d and e before they reach
 * android.util.Log.
 */
package com.ellafen.common.log;

import android.util.Log;

/**
 * Debug log that stays silent until setEnable(true).
 */
public class CDLog {

    private static boolean enable;

    public static void setEnable(boolean enable) {
        CDLog.enable = enable;
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e(tag, msg);
        }
    }
}
