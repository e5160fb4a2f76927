/*
 * Drives a first run of the app for inspection rather than assertion. The launch intent opens the
 * first screen, then each scripted label is tapped in turn, and the walk stops at the first label
 * not on screen. open follows screens that finish themselves after starting another. settle
 * advances the looper alongside real time so that answers and timers land. Every screen or state
 * reached passes through show.
 */
package com.ellafen.qnbusinesscollege;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The app's start, with Robolectric as its Android host (not part of the test suite; README "Start
 * the app"): starts the stub API server, creates the launcher activity as the system would and lets
 * the app's own timers and callbacks run. This is a first run: on the consent dialog it taps 同意,
 * on the guide page 立即体验, and on the home screen 取消 in the update dialog, as a user would.
 * Each screen reached has its visible texts printed and its screenshot saved as
 * target/start-&lt;n&gt;-&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    /**
     * Counts screenshots, so file names keep the order in which screens were reached.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Starts its own server and stops it at the end instead of sharing AppTestSupport's.
        StubServer server = StubServer.start(0);
        AppTestSupport.pointAppAt(server);
        Intent launch = App.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(App.getAppContext().getPackageName());
        ActivityController<? extends Activity> screen = open(launch);
        for (String tap : new String[] {"同意", "立即体验", "取消"}) {
            View view = AppTestSupport.find(screen.get().getWindow().getDecorView(), tap);
            // A label that is not shown ends the walk; the later labels are not tried.
            if (view == null) {
                break;
            }
            System.out.println("[start] tap " + tap);
            view.performClick();
            settle();
            Intent next = shadowOf(App.getAppContext()).getNextStartedActivity();
            // A tap that starts a screen replaces the current one; the old one is destroyed only
            // if it finished itself.
            if (next != null) {
                ActivityController<? extends Activity> previous = screen;
                screen = open(next);
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                }
            } else {
                // No new screen: the tap changed the current one, for example by closing a dialog,
                // so it is captured again.
                show(screen.get());
            }
        }
        server.stop();
    }

    /** Creates the activity the intent names, runs it until the screen settles, and shows it. */
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        // peek leaves the start queued; it is consumed below only when it is followed.
        Intent next = shadowOf(App.getAppContext()).peekNextStartedActivity();
        // A screen that finishes after starting another is captured, destroyed and replaced by the
        // screen it started, recursively.
        if (next != null && controller.get().isFinishing()) {
            show(controller.get());
            shadowOf(App.getAppContext()).getNextStartedActivity();
            controller.pause().stop().destroy();
            return open(next);
        }
        show(controller.get());
        return controller;
    }

    /** Lets the app's clock run in step with real time for a few seconds: timers, answers, callbacks. */
    private static void settle() throws InterruptedException {
        // Up to 80 rounds of 50ms, about four seconds, ending early as soon as a screen start is
        // queued.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (shadowOf(App.getAppContext()).peekNextStartedActivity() != null) {
                return;
            }
        }
        // Runs whatever is already due before returning when no start came.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("[start] " + name + ": " + String.join(" | ", AppTestSupport.texts(decor)).replace('\n', ' '));
        // Draws the decor into an ARGB bitmap of its laid-out size; NATIVE graphics mode makes the
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + (++shots) + "-" + name + ".png");
        // Creates the target directory, relative to the working directory, if it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file.getAbsolutePath());
    }
}
