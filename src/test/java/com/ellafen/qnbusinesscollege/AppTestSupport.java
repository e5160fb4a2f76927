package com.ellafen.qnbusinesscollege;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.AtUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownload;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: one stub API server per test JVM, reset before each test, with the app's
 * settings pointed at it; helpers to let the main looper run until the screen shows an answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static StubServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        System.setProperty("qn.api", server.baseUrl());
        System.setProperty("qn.storage", server.baseUrl() + "cos/");
        System.setProperty("qn.socket", server.socketBase());
        UserUtils.getInstance().clearUser();
        // The double-tap guards keep a time on the previous test's clock, which Robolectric restarts.
        for (Class<?> guard : new Class<?>[] {Utils.class, AtUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        // ButterKnife turns its clicks off until a post runs; a test's end can drop that post.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets replies to what this test's screens sent arrive now rather than after the next test's reset,
     * closes the screens it launched, and clears OkDownload's singleton, which App.onCreate sets once per
     * process on a device but Robolectric makes a new App for every test.
     */
    @After
    public void settle() throws Exception {
        try {
            for (int i = 0; i < 6; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            for (ActivityController<?> controller : launched) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            launched.clear();
            Field singleton = OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    /** Runs the main looper (and a little real time for network replies) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what falls due (timers, countdowns). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Logs in as the app does after a login answer: the server's user, stored by UserUtils. */
    protected static UserInfo login(String mobile) {
        UserInfo user = new Gson().fromJson(server.loginAs(mobile), UserInfo.class);
        UserUtils.getInstance().saveUser(user);
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(App.getAppContext(), type);
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        launched.add(controller);
        return controller;
    }

    /** The activity the app started last, created as the system would. */
    protected static Activity launchNextStarted() throws Exception {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Texts of the shown TextViews under the activity's window, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
