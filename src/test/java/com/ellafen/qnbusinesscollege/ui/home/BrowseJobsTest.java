/*
 * Walks the home feed and the screens it routes to against the stub server. The tests cover deep
 * links and WeChat launches, the message centre, QR web login, consult chat and banners. They also
 * cover the logged-in feed sections, password-protected courses, the web pages and their script
 * bridge, deep articles, benchmark shares, search history and search results. Most tests tap a
 * view and take the intent the app started, either checking its target class and extras or
 * launching it to carry on one screen further. Server-side effects are read back from the stub
 * server's lists and records. The static helpers at the end do several jobs: build deep-link
 * intents, drive the results page's search box and find a dialog button beside its field. They
 * also pick the banner page in view, read a page's loaded address and write a QR picture for the
 * scanner.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.deepgoodarticle.DeepGoodArticleActivity;
import com.ellafen.qnbusinesscollege.ui.home.answers.SearchAnswerAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessMainAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.scanningcode.ScanningCodeAct;
import com.ellafen.qnbusinesscollege.ui.home.search.SearchResultAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert.ExpertDetailAct;
import com.ellafen.qnbusinesscollege.ui.sightcing.SightcingShareAct;
import com.ellafen.qnbusinesscollege.ui.sightcing.SightcingShareDetailAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Home feed and shell routes through the app's own screens against the stub server. */
public class BrowseJobsTest extends AppTestSupport {

    /** HomeAct routes each deep link's pageView to its screen, on start and on a new intent. */
    @Test
    public void deepLinksOpenTheirScreens() {
        // Built through a tracked controller so the same HomeAct can later take new intents; the
        // first link arrives with the launch itself.
        ActivityController<HomeAct> home = track(Robolectric.buildActivity(HomeAct.class,
                link("pageView=SUBJECT&id=101"))).setup();
        Intent next = nextStarted();
        assertEquals(CourseDetailAct.class.getName(), next.getComponent().getClassName());
        // SUBJECT opens the course detail, with the link's id passed on as fineWorkId.
        assertEquals("101", next.getStringExtra("fineWorkId"));

        // A second link reaching the running HomeAct through onNewIntent is routed the same way.
        home.newIntent(link("pageView=QADetail&id=q1&keyword=预算&page=2&tagId=t1"));
        next = nextStarted();
        assertEquals(WebsAct.class.getName(), next.getComponent().getClassName());
        // QADetail opens WebsAct type 10; the text page "2" arrives as the int 2, and limit is set
        // to 1 although the link carries none.
        assertEquals(10, next.getIntExtra("type", 0));
        assertEquals(2, next.getIntExtra("page", 0));
        assertEquals(1, next.getIntExtra("limit", 0));
        assertEquals("t1", next.getStringExtra("tagId"));
        home.newIntent(link("pageView=QADetail&id=q1&page=abc"));
        // A page that is not a number, "abc" here, falls back to 1.
        assertEquals(1, nextStarted().getIntExtra("page", 0));

        // SERVICE opens CaseAct with the link's id.
        home.newIntent(link("pageView=SERVICE&id=502"));
        next = nextStarted();
        assertEquals(CaseAct.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("id"));

        home.newIntent(link("pageView=SHORT&id=803"));
        next = nextStarted();
        assertEquals(ThreeMinutesDetailAct.class.getName(), next.getComponent().getClassName());
        // SHORT wraps the id in an AudioIdBean and marks the page as opened from NORMAL_PAGE.
        assertEquals("803", ((AudioIdBean) next.getSerializableExtra("audio")).id);
        assertEquals(ThreeMinutesDetailAct.NORMAL_PAGE, next.getStringExtra("pagefrom"));

        // LIVE is checked only after logging in; logged in, the link starts LiveAct with the live
        // id.
        login("13800000001");
        home.newIntent(link("pageView=LIVE&id=301"));
        next = nextStarted();
        assertEquals(LiveAct.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
    }

    /** A page opened from WeChat starts HomeAct and the page; a SHORT link without platForm or limit opens too. */
    @Test
    public void weChatLaunchOpensThePage() {
        WXEntryActivity wx = launch(WXEntryActivity.class);
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // WeChat hands over the page as JSON in messageExt, carrying the same pageView and id
        // fields as a deep link's query.
        req.message.messageExt = "{\"pageView\":\"SHORT\",\"id\":\"801\"}";
        resetTapGuards();
        wx.onReq(req);

        Intent page = nextStarted();
        assertEquals(ThreeMinutesDetailAct.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("limit", 0));
        assertEquals("801", ((AudioIdBean) page.getSerializableExtra("audio")).id);
        // The lesson page is started first, then HomeAct behind it, and the entry activity
        // finishes.
        assertEquals(HomeAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(wx.isFinishing());
    }

    /** The unread dot, the list with its dots, and a detail that marks the message read on the server. */
    @Test
    public void messagesShowUnreadAndDetailMarksRead() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        // The unread dot on the home bar appears once the unread messages have been loaded.
        waitFor("the unread dot", () -> home.findViewById(R.id.ivHas).getVisibility() == View.VISIBLE);

        tap(home.findViewById(R.id.iv_message));
        MessageAct list = (MessageAct) launchNextStarted();
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        // The three seeded messages: the first row shows its unread dot, the third has none.
        waitFor("the messages", () -> list.getAdapter().getData().size() == 3);
        assertEquals("本周直播预告", ((TextView) row(rv, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.ivIsRead).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.ivIsRead).getVisibility());

        row(rv, 0).performClick();
        MessageDetailAct detail = (MessageDetailAct) launchNextStarted();
        // Opening m1 sets its isRead to "1" on the server, and the detail page loads an address
        // containing messageDetail&id=m1.
        waitFor("the read flag", () -> "1".equals(server.find("messages", "id", "m1").get("isRead").getAsString()));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wvContent)).getLastLoadedUrl()
                .contains("messageDetail&id=m1"));
        // Reading m1 leaves the other unread message m2 at "0".
        assertEquals("0", server.find("messages", "id", "m2").get("isRead").getAsString());
    }

    /** Rule: the message list pages by 20 and loads the rest when scrolled to its end. */
    @Test
    public void messageListLoadsTheNextPage() throws Exception {
        login("13800000001");
        // Adds 22 copies of m3, with ids old0 to old21. The list then holds 25 messages, as the
        // second wait expects: 20 on the first page and 5 on the next.
        for (int i = 0; i < 22; i++) {
            JsonObject m = server.find("messages", "id", "m3").deepCopy();
            m.addProperty("id", "old" + i);
            server.list("messages").add(m);
        }
        MessageAct list = launch(MessageAct.class);
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        waitFor("the first page", () -> list.getAdapter().getData().size() == 20);
        // The pull-to-refresh header's own first load (it runs on the looper clock) answers first.
        idleFor(2000);
        letRepliesArrive();
        // Scrolling to position 20, just past the first page, makes the list load the rest.
        rv.scrollToPosition(20);
        waitFor("the second page", () -> list.getAdapter().getData().size() == 25);
    }

    /** The scanner reads the web page's login code from the picture and the server confirms that login. */
    @Test
    public void scanQrCodeConfirmsWebLogin() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        // The scanner takes its picture from the file path in this system property; qrPicture
        // writes the code's PNG there.
        System.setProperty("qn.scan.image", qrPicture("web-login-5f2c9a"));
        tap(home.findViewById(R.id.iv_sone));
        Activity scan = launchNextStarted();
        assertTrue(scan instanceof ScanningCodeAct);
        // The scanner finishes once the server has confirmed the login.
        waitFor("the confirmed login", scan::isFinishing);
        JsonObject login = server.find("qrLogins", "code", "web-login-5f2c9a");
        // The qrLogins record for that code is now CONFIRMED for user 10001.
        assertEquals("CONFIRMED", login.get("status").getAsString());
        assertEquals("10001", login.get("userId").getAsString());

        // The same code again is refused: the scanner stays open and scans on.
        ScanningCodeAct again = launch(ScanningCodeAct.class);
        // The property still points at the same picture, so the new scanner reads the already used
        // code and the server refuses it.
        waitFor("the refusal", () -> "二维码已失效，请刷新后重试".equals(toastText()));
        assertFalse(again.isFinishing());
    }

    /** The consult chat lists the conversation and sends a question with an emoticon from the panel. */
    @Test
    public void consultSendsMessageWithEmoticon() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.iv_consult));
        ConsultAct consult = (ConsultAct) launchNextStarted();
        // The conversation starts with two seeded messages.
        waitFor("the conversation", () -> consult.getAdapter().getData().size() == 2);

        tap(consult.findViewById(R.id.iv_input_messa));
        // With an empty input, send is refused with a toast and nothing is posted.
        assertEquals("请输入您要咨询的内容", toastText());

        EditText input = consult.findViewById(R.id.et_input);
        input.setText("课程可以下载吗");
        // The emoticon goes in at the cursor, so putting it at the end makes the panel's first
        // emoticon tag follow the typed text.
        input.setSelection(input.length());
        tap(consult.findViewById(R.id.iv_expression));
        RecyclerView emoticons = consult.findViewById(R.id.rv_expression);
        assertEquals(View.VISIBLE, emoticons.getVisibility());
        // Gives the emoticon list time to lay out its rows before the first child is tapped.
        idleFor(100);
        emoticons.getChildAt(0).performClick();
        assertEquals("课程可以下载吗[微笑]", input.getText().toString());
        tap(consult.findViewById(R.id.iv_input_messa));

        waitFor("the sent message", () -> consult.getAdapter().getData().size() == 3);
        // The server's third serviceMessages entry, index 2, is the one just sent, carrying the
        // text and user 10001.
        JsonObject sent = server.list("serviceMessages").get(2).getAsJsonObject();
        assertEquals("课程可以下载吗[微笑]", sent.get("content").getAsString());
        assertEquals("10001", sent.get("userId").getAsString());
        // A sent message clears the input.
        assertEquals("", input.getText().toString());
    }

    /** Each banner type routes as BannerUtils says (LIVE through the live's detail and the apply-info check). */
    @Test
    public void bannersRouteByTheirLinkType() {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        HomeFrm frm = home.findFragment(HomeFrm.class);
        // The banner pager is the first child of the frame's banner view.
        ViewPager pager = (ViewPager) frm.mLBanners.getChildAt(0);
        // The pager holds 12 pages for the 10 routes below; the loop reads banner i from item i +
        // 1, so the first and last items are never tapped.
        waitFor("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 12);
        // Each row holds the started class, the extra's name and its expected value, in the order
        // of the banners on the server.
        String[][] routes = {
                {CourseDetailAct.class.getName(), "fineWorkId", "101"},
                {LiveAct.class.getName(), "id", "301"},
                {ExpertDetailAct.class.getName(), "id", "11"},
                {BusinessMainAct.class.getName(), "id", "601"},
                {ForumAct.class.getName(), "id", "701"},
                {CaseAct.class.getName(), "id", "501"},
                {CourseDetailAct.class.getName(), "fineWorkId", "201"},
                {CourseDetailAct.class.getName(), "fineWorkId", "401"},
                {CaseAct.class.getName(), "id", "502"},
                {WebAct.class.getName(), "url", server.baseUrl() + "img/notice.png"},
        };
        for (int i = 0; i < routes.length; i++) {
            // Jumps without animation and idles so the page is laid out before shownPage looks for
            // it.
            pager.setCurrentItem(i + 1, false);
            idle();
            shownPage(pager).performClick();
            // Some routes answer only after a server call (the LIVE banner checks the live's
            // detail and apply info), so the test waits for any start.
            waitFor("the banner's page", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
            Intent next = nextStarted();
            assertEquals(routes[i][0], next.getComponent().getClassName());
            assertEquals(routes[i][2], next.getStringExtra(routes[i][1]));
            // HomeAct.bannerId holds the tapped pager position as text, e.g. "1" for the first
            // banner.
            assertEquals(String.valueOf(i + 1), HomeAct.bannerId);
        }
    }

    /** Logged-in sections: last study, live-back expand and collapse, the bottom player with its favourite. */
    @Test
    public void feedSectionsWorkWhenLoggedIn() {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        waitFor("the last study", () -> home.findViewById(R.id.rl_last_study).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.rl_last_study));
        // The last-study card opens its course at scrollPosition 1.
        assertEquals(1, nextStarted().getIntExtra("scrollPosition", 0));

        RecyclerView lives = home.findViewById(R.id.rv_live_course);
        TextView expand = home.findViewById(R.id.tv_expand_or_pack_up);
        waitFor("the lives", () -> lives.getAdapter().getItemCount() == 3);
        home.findViewById(R.id.rb_live_back).performClick();
        // Switching to replays shows 3 of them with the expand label.
        waitFor("three replays", () -> "展开".equals(expand.getText().toString()) && lives.getAdapter().getItemCount() == 3);
        tap(expand);
        // Expanding shows all 4 and switches the label to collapse; a second tap returns to 3.
        waitFor("all four replays", () -> lives.getAdapter().getItemCount() == 4 && "收起".equals(expand.getText().toString()));
        idleFor(500);
        letRepliesArrive();
        tap(expand);
        waitFor("three again", () -> lives.getAdapter().getItemCount() == 3 && "展开".equals(expand.getText().toString()));

        // Robolectric's player: a known length, left preparing (its PlaybackParams are null).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(173000, -1));
        RecyclerView shorts = home.findViewById(R.id.rv_three_minutes);
        waitFor("the three-minute lessons", () -> shorts.getChildCount() > 0);
        resetTapGuards();
        // Tapping a lesson's icon plays it in the bottom player.
        tap(row(shorts, 0).findViewById(R.id.iv_icons));
        View player = home.findViewById(R.id.bvAudio);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("三分钟看懂损益表", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        // The bottom player shows the lesson's title, and the row's status turns to the pause
        // label.
        assertEquals("暂停", ((TextView) row(shorts, 0).findViewById(R.id.tv_status_three_minutes_home_fra)).getText().toString());
        tap(player.findViewById(R.id.ivLove));
        waitFor("the collect", () -> server.list("collects").size() == 1);
        // The favourite button records a collect whose otherId is 801, the lesson's id.
        assertEquals("801", server.list("collects").get(0).getAsJsonObject().get("otherId").getAsString());
    }

    /** A protected course opens only after the server accepts its password. */
    @Test
    public void passwordProtectedCourseOpensWithTheRightPassword() {
        // Not logged in: the second coaching course is the protected one, and tapping it shows a
        // password field on the home screen.
        HomeAct home = launch(HomeAct.class);
        RecyclerView coaching = home.findViewById(R.id.rv_online_light_coaching);
        waitFor("the coaching courses", () -> coaching.getChildCount() == 3);
        row(coaching, 1).performClick();
        EditText input = home.findViewById(R.id.et_psw);
        // The confirm button is found beside the password field in the box that holds both.
        View confirm = around(input, R.id.tv_confirm);

        confirm.performClick();
        // An empty password is refused at once with a toast, before any server call.
        assertEquals("请输入密码", toastText());
        input.setText("1234");
        confirm.performClick();
        waitFor("the refusal", () -> "密码错误".equals(toastText()));
        assertTrue(input.isShown());
        // A wrong password keeps the field shown and starts nothing.
        assertNull(shadowOf(App.getAppContext()).peekNextStartedActivity());

        input.setText("8888");
        confirm.performClick();
        waitFor("the course", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
        // The accepted password opens course 202, and the field is hidden a second later.
        assertEquals("202", nextStarted().getStringExtra("fineWorkId"));
        idleFor(1000);
        assertFalse(input.isShown());
    }

    /** WebsAct builds each caller's page address; its script bridge searches, reloads, dials and closes. */
    @Test
    public void webPagesLoadTheirAddressesAndBridge() {
        // The login's access token is expected inside most of the addresses below.
        String token = login("13800000001").accessToken;
        // Each row holds the WebsAct type, the extras as key/value pairs, the address prefix and a
        // part the address must contain. For example, type 2 with subjectId 101 loads
        // WB_QUIZ_COURSE with "&token=<token>&subjectId=101".
        Object[][] pages = {
                {2, new String[] {"subjectId", "101"}, Constants.WB_QUIZ_COURSE, "&token=" + token + "&subjectId=101"},
                {4, new String[] {"subjectId", "101", "sectionId", "s1"}, Constants.WB_EXAM_QUIZ, "&subjectId=101&subjectSectionId=s1"},
                {5, new String[] {"subjectId", "101", "subjectClassId", "c1"}, Constants.WB_EXAM_QUIZ, "&subjectId=101&subjectClassId=c1"},
                {6, new String[] {"subjectId", "101"}, Constants.WB_EXAM_LIST_QUIZ, "&token=" + token + "&id=101"},
                {8, new String[] {"title", "积分规则"}, Constants.ROCH_TEXT_HTML + "pointRule", ""},
                {9, new String[] {"helpId", "h1", "title", "常见问题"}, Constants.ROCH_TEXT_HTML + "questionAndAnswer&id=h1&token=" + token, ""},
                {11, new String[] {"id", "902", "title", "管理好文享"}, Constants.ROCH_TEXT_HTML + "deepessay&id=902&token=" + token, ""},
                {14, new String[] {"medalId", "md1", "MedalDetailId", "d1"}, Constants.WB_MEDAL_DETAIL, "&token=" + token + "&id=md1&MedalDetailId=d1"},
        };
        for (Object[] page : pages) {
            Intent intent = new Intent().putExtra("type", (int) page[0]);
            String[] extras = (String[]) page[1];
            // Even indexes are keys and the following odd indexes are their values.
            for (int i = 0; i < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
            String url = loadedUrl(launch(WebsAct.class, intent));
            // The address is the failure message, so a mismatch shows what was loaded.
            assertTrue(url, url.startsWith((String) page[2]) && url.contains((String) page[3]));
        }
        WebsAct qa = launch(WebsAct.class, new Intent().putExtra("type", 10).putExtra("id", "q1")
                .putExtra("keyword", "预算").putExtra("page", 2).putExtra("limit", 1).putExtra("tagId", "t1").putExtra("topType", ""));
        // The Q&A page puts its id, token, keyword, page, limit and tagId into the address in that
        // order.
        assertTrue(loadedUrl(qa).startsWith(Constants.WEN_QA_DETAIL + "q1&token=" + token + "&keyword=预算&page=2&limit=1&tagId=t1"));

        // The page's script bridge is registered under the name "android".
        WebsAct.AndroidInterface bridge = (WebsAct.AndroidInterface) shadowOf((WebView) qa.findViewById(R.id.webView))
                .getJavascriptInterface("android");
        bridge.queryQAListByKeyword("预算", "t1");
        Intent search = nextStarted();
        assertEquals(SearchAnswerAct.class.getName(), search.getComponent().getClassName());
        // Searching from the page opens SearchAnswerAct with the keyword as key.
        assertEquals("预算", search.getStringExtra("key"));
        bridge.reloadWebView(Constants.WEN_QA_DETAIL + "q2");
        // Reload loads the given address in the same page.
        assertEquals(Constants.WEN_QA_DETAIL + "q2", loadedUrl(qa));
        bridge.callPhone("4001234567");
        // Dialling only shows a confirmation dialog with the number.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否拨打电话\n4001234567"));
        bridge.UIFinish();
        assertTrue(qa.isFinishing());

        WebAct agreement = launch(WebAct.class, new Intent().putExtra("type", "0"));
        // WebAct types "0" and "1" append the type to the policy address; type "2" loads its url
        // extra unchanged.
        assertEquals(Constants.WB_USER_AGREEMENT_PRIVACY_POLICY + "0", loadedUrl(agreement));
        assertTrue(texts(agreement).contains("用户协议"));
        WebAct privacy = launch(WebAct.class, new Intent().putExtra("type", "1"));
        assertEquals(Constants.WB_USER_AGREEMENT_PRIVACY_POLICY + "1", loadedUrl(privacy));
        WebAct outside = launch(WebAct.class, new Intent().putExtra("type", "2").putExtra("url", "https://www.example.org/notice"));
        assertEquals("https://www.example.org/notice", loadedUrl(outside));
    }

    /** The deep-article list opens an article as WebsAct type 11, its opening tracked on the server. */
    @Test
    public void deepArticlesOpenInWebsAct() throws Exception {
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.ll_deep_good_article));
        DeepGoodArticleActivity articles = (DeepGoodArticleActivity) launchNextStarted();
        RecyclerView rv = articles.findViewById(R.id.rcv_deep_good_article);
        // Not logged in: the list holds four articles, and the second row opens WebsAct with the
        // deepessay address for 902, without a token.
        waitFor("the articles", () -> articles.getAdapter().getData().size() == 4);
        row(rv, 1).performClick();
        WebsAct page = (WebsAct) launchNextStarted();
        assertEquals(Constants.ROCH_TEXT_HTML + "deepessay&id=902", loadedUrl(page));
        assertTrue(texts(page).contains("管理好文享"));
        waitFor("the tracked opening", () -> server.list("events").size() == 1);
        JsonObject event = server.list("events").get(0).getAsJsonObject();
        // Opening the article is recorded as one OPEN_SHARE_ARTICLE event for 902.
        assertEquals("OPEN_SHARE_ARTICLE", event.get("eventType").getAsString());
        assertEquals("902", event.get("otherId").getAsString());
    }

    /** The benchmark-share list opens a share's detail: its video plays and its rich text loads. */
    @Test
    public void benchmarkShareDetailPlaysItsVideo() throws Exception {
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.tv_editor_selection));
        SightcingShareAct shares = (SightcingShareAct) launchNextStarted();
        RecyclerView rv = shares.findViewById(R.id.rcv_sightcing_share);
        // The list shows five shares, with the first share's name, role and title in its row.
        waitFor("the shares", () -> shares.getAdapter().getData().size() == 5);
        assertTrue(texts(shares).containsAll(List.of("周明轩", "连锁餐饮创始人", "门店业绩增长实战")));
        row(rv, 0).performClick();

        Intent open = nextStarted();
        // The detail is built from the started intent through a tracked controller so it can take
        // a new intent below.
        ActivityController<SightcingShareDetailAct> detail = track(Robolectric.buildActivity(SightcingShareDetailAct.class, open)).setup();
        SuperPlayerView player = detail.get().findViewById(R.id.video_player_sightcing_share);
        waitFor("the video", () -> player.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        // Once the video plays, its cover is hidden.
        assertEquals(View.GONE, detail.get().findViewById(R.id.iv_cover_sightcing_share).getVisibility());
        assertEquals("周明轩", ((TextView) detail.get().findViewById(R.id.tv_title_sightcing_share)).getText().toString());
        // The rich text loads the businessLeader address for 1001, and the opening is recorded as
        // an OPEN_BIAOGAN event.
        assertEquals(Constants.ROCH_TEXT_HTML + "businessLeader&id=1001", loadedUrl(detail.get()));
        assertEquals("OPEN_BIAOGAN", server.list("events").get(0).getAsJsonObject().get("eventType").getAsString());

        // A new share handed to the open page loads that share.
        detail.newIntent(new Intent().putExtra("id", "1002").putExtra("title", "许安然"));
        // The new id reloads the page's address for 1002.
        waitFor("the other share", () -> loadedUrl(detail.get()).endsWith("businessLeader&id=1002"));
    }

    /** The search box keeps its history (newest first), searches again from it, and deletes it after confirming. */
    @Test
    public void searchKeepsAndDeletesHistory() throws Exception {
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.ll_search));
        SearchCourseAct search = (SearchCourseAct) launchNextStarted();
        EditText box = search.findViewById(R.id.etSearch1);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search is refused with a toast and starts nothing.
        assertEquals("请输入搜索内容", toastText());
        assertNull(shadowOf(App.getAppContext()).peekNextStartedActivity());

        box.setText("预 算");
        // Spaces are dropped as they are typed, so the text with a space comes back without it.
        assertEquals("预算", box.getText().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search closes the box page and starts the results with the keyword as key.
        waitFor("the results page", search::isFinishing);
        assertEquals("预算", nextStarted().getStringExtra("key"));
        SearchCourseAct second = launch(SearchCourseAct.class);
        ((EditText) second.findViewById(R.id.etSearch1)).setText("辅导");
        ((EditText) second.findViewById(R.id.etSearch1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the second results page", second::isFinishing);
        // Drains the second search's intent so the history search below is the next one started.
        nextStarted();

        SearchCourseAct again = launch(SearchCourseAct.class);
        RecyclerView history = again.findViewById(R.id.rvHistory);
        idle();
        // History lists the newest search first: the second keyword, then the first.
        assertEquals("辅导", ((TextView) row(history, 0).findViewById(R.id.tvMeetingTitle)).getText().toString());
        assertEquals("预算", ((TextView) row(history, 1).findViewById(R.id.tvMeetingTitle)).getText().toString());
        // Tapping a history row searches that word again.
        row(history, 1).performClick();
        waitFor("the search from history", again::isFinishing);
        assertEquals("预算", nextStarted().getStringExtra("key"));

        SearchCourseAct cleared = launch(SearchCourseAct.class);
        tap(cleared.findViewById(R.id.ivDelete));
        // Deleting asks for confirmation; the confirm button sits beside the dialog's content
        // text.
        tap(around(cleared.findViewById(R.id.tv_content), R.id.tv_confirm));
        assertEquals(View.GONE, cleared.findViewById(R.id.rvHistory).getVisibility());
        SearchCourseAct fresh = launch(SearchCourseAct.class);
        // A page opened afterwards has no history rows, so the deletion outlasts the page that did
        // it.
        assertEquals(0, ((RecyclerView) fresh.findViewById(R.id.rvHistory)).getChildCount());
    }

    /** The results page shows the nine kinds of results, and a row of each opens its screen. */
    @Test
    public void searchResultsOpenEveryKind() {
        login("13800000001");
        SearchResultAct result = launch(SearchResultAct.class, new Intent().putExtra("key", ""));
        // An empty keyword shows the empty view.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_empty).getVisibility());

        // This keyword matches most kinds of result; the test waits until the replay list has its
        // adapter.
        search(result, "的", () -> ((RecyclerView) result.findViewById(R.id.rv_live_back_course)).getAdapter() != null);
        // The replay section counts two results.
        assertEquals("2个内容", ((TextView) result.findViewById(R.id.tv_live_result1)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.rl_online_light_coaching).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_empty).getVisibility());
        assertOpens(result, R.id.rv_live_back_course, CourseDetailAct.class, "fineWorkId", "402");
        assertOpens(result, R.id.rv_fine_work_course, CourseDetailAct.class, "fineWorkId", "101");
        resetTapGuards();
        // The lesson opened from search also carries the keyword as searchKey and isSearch true.
        Intent lesson = assertOpens(result, R.id.rv_three_minutes, ThreeMinutesDetailAct.class, "searchKey", "的");
        assertTrue(lesson.getBooleanExtra("isSearch", false));
        tap(row(result.findViewById(R.id.rv_success), 0).findViewById(R.id.item));
        // A success-case row opens through its item view with id 503.
        assertEquals("503", nextStarted().getStringExtra("id"));
        assertOpens(result, R.id.rv_answers, SearchAnswerAct.class, "key", "的");
        row(result.findViewById(R.id.rv_live_course), 0).performClick();
        // The live row answers after a server call, so the test waits for the start; it opens live
        // 302.
        waitFor("the live", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
        assertEquals("302", nextStarted().getStringExtra("id"));

        // This keyword finds no fine-work course, so that section is hidden.
        search(result, "营", () -> result.findViewById(R.id.rl_fine_work_course).getVisibility() == View.GONE);
        assertEquals(View.GONE, result.findViewById(R.id.rl_fine_work_course).getVisibility());
        tap(row(result.findViewById(R.id.rv_business), 0).findViewById(R.id.iv_activity));
        assertEquals(BusinessMainAct.class.getName(), nextStarted().getComponent().getClassName());
        row(result.findViewById(R.id.rv_online_light_coaching), 0).performClick();
        // A coaching row from search also asks for a password.
        assertTrue(result.findViewById(R.id.et_psw).isShown());

        search(result, "企业", () -> result.findViewById(R.id.rl_activity).getVisibility() == View.VISIBLE);
        // The forum result opens ForumAct for 701 through its own view inside the row.
        tap(row(result.findViewById(R.id.rv_activity), 0).findViewById(R.id.ca_forum));
        Intent forum = nextStarted();
        assertEquals(ForumAct.class.getName(), forum.getComponent().getClassName());
        assertEquals("701", forum.getStringExtra("id"));
    }

    static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("qnbusinesscollege://page?" + query))
                .setClass(App.getAppContext(), HomeAct.class);
    }

    /** Types the keyword into the results page's box and searches, until the rebuilt page shows what is awaited. */
    static void search(SearchResultAct result, String keyword, BooleanSupplier shown) {
        EditText box = result.findViewById(R.id.etSearch);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results of " + keyword, shown);
        // Idles after the awaited state so the rebuilt lists finish laying out their rows.
        idle();
    }

    /** Taps the first row of the list and checks the screen it starts. */
    static Intent assertOpens(Activity activity, int list, Class<?> screen, String extra, String value) {
        // Taps the first row and checks the target class and one extra; the intent is returned for
        // further checks.
        row(activity.findViewById(list), 0).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
        return next;
    }

    /** The view with this id in the nearest box around the given view (a dialog's button beside its field). */
    static View around(View view, int id) {
        // Starts at the view itself and widens one parent at a time until some ancestor contains
        // the id.
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
    }

    /** The banner page the pager shows now. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset; if
            // none matches, the test fails.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    static String loadedUrl(Activity activity) {
        // WebsAct and WebAct use one web view id, and the share detail uses another.
        View web = activity.findViewById(R.id.webView);
        if (web == null) {
            web = activity.findViewById(R.id.wv_content_sightcing_share);
        }
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    /** A PNG of the QR code of the text, as a web page's login code shows it. */
    static String qrPicture(String text) throws Exception {
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        // StubServer.qrPng encodes the text; the file is deleted when the JVM exits, and its path
        // goes into the scanner's system property.
        Files.write(f.toPath(), StubServer.qrPng(text, 200));
        return f.getPath();
    }
}
