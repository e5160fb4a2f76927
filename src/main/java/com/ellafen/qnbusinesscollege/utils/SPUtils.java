/*
 * Gives static access to one private SharedPreferences file through the application context,
 * storing only strings and booleans.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellafen.qnbusinesscollege.App;

/**
 * The app's one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "qn_sp";

    /**
     * Looked up on every call, it needs App.getAppContext to be available before any read or
     * write.
     */
    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the next read sees the new value at once.
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, Object value) {
        // Every object is stored as its toString text and null as "", so getString cannot tell a
        // stored null from a missing key.
        putString(key, value == null ? "" : value.toString());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
