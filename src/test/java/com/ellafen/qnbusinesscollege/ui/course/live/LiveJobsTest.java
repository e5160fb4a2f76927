/*
 * Drives the live room screen end to end against the stub server, from sign-up, chat and link-mic
 * to countdown, end of live, replay, materials and Back. Each test logs in and sets up the live's
 * server records as it needs: signed up or not, counting down, ended, or replay. It then opens
 * LiveAct and checks three things: what the room shows, what the server's lists and open sockets
 * record, and the IM and TRTC singletons' room flags. Every room opened through openRoom or
 * openStarted goes into rooms, so leaveRooms can release any room a test left open. A second IM
 * client built on V2TIMManager plays another student in the chat test. NO_OP and NO_VALUE turn any
 * IM failure into an assertion error.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.ChatBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.tx.IMRoomService;
import com.ellafen.qnbusinesscollege.tx.TRTCCloudService;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.HomePresenter;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.LiveRoutes;

public class LiveJobsTest extends AppTestSupport {

    /**
     * The live's title as both the home card and the opened room show it; the tests find the card
     * and the room's page by this text.
     */
    private static final String LIVE = "数字化转型实战：从一张报表开始";
    /**
     * The socket path the room opens, live/<userId>/user/<liveId>, here for user 10001 in live
     * 301, the same form openRoom builds.
     */
    private static final String ROOM_SOCKET = "live/10001/user/301";

    /**
     * Every LiveAct a test launched, in launch order, so that leaveRooms can close those still
     * open.
     */
    private final List<LiveAct> rooms = new ArrayList<>();

    /** A room a test left open still holds its socket and IM group: leave it as the user would. */
    @After
    public void leaveRooms() {
        for (LiveAct room : rooms) {
            // Rooms that closed themselves are skipped, because leave would tap Back again and
            // wait on a release that has already happened. That covers a live ended by the console
            // or a test that already left.
            if (!room.isFinishing()) {
                leave(room);
            }
        }
    }

    /** Home live card → sign-up check → room: synopsis, chat both ways over IM, members, share, leave. */
    @Test
    public void liveRoomFromHomeCard() throws Exception {
        login("13800000001");
        Activity home = launch(HomeAct.class);
        // The room opened next joins an IM group, so the test also waits for the signature that
        // HomeAct fetches, not just for the card.
        waitFor("the live card and the IM signature", () -> find(home, LIVE) != null && UserUtils.getInstance().haveUserSig());
        click(find(home, LIVE));
        // Tapping the card records exactly one sign-up in liveApplies before the app starts the
        // room.
        waitFor("the subscription", () -> server.list("liveApplies").size() == 1);
        // The card tap only starts LiveAct through the system; openStarted builds the activity
        // from that started intent.
        LiveAct room = openStarted();

        waitFor("the room on the live", () -> find(room, LIVE) != null && IMRoomService.getInstance().isEnterRoom()
                && server.openSockets().contains(ROOM_SOCKET));
        // The synopsis tab loads LIVE_HTML followed by the live id, here 301.
        assertEquals(Constants.LIVE_HTML + "301", shadowOf((WebView) room.findViewById(R.id.wvContent)).getLastLoadedUrl());
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, room.getTopPlayer().getPlayerState());
        idleFor(1000);

        // Switches to the members tab, the LiveChatFrm with type 1 that member() searches.
        click(find(room, "学员"));
        waitFor("the member list", () -> member(room, "晓明") != null);
        // A second IM client in the same process plays another student; every group text it
        // receives is kept in peerGot.
        V2TIMManager peer = new V2TIMManager() { };
        List<String> peerGot = new ArrayList<>();
        peer.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                peerGot.add(text);
            }
        });
        peer.login("20001", "sig-20001", NO_OP);
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname("王同学");
        profile.setFaceUrl(server.baseUrl() + "img/user-20001.png");
        peer.setSelfInfo(profile, NO_OP);
        // Joining group 301, the IM group named by the live id, makes the room list the peer under
        // the nickname set just before.
        peer.joinGroup("301", "", NO_OP);
        waitFor("the new member", () -> member(room, "王同学") != null);

        click(find(room, "互动"));
        peer.sendGroupTextMessage(new Gson().toJson(new ChatBean("王同学", "老师好")), "301", V2TIMMessage.V2TIM_PRIORITY_NORMAL, NO_VALUE);
        waitFor("the peer's message", () -> find(room, "老师好") != null);
        idleFor(500);
        // After a further half second, exactly one row holds the peer's text, so an incoming
        // message is never shown twice.
        assertEquals(1, texts(room).stream().filter("老师好"::equals).count());
        EditText input = room.findViewById(R.id.etComment);
        input.setText("报表模板在哪里下载？");
        // The keyboard's send action is what sends the comment; no send button is tapped.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits for both the room's own echo and the peer's receipt, so a message only shown
        // locally would fail here.
        waitFor("the own message", () -> find(room, "报表模板在哪里下载？") != null && peerGot.size() == 1);
        assertEquals("报表模板在哪里下载？", new Gson().fromJson(peerGot.get(0), ChatBean.class).content);

        click(room.findViewById(R.id.tvShareNum));
        idleFor(100);
        // The share count opens the share sheet as a CommonShareFragmentDialog fragment.
        assertTrue(room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonShareFragmentDialog));

        peer.quitGroup("301", NO_OP);
        // The member row animates out, so the clock is advanced in 100 ms steps until the row is
        // gone.
        waitAdvancing("the member leaving (its row animating out)", 100, () -> member(room, "王同学") == null);
        click(room.findViewById(R.id.ivLeft));
        // Leaving through the back arrow must close every open socket and exit the IM room.
        waitFor("the room released", () -> server.openSockets().isEmpty() && !IMRoomService.getInstance().isEnterRoom());
        assertTrue(room.isFinishing());
    }

    /** Link-mic: raise a hand over the socket, the console links it, TRTC carries it, the user hangs up. */
    @Test
    public void linkMicRunsThroughSocketAndTrtc() throws Exception {
        LiveAct room = enterLive("301");
        click(room.findViewById(R.id.flHand));
        // Raising a hand first asks for confirmation in a dialog.
        click(find(ShadowDialog.getLatestDialog(), "继续连麦"));
        // A raised hand shows as the selected hand icon in the room and as a record in the
        // server's liveHands list.
        waitFor("the raised hand", () -> room.findViewById(R.id.ivHand).isSelected() && hand() != null);
        // The room sends its raise twice (at once and on its resend timer's first tick), and a reply
        // after the link would put the hand back in the queue: the console links a moment later.
        long raised = System.currentTimeMillis();
        waitFor("the second raise's answer", () -> System.currentTimeMillis() - raised > 500);

        // The stub console links user 10001's mic in live 301.
        LiveRoutes.linkMic(server, "301", "10001");
        // The link is done once TRTC has entered its room and the hand record's status is "2".
        waitFor("the mic link", () -> TRTCCloudService.getInstance().isEnterRoom() && "2".equals(hand().get("status").getAsString()));
        assertEquals("连麦中...", ((TextView) room.findViewById(R.id.tvHand)).getText().toString());
        // The top player pauses while the mic is linked and plays again after the hang-up.
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, room.getTopPlayer().getPlayerState());

        Dialog linked = ShadowDialog.getLatestDialog();
        click(linked.findViewById(R.id.tv_cancel));
        // Hanging up goes through two dialogs: the linked dialog's cancel button, then a
        // confirmation.
        click(find(ShadowDialog.getLatestDialog(), "取消连麦"));
        // A hang-up both leaves TRTC and deletes the hand record from the server.
        waitFor("the hang-up", () -> !TRTCCloudService.getInstance().isEnterRoom() && hand() == null);
        assertFalse(room.findViewById(R.id.ivHand).isSelected());
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, room.getTopPlayer().getPlayerState());
        leave(room);
    }

    /** Not signed up: the room shows the cover only — no chat, no socket, no IM — and holds back the materials. */
    @Test
    public void roomNeedsSignUp() throws Exception {
        // No sign-up record is written, so openRoom only waits for the page title and not for the
        // room.
        LiveAct room = enterLive("301", false);
        assertEquals(View.GONE, room.findViewById(R.id.llEt).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_ivCover).getVisibility());
        click(room.findViewById(R.id.tvReceive));
        assertEquals("请先报名后再领取资料", toastText());
        // After a second of idling, still no socket, IM room or mail record appears; the missing
        // sign-up holds back all three.
        idleFor(1000);
        assertTrue(server.openSockets().isEmpty());
        assertFalse(IMRoomService.getInstance().isEnterRoom());
        assertTrue(server.list("materialMails").isEmpty());
    }

    /** Not started: the countdown runs; when it ends the room asks again and opens on the started live. */
    @Test
    public void countdownOpensStartedLive() throws Exception {
        // Sets a 3-second countdown on live 302 before the room asks for it.
        server.find("lives", "id", "302").addProperty("countdownToStart", 3);
        LiveAct room = enterLive("302");
        assertEquals(View.VISIBLE, room.findViewById(R.id.tvCountDown).getVisibility());
        assertTrue(server.openSockets().isEmpty());
        // The console starts the live during the countdown, so the room's second request finds it
        // started.
        LiveRoutes.openLive(server, "302");
        // Idles the full 3 seconds of the countdown so the room asks again.
        idleFor(3000);
        waitFor("the started live", () -> server.openSockets().contains("live/10001/user/302") && IMRoomService.getInstance().isEnterRoom());
        assertEquals(View.GONE, room.findViewById(R.id.tvCountDown).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.llEt).getVisibility());
        leave(room);
    }

    /** Ended by the console while watching: the room says so and leaves, releasing socket and IM. */
    @Test
    public void closedLiveLeavesRoom() throws Exception {
        LiveAct room = enterLive("301");
        // The console ending the live closes the room by itself; leaveRooms then skips it because
        // it is finishing.
        LiveRoutes.closeLive(server, "301");
        waitFor("the room closed", () -> room.isFinishing() && server.openSockets().isEmpty() && !IMRoomService.getInstance().isEnterRoom());
        assertEquals("直播已结束", toastText());
    }

    /** Replay: the player reports its position on the study socket, and the next visit resumes from it. */
    @Test
    public void replayResumesFromReportedPosition() throws Exception {
        // Setting liveType to "0" turns live 303 into the replay this test needs.
        server.find("lives", "id", "303").addProperty("liveType", "0");
        LiveAct room = enterLive("303");
        // A replay opens the study socket for user 10001 instead of the room socket.
        waitFor("the study socket", () -> server.openSockets().contains("study/notice/10001"));
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, room.getTopPlayer().getPlayerState());
        idleFor(18000);
        // After 18 seconds of play, the server holds one liveStudy record whose lookTimes is 18.
        waitFor("the reported position", () -> server.list("liveStudy").size() == 1
                && "18".equals(server.list("liveStudy").get(0).getAsJsonObject().get("lookTimes").getAsString()));
        leave(room);
        // Reopens 303 directly; the sign-up written by enterLive is still in the list, and the
        // player resumes at position 18.
        assertEquals(18, openRoom("303").getTopPlayer().currentPosition);
    }

    /** Study materials: a signed-up user without an email gives one, and the server mails the live's files to it. */
    @Test
    public void materialsGoToEmail() throws Exception {
        LiveAct room = enterLive("301");
        // The seeded user has no email yet, so tapping Receive opens the mail form.
        click(room.findViewById(R.id.tvReceive));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etMail)).setText("xiaoming@example.com");
        click(form.findViewById(R.id.tvSubmit));
        waitFor("the mail", () -> server.list("materialMails").size() == 1);
        // Submitting stores the email on user 10001 and records one material mail.
        assertEquals("xiaoming@example.com", server.find("users", "userId", "10001").get("email").getAsString());
        waitFor("the answer", () -> "学习资料已发送至 xiaoming@example.com".equals(toastText()));
        assertFalse(form.isShowing());
    }

    /** Back in fullscreen only leaves fullscreen; the next Back leaves the room and releases it. */
    @Test
    public void backLeavesFullscreenFirst() throws Exception {
        LiveAct room = enterLive("301");
        click(find(room.getTopPlayer(), "全屏"));
        assertEquals(SuperPlayerDef.PlayerMode.FULLSCREEN, room.getTopPlayer().getPlayerMode());
        // The first Back only takes the player from FULLSCREEN back to WINDOW; the room and its
        // socket stay.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SuperPlayerDef.PlayerMode.WINDOW, room.getTopPlayer().getPlayerMode());
        assertFalse(room.isFinishing());
        assertTrue(server.openSockets().contains(ROOM_SOCKET));
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the room released", () -> room.isFinishing() && server.openSockets().isEmpty() && !IMRoomService.getInstance().isEnterRoom());
    }

    private LiveAct enterLive(String liveId) throws Exception {
        // Defaults to a signed-up user.
        return enterLive(liveId, true);
    }

    /** Logged in with an IM signature (as HomeAct fetches it), signed up or not, in the live's room. */
    private LiveAct enterLive(String liveId, boolean signedUp) throws Exception {
        login("13800000001");
        // Fetches the IM signature directly, as HomeAct would, without launching the home screen.
        HomePresenter.getUserSig();
        waitFor("the IM signature", () -> UserUtils.getInstance().haveUserSig());
        if (signedUp) {
            JsonObject apply = new JsonObject();
            apply.addProperty("liveId", liveId);
            apply.addProperty("userId", "10001");
            // Writes the sign-up record straight into the same liveApplies list that the home card
            // test sees grow.
            server.list("liveApplies").add(apply);
        }
        return openRoom(liveId);
    }

    private LiveAct openRoom(String liveId) {
        LiveAct room = launch(LiveAct.class, new Intent().putExtra("id", liveId));
        // Recorded for leaveRooms before any wait, so a timeout in the waits below still leaves
        // the room tracked.
        rooms.add(room);
        JsonObject live = server.find("lives", "id", liveId);
        // The page is ready once it shows the live's name as the server's lives record holds it.
        waitFor("the live's page", () -> find(room, live.get("name").getAsString()) != null);
        // Waits for the IM room and the socket only when liveApplies holds any record and the
        // live's status is "2". The check does not look for a record matching this live.
        if (!server.list("liveApplies").isEmpty() && "2".equals(live.get("liveStatus").getAsString())) {
            waitFor("the room", () -> IMRoomService.getInstance().isEnterRoom() && server.openSockets().contains("live/10001/user/" + liveId));
        }
        return room;
    }

    private void leave(LiveAct room) {
        click(room.findViewById(R.id.ivLeft));
        // Waits for all sockets to close, not just this room's.
        waitFor("the room released", () -> server.openSockets().isEmpty() && !IMRoomService.getInstance().isEnterRoom());
    }

    private JsonObject hand() {
        // Returns the first raised hand, or null when the server's liveHands list is empty.
        return server.list("liveHands").size() == 0 ? null : server.list("liveHands").get(0).getAsJsonObject();
    }

    /** The live room the app started last, created as the system would. */
    private LiveAct openStarted() {
        // lastStarted supplies the intent the app started, so the room is built as the system
        // would build it.
        LiveAct room = launch(LiveAct.class, lastStarted(LiveAct.class));
        rooms.add(room);
        return room;
    }

    /** The row of this member in the members tab. */
    private static View member(LiveAct room, String name) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // The members tab is the LiveChatFrm whose "type" argument is 1; fragments without a
            // view yet are passed over.
            if (f instanceof LiveChatFrm && f.requireArguments().getInt("type") == 1 && f.getView() != null) {
                return find(f.getView(), name);
            }
        }
        return null;
    }

    /** Taps the view, or the nearest ancestor that takes taps (a list row, a tab). */
    private static void click(View v) {
        assertNotNull(v);
        // Climbs from the view to the first ancestor with a click listener, stopping at a parent
        // that is not a View.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /**
     * Any IM error fails the test with the SDK's description; success needs no action.
     */
    private static final V2TIMCallback NO_OP = new V2TIMCallback() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess() {
        }
    };

    /**
     * The same for value callbacks such as sending a message: an error fails the test, a sent
     * message is ignored.
     */
    private static final V2TIMValueCallback<V2TIMMessage> NO_VALUE = new V2TIMValueCallback<V2TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess(V2TIMMessage message) {
        }
    };
}
