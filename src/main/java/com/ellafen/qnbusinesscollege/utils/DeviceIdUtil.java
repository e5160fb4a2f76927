package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The system's ANDROID_ID; where the system has none, a random id made once and kept in
     * SPUtils.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SPUtils.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
