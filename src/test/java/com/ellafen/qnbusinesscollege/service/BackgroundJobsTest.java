/*
 * Runs the app's background paths against the stub server. Push broadcasts built by push() go to
 * the app's JPush receiver. DownloadService is started by hand from the intent the screen queued.
 * setNetwork changes the shadowed connectivity state that the app's NetworkReceiver hears. Each
 * test relies on AppTestSupport's reset before it and settle after it, so the server's medal and
 * short-video records start fresh and the screens launch() opened are closed. Most tests log in
 * first; the push test without a login covers pushes that arrive when no screen exists yet.
 */
package com.ellafen.qnbusinesscollege.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.SplashAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.VideoDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.jpush.android.service.JPushMessageReceiver;

/** Background jobs: push, offline download of lesson media, network change. */
public class BackgroundJobsTest extends AppTestSupport {

    /**
     * The medal push's extras: medalContent is the text the dialog must show in tv_medal_content,
     * and medalDetailId md2 is the userMedals record the tests read back to see whether it was
     * accepted.
     */
    private static final String MEDAL_PUSH = "{\"medalId\":\"m2\",\"medalDetailId\":\"md2\",\"medalLevel\":\"-\","
            + "\"iconLight\":\"\",\"medalContent\":\"恭喜你获得【签到达人】勋章\"}";

    /** A medal push while the app is in front shows the medal dialog (accepted on the server); opening a notification opens MessageAct. */
    @Test
    public void medalPushShowsDialogAndOpenedNotificationOpensMessages() throws Exception {
        login("13800000001");
        launch(HomeAct.class);
        // Sent while HomeAct is in front, so the receiver has a screen to show the dialog over.
        App.getAppContext().sendBroadcast(push(JPushMessageReceiver.EVENT_NOTIFICATION_RECEIVED, MEDAL_PUSH));
        // The dialog comes up through posted work, so the looper is run until it appears; checking
        // for tv_medal_content makes sure it is the medal dialog and not some other one.
        waitFor("medal dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_medal_content) != null);
        assertEquals("恭喜你获得【签到达人】勋章",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_medal_content)).getText().toString());
        // Acceptance goes over the network, so the server's md2 record is polled until its
        // accepted field reads "1".
        waitFor("medal accepted", () -> "1".equals(server.find("userMedals", "id", "md2").get("accepted").getAsString()));

        // An opened notification whose extras carry type 1 is the case that leads to MessageAct
        // here.
        App.getAppContext().sendBroadcast(push(JPushMessageReceiver.EVENT_NOTIFICATION_OPENED, "{\"type\":1}"));
        idle();
        assertEquals(MessageAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Error path: pushes before any activity exists: no medal dialog, and the notification still opens MessageAct. */
    @Test
    public void pushWithNoActivityYet() throws Exception {
        // No login and no launch, so no activity exists when these broadcasts arrive.
        App.getAppContext().sendBroadcast(push(JPushMessageReceiver.EVENT_NOTIFICATION_RECEIVED, MEDAL_PUSH));
        App.getAppContext().sendBroadcast(push(JPushMessageReceiver.EVENT_NOTIFICATION_OPENED, "{\"type\":1}"));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        Intent opened = nextStarted();
        assertEquals(MessageAct.class.getName(), opened.getComponent().getClassName());
        // A start made from the application context, with no activity, must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Rule: a medal push is not shown over the splash screen. */
    @Test
    public void medalPushNotShownOverSplash() {
        login("13800000001");
        launch(SplashAct.class);
        App.getAppContext().sendBroadcast(push(JPushMessageReceiver.EVENT_NOTIFICATION_RECEIVED, MEDAL_PUSH));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The server's record stays at "0", so the push was neither shown nor accepted.
        assertEquals("0", server.find("userMedals", "id", "md2").get("accepted").getAsString());
    }

    /** The three-minute lesson's download button downloads the audio from the server; the page shows it done and playback then uses the file. */
    @Test
    public void lessonAudioDownloadsForOfflinePlayback() throws Exception {
        login("13800000001");
        // The download needs storage access; granting it before launch lets the tap go on to start
        // the service.
        shadowOf(App.getAppContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // pagefrom "1" and the AudioIdBean for 801 select the short video record 801 that the stub
        // server holds.
        ThreeMinutesDetailAct act = launch(ThreeMinutesDetailAct.class, new Intent().putExtra("pagefrom", "1")
                .putExtra("audio", new AudioIdBean("801", 0, 1, "1")));
        TextView down = act.findViewById(R.id.tvDown);
        // Tapping before the lesson has loaded would leave nothing to download, so the test waits
        // for an enabled button reading 下载.
        waitFor("lesson", () -> "下载".equals(down.getText().toString()) && down.isEnabled());
        down.performClick();

        // Robolectric records the service start but does not run it, so the test builds
        // DownloadService from that intent and delivers one start command itself.
        Intent start = shadowOf(App.getAppContext()).getNextStartedService();
        assertNotNull("DownloadService was not started", start);
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitFor("download done", () -> "已下载".equals(down.getText().toString()));
        String voicePath = server.find("shortVideos", "id", "801").get("voicePath").getAsString();
        // ergodicIdUrl turns the id and the remote path into the local file path, named
        // three_minutes plus the id, with .mp3.
        String local = DownloadUtil.ergodicIdUrl("801", voicePath);
        assertEquals("three_minutes801.mp3", new File(local).getName());
        // 44 + 8000 * 60 = 480044 bytes must be on disk, so a partly written file fails here.
        assertEquals(44 + 8000 * 60, new File(local).length());
    }

    /** Error path: the server has lost the lesson's audio; the download ends and the button offers it again. */
    @Test
    public void failedDownloadIsOfferedAgain() throws Exception {
        login("13800000001");
        shadowOf(App.getAppContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pointing voicePath under gone/ makes only the audio fetch fail, while the lesson itself
        // still loads.
        server.find("shortVideos", "id", "801").addProperty("voicePath", server.baseUrl() + "gone/short-801.mp3");
        ThreeMinutesDetailAct act = launch(ThreeMinutesDetailAct.class, new Intent().putExtra("pagefrom", "1")
                .putExtra("audio", new AudioIdBean("801", 0, 1, "1")));
        TextView down = act.findViewById(R.id.tvDown);
        waitFor("lesson", () -> "下载".equals(down.getText().toString()) && down.isEnabled());
        down.performClick();
        // The button hides as soon as the download begins.
        assertEquals(View.GONE, down.getVisibility());

        Robolectric.buildService(DownloadService.class, shadowOf(App.getAppContext()).getNextStartedService()).create().startCommand(0, 1);
        // After the failure the button returns with 下载, and the progress circle is hidden again.
        waitFor("download stopped", () -> down.getVisibility() == View.VISIBLE && "下载".equals(down.getText().toString()));
        assertEquals(View.GONE, act.findViewById(R.id.circleBar).getVisibility());
    }

    /** Error path: a sticky restart of the service brings a null intent; it stops instead of crashing. */
    @Test
    public void downloadServiceRestartedWithoutIntentStops() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // A null intent with the redelivery flag is what a sticky restart delivers;
        // START_NOT_STICKY keeps the system from restarting the service again.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_REDELIVERY, 1));
    }

    /** A lost connection reaches App's NetworkReceiver, which keeps the state and tells the player (its overlay shows). */
    @Test
    public void networkLossShowsPlayerOverlay() throws Exception {
        login("13800000001");
        VideoDetailAct act = launch(VideoDetailAct.class);
        View overlay = act.findViewById(R.id.rl_status);
        // Checked first, so that the later false can only come from setNetwork.
        assertTrue(NetworkReceiver.isConnect());

        // setNetwork clears the active network and broadcasts CONNECTIVITY_ACTION, which
        // NetworkReceiver handles on the main looper.
        setNetwork(false);
        waitFor("overlay", () -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请重试", ((TextView) act.findViewById(R.id.tv_status_title)).getText().toString());
        assertFalse(NetworkReceiver.isConnect());
        // isNetworkAvalible asks the ConnectivityManager directly, so it must agree with the state
        // the receiver stored.
        assertFalse(NetworkReceiver.isNetworkAvalible(act));

        setNetwork(true);
        // Only the receiver's stored flag is checked after the network returns; the overlay is
        // not.
        assertTrue(NetworkReceiver.isConnect());
    }

    /** A push as the SDK delivers it: a broadcast to the app's receiver. */
    private static Intent push(String event, String extras) {
        // The receive action, with the app's package as category and as target package, reaches
        // only this app's receiver; EXTRA_EVENT chooses received or opened, and EXTRA_EXTRA
        // carries the JSON payload.
        return new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .addCategory(App.getAppContext().getPackageName())
                .setPackage(App.getAppContext().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "消息通知")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras);
    }
}
