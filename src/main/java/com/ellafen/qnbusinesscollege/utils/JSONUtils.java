package com.ellafen.qnbusinesscollege.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class JSONUtils {

    private static final Gson GSON = new Gson();

    /**
     * null for an empty or malformed string.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object, boolean pretty) {
        return pretty ? new GsonBuilder().setPrettyPrinting().create().toJson(object) : GSON.toJson(object);
    }
}
