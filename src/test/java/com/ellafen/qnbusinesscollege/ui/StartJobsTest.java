/*
 * Drives the app's start under Robolectric against the stub server: the consent screen on a first
 * run, the boot image and the ad on later runs, and the home shell. UserUtils holds the consent
 * for the whole process, so the @After hook clears it. LaterRunApp writes a stored consent before
 * App.onCreate, so the app starts as if consent had been given before. runFor moves the main
 * looper forward in step with real sleeps, so the app's timers and its background network replies
 * interleave as they would on a device. nextStarted takes the next queued activity start and fails
 * if a second start is also queued.
 */
package com.ellafen.qnbusinesscollege.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.BottomBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's start (first run, later runs) and the home shell. */
public class StartJobsTest extends AppTestSupport {

    /** A later run: the consent was given in an earlier run, so App.onCreate starts every SDK. */
    public static class LaterRunApp extends App {
        @Override
        public void onCreate() {
            // commit() writes synchronously, and the write comes before super.onCreate, so the
            // app's own start already finds a stored consent value.
            getSharedPreferences("qn_sp", MODE_PRIVATE).edit().putString(UserUtils.XXX, "vwvbw").commit();
            super.onCreate();
        }
    }

    /** UserUtils keeps the consent in memory for the process: the next test starts uninstalled again. */
    @After
    public void forgetConsent() {
        UserUtils.getInstance().saveC(null);
    }

    @Test
    public void firstRunAsksConsentThenShowsGuideThenHome() throws Exception {
        // Cleared here as well, so SplashAct finds no stored consent and shows the consent text.
        UserUtils.getInstance().saveC(null);
        SplashAct splash = launch(SplashAct.class);
        TextView text = splash.findViewById(R.id.tv_con);
        // The consent text carries its links as ClickableSpans. The first span opens WebAct with
        // type "0" and the second opens it with type "1".
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals("0", nextStarted(WebAct.class).getStringExtra("type"));
        links[1].onClick(text);
        assertEquals("1", nextStarted(WebAct.class).getStringExtra("type"));

        // Declining finishes the splash and stores an empty string, not null, which the next
        // launch treats as not yet answered.
        splash.findViewById(R.id.tv_clear).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", UserUtils.getInstance().getC());

        // A new launch is needed because declining finished the previous splash.
        splash = launch(SplashAct.class);
        splash.findViewById(R.id.tv_yes).performClick();
        assertFalse(UserUtils.getInstance().getC().isEmpty());
        // Accepting stores a non-empty consent and starts the guide page. The guide's start button
        // then leads to HomeAct.
        Activity guide = launchNextStarted();
        assertTrue(guide instanceof GuidePageAct);
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(launchNextStarted() instanceof HomeAct);
        // Exactly one receiver is registered for this action once the first run has reached home.
        assertEquals(1, shadowOf(App.getAppContext()).getReceiversForIntent(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")).size());
    }

    @Test
    @Config(application = LaterRunApp.class)
    public void laterRunShowsBootImageThenAdWithSkipCounterAndLink() throws Exception {
        // LaterRunApp already started the app with a stored consent, so this id is set before any
        // activity opens.
        assertNotNull(App.getAppContext().J_PUSH_ID);
        // The expected image is read from the server's fixture rather than written into the test.
        String image = server.db.getAsJsonObject("bootPage").get("image").getAsString();
        launch(SplashAct.class);
        waitFor("the boot image", () -> UserUtils.getInstance().getImage() != null
                && image.equals(UserUtils.getInstance().getImage().image));
        // Three seconds pass in step with real time, so the splash timer fires after the boot data
        // has arrived.
        runFor(3000);
        Activity ad = launchNextStarted();
        assertTrue(ad instanceof SplashActTwo);
        View link = ad.findViewById(R.id.ll_jump);
        waitFor("the ad link", () -> link.getVisibility() == View.VISIBLE);
        // One more second lets the countdown tick, so its label reads "跳过 " followed by the
        // remaining seconds.
        idleFor(1000);
        assertTrue(((TextView) ad.findViewById(R.id.tv_down_count)).getText().toString().startsWith("跳过 "));

        // A single tap on the ad link queues two starts in this order: HomeAct, then the course
        // the ad points to, with the ad's otherId passed as fineWorkId.
        link.performClick();
        Activity home = launchNextStarted();
        assertTrue(home instanceof HomeAct);
        assertEquals(server.db.getAsJsonObject("bootAdv").get("otherId").getAsString(),
                nextStarted(CourseDetailAct.class).getStringExtra("fineWorkId"));
    }

    @Test
    public void adSkipCounterGoesHome() throws Exception {
        // Opened directly, without the splash, so only the skip path is tested.
        Activity ad = launch(SplashActTwo.class);
        waitFor("the ad link", () -> ad.findViewById(R.id.ll_jump).getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.tv_down_count).performClick();
        Intent home = nextStarted(HomeAct.class);
        // Skipping leaves no ad payload on the home intent.
        assertFalse(home.hasExtra("adbean"));
        assertTrue(ad.isFinishing());
    }

    @Test
    @Config(application = LaterRunApp.class)
    public void laterRunWithoutBootAdGoesStraightHome() throws Exception {
        // With both fixture entries removed, the server returns no boot image and no ad.
        server.db.remove("bootAdv");
        server.db.remove("bootPage");
        launch(SplashAct.class);
        runFor(3000);
        // After the same three-second wait only HomeAct is started, and nextStarted fails if the
        // ad screen was also queued.
        nextStarted(HomeAct.class);
    }

    @Test
    public void homeShellShowsFeedTabsLoginGateUpdateDialogAndDoubleBack() throws Exception {
        HomeAct home = launch(HomeAct.class);
        waitFor("the home feed", () -> texts(home).containsAll(List.of(
                "绩效体系搭建辅导", "数字化转型实战：从一张报表开始", "管理进阶", "管理者的角色认知",
                "三分钟看懂损益表", "连锁门店业绩翻倍之路", "周明轩", "小企业如何建立财务纪律")));
        BottomBar bar = home.findViewById(R.id.bottomBar);
        // The DATA tab is hidden in the bar while the other four tabs show their labels.
        assertEquals(View.GONE, bar.getItem(HomeAct.DATA).getVisibility());
        assertTrue(texts(home).containsAll(List.of("首页", "学习生涯", "问答", "我的")));

        waitFor("the update dialog", () -> texts(home).contains("新版本 2.2.0"));
        find(home, "更新").performClick();
        // Confirming the update starts DownloadService rather than an activity. Its UpdateConfig
        // extra carries the newest version's download URL.
        Intent update = shadowOf(App.getAppContext()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), update.getComponent().getClassName());
        assertEquals(newestVersion().get("downloadUrl").getAsString(),
                ((UpdateConfig) update.getParcelableExtra("app_update_config")).getUrl());

        // A guest tapping CAREER or MINE is sent to login, and the bar's selection stays on HOME.
        bar.getItem(HomeAct.CAREER).performClick();
        nextStarted(LoginActivity.class);
        bar.getItem(HomeAct.MINE).performClick();
        nextStarted(LoginActivity.class);
        assertEquals(HomeAct.HOME, bar.getCurrentItemPosition());

        runFor(1600);
        // One back press only arms the exit. A second press 300 ms later finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        runFor(300);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void noUpdateDialogWhenTheAppIsUpToDate() throws Exception {
        JsonArray versions = server.db.getAsJsonArray("versions");
        // The newest entry is removed, so no version newer than the installed one is offered.
        versions.remove(newestVersion());
        HomeAct home = launch(HomeAct.class);
        waitFor("the home feed", () -> texts(home).contains("绩效体系搭建辅导"));
        // Another half second gives the version check time to answer before the test asserts that
        // no dialog appeared.
        runFor(500);
        assertFalse(texts(home).contains("更新"));
    }

    private static JsonObject newestVersion() {
        JsonArray versions = server.db.getAsJsonArray("versions");
        // The last entry of the fixture's array is taken as the newest. An empty array makes
        // get(-1) throw.
        return versions.get(versions.size() - 1).getAsJsonObject();
    }

    /** The activity the app started last, which must be of this type. */
    private static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Nothing else may be queued behind this start, so an extra or duplicate start fails the
        // test.
        assertNull(shadowOf(App.getAppContext()).peekNextStartedActivity());
        return intent;
    }

    /** Lets the app's clock run in step with real time, so its timers meet its network answers. */
    private static void runFor(long millis) throws InterruptedException {
        // The looper moves in 20 ms steps, each after a real 20 ms sleep. 3000 ms gives 150 steps,
        // and a value that is not a multiple of 20 rounds up: 30 ms runs two steps, 40 ms in all.
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
