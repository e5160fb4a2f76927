/*
 * Starts an activity by its class, with optional extras, from any kind of Context.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UIUtils {

    public static void startActivity(Context context, Class<?> cls) {
        // Behaves like the three-argument form with no extras.
        startActivity(context, cls, null);
    }

    /**
     * Starts cls with the bundle as extras; from a non-Activity context it opens a new task.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Without NEW_TASK, starting an activity from an application or service context throws
            // AndroidRuntimeException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
