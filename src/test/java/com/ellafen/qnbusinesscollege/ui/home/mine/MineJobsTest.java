/*
 * Robolectric tests that drive the Mine tab and its screens (VIP center, points detail, sign-in
 * sheet, invite friends, help, medal share) against the test server, each logged in as the same
 * seed user. Every test logs in, launches a screen, taps views and then polls with waitAdvancing
 * until the UI or the server state matches. The asserts then check the texts shown, the intents
 * started and the rows stored by the server. Point checks follow from the seed value 120: a task
 * adds 30 (150) and a sign-in adds 5 (125). openSignSheet, medalSheetText and Recorder find dialog
 * fragments or collect posted MessageEvents for the tests.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter.PointsDetailsAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter.VipCenterAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.widget.BottomBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Mine tab jobs, logged in as the seed user 13800000001 (120 points, LV2). */
public class MineJobsTest extends AppTestSupport {

    /** The Mine tab shows my information and opens its entries; a sign-in (event 1013) refreshes it. */
    @Test
    public void mineTabShowsMyInformationAndRefreshesAfterSignIn() throws Exception {
        // Each test keeps this order: it logs in first and then launches the screen, so the
        // screen's first load runs as the seed user.
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        // BottomBar item 4 is the Mine tab; the fields below are read from the home activity only
        // after that tab is shown.
        tap(((BottomBar) home.findViewById(R.id.bottomBar)).getItem(4));
        // Only the member title is polled; the asserts that follow assume the name, medal count
        // and sign state arrived with it.
        waitAdvancing("my information", 20, () -> "学员 LV2".equals(text(home, R.id.tv_member_title)));
        assertEquals("晓明", text(home, R.id.tv_nick_name));
        assertEquals("2", text(home, R.id.tv_medal_count));
        assertEquals("签到", text(home, R.id.tv_sign));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_invite_friends).getVisibility());

        // Each entry tap is checked through nextStarted, which reads the intent the tap started
        // rather than opening the target screen.
        tap(home.findViewById(R.id.ll_member));
        assertEquals(VipCenterAct.class.getName(), nextStarted().getComponent().getClassName());
        tap(home.findViewById(R.id.ll_medal));
        // The medal entry asks WebsAct for page type 7, the same type the medal share test
        // launches WebsAct with.
        assertEquals(7, nextStarted().getIntExtra("type", 0));

        tap(home.findViewById(R.id.tv_sign));
        // The label turns to the signed-in text only after the sign-in round trip, so polling is
        // needed.
        waitAdvancing("signed in", 20, () -> "已签到".equals(text(home, R.id.tv_sign)));
    }

    /** VIP center lists the tasks; accepting one adds its points (here a level up, with the medal dialog). */
    @Test
    public void vipCenterAcceptsTaskPointsAndJumpsHome() throws Exception {
        login("13800000001");
        VipCenterAct vip = launch(VipCenterAct.class);
        idleFor(300);
        waitAdvancing("newbie tasks", 20, () -> find(vip.findViewById(R.id.rv_new_job), "完善个人资料") != null);
        waitAdvancing("member card", 20, () -> find(vip.findViewById(R.id.banner_vip_grade), "积分值120") != null);
        ViewPager2 grades = ((Banner) vip.findViewById(R.id.banner_vip_grade)).getViewPager2();
        // A ViewPager2 keeps its pages in an inner RecyclerView (child 0). Looking up the current
        // item, not position 0, reads the grade card that is on screen.
        View card = ((RecyclerView) grades.getChildAt(0)).getLayoutManager().findViewByPosition(grades.getCurrentItem());
        assertEquals("学员", text(card, R.id.tv_grade_name));
        // The tap goes to the parent of the points text, the view that holds it.
        tap((View) find(vip.findViewById(R.id.banner_vip_grade), "积分值120").getParent());
        assertEquals(PointsDetailsAct.class.getName(), nextStarted().getComponent().getClassName());
        View row = row(find(vip.findViewById(R.id.rv_new_job), "完善个人资料"));
        assertEquals("领取", ((TextView) row.findViewById(R.id.tv_get)).getText().toString());

        tap(row.findViewById(R.id.ll_get));
        // The row is looked up again after the tap, so the check does not depend on the earlier
        // row view still being bound to this task.
        waitAdvancing("accepted", 20, () -> "已领取".equals(text(row(find(vip.findViewById(R.id.rv_new_job), "完善个人资料")), R.id.tv_get)));
        // Worked number: 120 seed points plus the task's 30 gives 150 stored for user 10001,
        // matching the toast checked next.
        assertEquals("150", server.find("users", "userId", "10001").get("points").getAsString());
        assertEquals("积分+30", toastText());
        // The null check comes first because no dialog may have been shown yet while polling.
        waitAdvancing("level-up dialog", 20, () -> ShadowDialog.getLatestDialog() != null
                && "学员 LV3".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_medal_grade)));

        // "去完成" of the newbie LIVE task goes home and asks for the live section (event 1017).
        Recorder events = new Recorder();
        // The recorder is registered only around the tap, so it sees just the events that tap
        // posts. EventBus needs the public @Subscribe method that Recorder declares.
        EventBus.getDefault().register(events);
        tap(row(find(vip.findViewById(R.id.rv_new_job), "观看一场直播")).findViewById(R.id.ll_get));
        EventBus.getDefault().unregister(events);
        assertEquals(HomeAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(events.seen.contains(MessageEvent.JUMP_HOME_LIVE));

        // The rules link opens WebsAct-style page type 8 with its title passed as an extra.
        tap(vip.findViewById(R.id.tv_point_rule));
        Intent rules = nextStarted();
        assertEquals(8, rules.getIntExtra("type", 0));
        assertEquals("积分规则", rules.getStringExtra("title"));
    }

    /** Rule: a task's reward is given once; a quick second tap on "领取" is refused and adds nothing. */
    @Test
    public void taskAcceptedTwiceGivesPointsOnce() throws Exception {
        login("13800000001");
        VipCenterAct vip = launch(VipCenterAct.class);
        idleFor(300);
        waitAdvancing("newbie tasks", 20, () -> find(vip.findViewById(R.id.rv_new_job), "完善个人资料") != null);
        View get = row(find(vip.findViewById(R.id.rv_new_job), "完善个人资料")).findViewById(R.id.ll_get);
        // performClick is called directly twice in a row, so the second click is issued before
        // anything waits for the first answer.
        get.performClick();
        get.performClick();
        // Two toasts are expected, one per click. Only one award may reach the server: 150 points
        // (120 + 30) and a single taskAccepts row.
        waitAdvancing("both answers", 20, () -> ShadowToast.shownToastCount() == 2);
        assertEquals("150", server.find("users", "userId", "10001").get("points").getAsString());
        assertEquals(1, server.list("taskAccepts").size());
    }

    /** Points detail: the sum and the newest changes, ten a page, more on load-more. */
    @Test
    public void pointsDetailPagesTheChanges() throws Exception {
        login("13800000001");
        PointsDetailsAct act = launch(PointsDetailsAct.class);
        RecyclerView list = act.findViewById(R.id.rv_integral_detail);
        // Polling on "at least 10" and then asserting exactly 10 makes an oversized first page
        // fail the assert instead of hanging the wait.
        waitAdvancing("first page", 20, () -> list.getAdapter().getItemCount() >= 10);
        assertEquals("120", text(act, R.id.tv_integral_count));
        assertEquals(10, list.getAdapter().getItemCount());
        // The list must hold a spending row as well as gains.
        assertNotNull(find(list, "-10"));

        ((SmartRefreshLayout) act.findViewById(R.id.refreshLayout)).autoLoadMore();
        // 13 rows means the second page added 3 to the first 10.
        waitAdvancing("second page", 20, () -> list.getAdapter().getItemCount() == 13);
    }

    /** The sign-in sheet signs in, shows the day list and shares the poster (share → shareData). */
    @Test
    public void signInSheetSignsInAndSharesPoster() throws Exception {
        login("13800000001");
        VipCenterAct vip = launch(VipCenterAct.class);
        idleFor(300);
        BottomSheetRegisterFragmentDialog sheet = openSignSheet(vip);
        // The sheet shows the sign-in reward of 5, seven entries in its day list, and 120 + 5 =
        // 125 stored points.
        assertEquals("+5 积分", text(sheet.getView(), R.id.tv_sign_point));
        assertEquals(7, ((RecyclerView) sheet.getView().findViewById(R.id.rv_register)).getAdapter().getItemCount());
        assertEquals("125", server.find("users", "userId", "10001").get("points").getAsString());
        waitAdvancing("share points", 20, () -> "+5积分".equals(text(sheet.getView(), R.id.tv_wx_point)));

        tap(sheet.getView().findViewById(R.id.ll_wx));
        // The larger bound of 500 leaves room for the delayed share report named in the label. One
        // taskActions row of type SHARE_SIGN is expected.
        waitAdvancing("share reported (5 s later)", 500, () -> server.list("taskActions").size() == 1);
        assertEquals("SHARE_SIGN", server.list("taskActions").get(0).getAsJsonObject().get("pointsType").getAsString());
    }

    /** Rule: a second sign-in the same day gives no more points. */
    @Test
    public void signInOnceADay() throws Exception {
        login("13800000001");
        VipCenterAct vip = launch(VipCenterAct.class);
        idleFor(300);
        // Each openSignSheet call snapshots the fragments first, so the second call waits for a
        // new sheet rather than the dismissed one.
        openSignSheet(vip).dismissDialog();
        openSignSheet(vip).dismissDialog();
        // Two openings still store one sign-in and one +5 (125 points).
        assertEquals(1, server.list("signIns").size());
        assertEquals("125", server.find("users", "userId", "10001").get("points").getAsString());
    }

    /** The first-sign-in task goes home, and the sign-in sheet opens there (signing in). */
    @Test
    public void firstSignInTaskOpensSheetAtHome() throws Exception {
        login("13800000001");
        VipCenterAct vip = launch(VipCenterAct.class);
        idleFor(300);
        waitAdvancing("newbie tasks", 20, () -> find(vip.findViewById(R.id.rv_new_job), "完成首次签到") != null);
        tap(row(find(vip.findViewById(R.id.rv_new_job), "完成首次签到")).findViewById(R.id.ll_get));
        // The HomeAct intent that the task tap started is launched, so the sheet it opens is
        // created in that activity.
        HomeAct home = (HomeAct) launch(lastStarted(HomeAct.class));
        waitAdvancing("signed", 20, () -> server.list("signIns").size() == 1);
        // The sheet is looked for among HomeAct's fragments, not the VIP center's.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BottomSheetRegisterFragmentDialog));
    }

    /** Taps "去完成" of the daily share-poster task, which opens the sign-in sheet (signing in). */
    private static BottomSheetRegisterFragmentDialog openSignSheet(VipCenterAct vip) {
        waitAdvancing("daily tasks", 20, () -> find(vip.findViewById(R.id.rv_vip_grade_job), "分享签到海报") != null);
        // Fragments that exist before the tap are copied, so the loop below picks only a sheet
        // this tap added.
        List<Fragment> before = new ArrayList<>(vip.getSupportFragmentManager().getFragments());
        tap(row(find(vip.findViewById(R.id.rv_vip_grade_job), "分享签到海报")).findViewById(R.id.ll_get));
        // The lambda can only use effectively final locals, so a one-element array carries the
        // found sheet out of it. If several new sheets appear, the last one in the list wins.
        BottomSheetRegisterFragmentDialog[] sheet = new BottomSheetRegisterFragmentDialog[1];
        waitAdvancing("signed", 20, () -> {
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomSheetRegisterFragmentDialog && f.getView() != null && !before.contains(f)) {
                    sheet[0] = (BottomSheetRegisterFragmentDialog) f;
                }
            }
            // The title with one consecutive day shows that the sign-in finished and the sheet's
            // view is filled.
            return sheet[0] != null && "连续签到1天：".equals(text(sheet[0].getView(), R.id.tv_sign_title));
        });
        return sheet[0];
    }

    /** Invite posters carry the user's name and QR; the log lists my invites. */
    @Test
    public void inviteFriendsShowsPostersAndLog() throws Exception {
        login("13800000001");
        InviteFriendsAct act = launch(InviteFriendsAct.class);
        waitAdvancing("posters", 20, () -> find(act.findViewById(R.id.banner_invite), "张晓明") != null);
        // The gallery is taken before the save tap, so the saved picture is captured in it; the
        // first picture must be non-empty.
        Gallery gallery = gallery();
        tap(act.findViewById(R.id.ll_save_image));
        assertEquals("保存成功", toastText());
        assertTrue(gallery.pictures.get(0).length() > 0);

        tap(act.getTitleView().getRightTextView());
        // The right title text starts the invite log; launchNextStarted opens that intent so its
        // view can be read.
        Activity log = launchNextStarted();
        waitAdvancing("invite log", 20, () -> "已邀请 3 位好友".equals(text(log, R.id.tv_num_hint)));
        assertNotNull(find(log.findViewById(R.id.rv_log), "138****0002"));
    }

    /** Help categories as tabs, questions → WebsAct type 9, feedback → ConsultAct. */
    @Test
    public void helpAndFeedbackListsQuestions() throws Exception {
        login("13800000001");
        HelpAndFeedbackAct act = launch(HelpAndFeedbackAct.class);
        // The whole decor view is searched because the questions sit inside the tab pages, not a
        // single list id.
        waitAdvancing("questions", 20, () -> find(act.getWindow().getDecorView(), "收不到短信验证码怎么办？") != null);
        assertNotNull(find(act.findViewById(R.id.tab), "积分与会员"));

        tap(row(find(act.getWindow().getDecorView(), "收不到短信验证码怎么办？")));
        Intent web = nextStarted();
        assertEquals(9, web.getIntExtra("type", 0));
        // The question intent carries its id q1 and its category name as the title, for page type
        // 9.
        assertEquals("q1", web.getStringExtra("helpId"));
        assertEquals("账号与登录", web.getStringExtra("title"));

        tap(act.findViewById(R.id.rl_feedback));
        assertEquals(ConsultAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The medal wall's JS share opens the medal share sheet with my medal. */
    @Test
    public void medalShareSheetFromWebPage() throws Exception {
        login("13800000001");
        WebsAct web = launch(WebsAct.class, new Intent().putExtra("type", 7));
        WebView view = web.findViewById(R.id.webView);
        ((WebsAct.AndroidInterface) shadowOf(view).getJavascriptInterface("android")).medalDetailShare("md2");
        waitAdvancing("medal", 20, () -> "签到达人".equals(medalSheetText(web, R.id.tv_vip_grade)));
        assertEquals("- 2023-04-05 得其获 -", medalSheetText(web, R.id.tv_create_time));
        assertEquals("“ 坚持是最好的老师 ”", medalSheetText(web, R.id.tv_medal_share_content));
    }

    /**
     * Returns the text from the first MedalShareFragmentDialog that has a view, or null if there
     * is none. The literal-first equals checks in the test then stay false while the sheet is
     * missing.
     */
    private static String medalSheetText(WebsAct web, int id) {
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            if (f instanceof MedalShareFragmentDialog && f.getView() != null) {
                return text(f.getView(), id);
            }
        }
        return null;
    }

    // ---- helpers ----

    private static String text(Dialog d, int id) {
        // Dialog overload: reads through the dialog window's decor view, as used for the level-up
        // dialog.
        return text(d.getWindow().getDecorView(), id);
    }

    /** Records the indexes of the MessageEvents posted while registered. */
    public static class Recorder {
        /**
         * Event indexes in the order they were posted; the test checks that it contains the
         * live-section jump.
         */
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            seen.add(e.getIndex());
        }
    }
}
