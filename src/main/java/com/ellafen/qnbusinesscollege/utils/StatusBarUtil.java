/*
 * Sets or clears the light-status-bar bit on the decor view and leaves the other system UI flags
 * as they are.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icon colour: light mode gives dark icons (for a light background), dark mode light
 * icons.
 */
public class StatusBarUtil {

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps every other flag set. The flag has an effect only from Android 6.0 on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Masking with the complement clears just this one bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
