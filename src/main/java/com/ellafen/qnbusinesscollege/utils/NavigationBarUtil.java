/*
 * Gives the system navigation bar's height in px, but only when the display's real size is larger
 * than the size the app's window may use.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarUtil {

    /**
     * Height in px of the navigation bar when it takes room from the app's window, else 0.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // If neither the usable height nor the usable width is smaller than the real one, nothing
        // is taken from the window. For example, real 1080x2340 with usable 1080x2340 returns 0.
        if (real.heightPixels <= usable.heightPixels && real.widthPixels <= usable.widthPixels) {
            return 0;
        }
        Resources resources = context.getResources();
        // An id of 0 means the framework has no such dimen, so the result falls back to 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
