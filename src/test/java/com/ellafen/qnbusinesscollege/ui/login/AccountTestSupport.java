/*
 * Test helpers that act on account screens by view id and check which screen opens next. A captcha
 * is asked for with the send button, waited for until the test server holds one for that mobile,
 * then typed into the code field. started reads the next started intent from Robolectric, and next
 * launches the checked class with that intent.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.google.gson.JsonObject;

/** Helpers of the account tests: taps and typing on a screen's views, captchas, the screens started. */
abstract class AccountTestSupport extends AppTestSupport {

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for a captcha with the screen's send button and types the one the server sent. */
    static void enterCaptcha(Activity activity, String mobile) {
        tap(activity, R.id.tv_send_code);
        // Waiting covers the time between the tap and the server filing the captcha, so the field
        // is not typed before the captcha exists.
        waitFor("the captcha for " + mobile, () -> server.captchas.containsKey(mobile));
        type(activity, R.id.et_code, server.captchas.get(mobile));
    }

    /** Asserts the class of the activity the app started last. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        // A null intent means nothing was started. The full class name is compared, so a subclass
        // or a class of the same simple name in another package does not pass.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Creates the activity the app started last, asserting its class. */
    static <T extends Activity> T next(Class<T> type) {
        return launch(type, started(type));
    }

    static JsonObject serverUser(String key, String value) {
        return server.find("users", key, value);
    }
}
