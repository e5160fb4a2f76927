/*
 * Static wrappers over android.util.Log at debug, error and info level; String.valueOf makes a
 * null message log as the text "null".
 */
package com.ellafen.annotation;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void showLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
