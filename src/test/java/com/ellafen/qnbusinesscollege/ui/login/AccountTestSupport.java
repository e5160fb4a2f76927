package com.ellafen.qnbusinesscollege.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownload;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers of the account tests: taps as a user makes them, the toast shown, the device settings. */
abstract class AccountTestSupport extends AppTestSupport {

    @After
    public void clearDeviceSettings() throws Exception {
        System.clearProperty("qn.wechat.profile");
        System.clearProperty("qn.local.phone");
        // Replies still on their way would reach the next test after its server reset (a 401 there
        // logs the next test's user out): let them arrive now.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Robolectric makes a new App (which sets OkDownload's singleton) for every test.
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Text of the app's last toast (ToastUtils shows one reused toast with its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Asks for a captcha with the screen's send button and types the one the server sent. */
    static void enterCaptcha(Activity activity, String mobile) {
        tap(activity, R.id.tv_send_code);
        waitFor("the captcha for " + mobile, () -> server.captchas.containsKey(mobile));
        type(activity, R.id.et_code, server.captchas.get(mobile));
    }

    /** Asserts the class of the activity the app started last. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Creates the activity the app started last, asserting its class. */
    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static JsonObject serverUser(String key, String value) {
        return server.find("users", key, value);
    }
}
