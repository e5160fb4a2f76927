package com.ellafen.qnbusinesscollege;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseAudioDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailPresenter;
import com.ellafen.qnbusinesscollege.utils.AtUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownload;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: one stub API server per test JVM, reset before each test, with the app's
 * settings pointed at it; helpers to let the main looper run until the screen shows an answer, and to
 * act on the screens as a user would.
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
        pointAppAt(server);
        UserUtils.getInstance().clearUser();
        resetTapGuards();
        // The app's players keep these across screens, and so across tests.
        SuperPlayerView.PLAY_TYPE = 0;
        CourseDetailPresenter.isHome = false;
        CourseDetailPresenter.isAudio = 0;
        CourseAudioDetailAct.current = 0;
    }

    /** Points the app's settings (API, storage, sockets, WeChat's code server) at the stub server. */
    static void pointAppAt(StubServer s) {
        System.setProperty("qn.api", s.baseUrl());
        System.setProperty("qn.storage", s.baseUrl() + "cos/");
        System.setProperty("qn.socket", s.socketBase());
        System.setProperty("qn.wxapi", s.baseUrl());
    }

    /**
     * Lets replies to what this test's screens sent arrive now rather than after the next test's reset
     * (a 401 there would log the next test's user out), closes the screens it launched, forgets the
     * device settings a test gave, and clears OkDownload's singleton, which App.onCreate sets once per
     * process on a device but Robolectric makes a new App for every test.
     */
    @After
    public void settle() throws Exception {
        try {
            letRepliesArrive();
            for (ActivityController<?> controller : launched) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            letRepliesArrive();
        } finally {
            launched.clear();
            for (String setting : new String[] {"qn.wechat.profile", "qn.local.phone", "qn.scan.image"}) {
                System.clearProperty(setting);
            }
            Field singleton = OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    /**
     * The tap guards keep a time on the clock of the test that tapped last, which Robolectric restarts;
     * ButterKnife turns its clicks off until a post runs, which a test's end can drop.
     */
    protected static void resetTapGuards() {
        try {
            for (Class<?> guard : new Class<?>[] {Utils.class, AtUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and a little real time for network replies) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            pause(10);
        }
    }

    /** Like waitFor, while the looper clock moves on by step ms a round (players, animations, frames). */
    protected static void waitAdvancing(String what, long step, BooleanSupplier condition) {
        waitFor(what, () -> {
            idleFor(step);
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits until the app's API clients have no request left in flight, running the main looper on each
     * answer (an answer may send the next request): every reply to what the screens asked has arrived.
     */
    protected static void letRepliesArrive() {
        long end = System.currentTimeMillis() + 10000;
        do {
            while (requestsInFlight() > 0) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app's requests");
                }
                pause(5);
            }
            // OkHttp hands the answer to the main looper before it counts the call done.
            idle();
        } while (requestsInFlight() > 0);
    }

    /** Calls queued or running in the OkHttp clients behind Api's two Retrofit services. */
    private static int requestsInFlight() {
        int count = 0;
        try {
            for (String name : new String[] {"service", "nullService"}) {
                Field field = Api.class.getDeclaredField(name);
                field.setAccessible(true);
                Object service = field.get(null);
                if (service == null) {
                    continue;
                }
                InvocationHandler handler = Proxy.getInvocationHandler(service);
                for (Field f : handler.getClass().getDeclaredFields()) {
                    if (f.getType() == Retrofit.class) {
                        f.setAccessible(true);
                        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) f.get(handler)).callFactory()).dispatcher();
                        count += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return count;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Advances the main looper's clock, running what falls due (timers, countdowns). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Turns the device's network on or off, as the system tells the app's receiver. */
    protected static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        App.getAppContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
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

    /** The activity the intent names, created as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) {
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, created as the system would. */
    protected static Activity launchNextStarted() {
        return launch(nextStarted());
    }

    /** Has the screen closed with the others when the test ends. */
    protected static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        launched.add(controller);
        return controller;
    }

    /** The next activity the app started (one must have been). */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The last activity of this type the app started (taking the other starts too). */
    protected static Intent lastStarted(Class<? extends Activity> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(App.getAppContext()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull(type.getSimpleName() + " was not started", found);
        return found;
    }

    /** A user's tap: the click, then the main looper runs what it posted. */
    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    /** The text of the app's last toast: a plain one, or ToastUtils' own view. */
    /** Gives the device a picture gallery, which Robolectric has no media store for; it keeps the pictures saved. */
    protected static Gallery gallery() {
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    public static class Gallery extends ContentProvider {
        public final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                pictures.add(File.createTempFile("picture", ".jpg"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(pictures.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    protected static View find(Dialog dialog, String text) {
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** The shown TextView under root with exactly this text. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root. */
    protected static View find(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) holding the view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list's row at this position (it must be laid out). */
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Texts of the shown TextViews under the activity's window, in layout order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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
