/*
 * Runs the Career tab and the screens reached from it (courses, expert insights, lives,
 * certificates, viewing records, collections, weekly ranking, toolbox) under Robolectric against
 * the stub server. Most tests seed rows into server lists before logging in, because the screens
 * read them on their first request. Then they open the tab or screen, wait with waitFor until the
 * adapters or labels show the server's answer, and check the intents each tap starts. The helpers
 * find the career fragment and the pager fragments in their fragment managers, turn a
 * ViewingRecordFem's data into a comparable string and build study-record and collect rows for
 * seeding.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.MyCollectionAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchViewingRecordAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.StudyWeeklyAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.fragment.StudyWeekFragment;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.AccountAndSecurityAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.ToolBoxAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.aboutus.AboutUsAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.SetUpAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.BankCourseFrm;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert.ExpertAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert.ExpertDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching.TeachInteractAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate.HonorCertificateAct;
import com.ellafen.qnbusinesscollege.ui.personal.PersonalAct;
import com.ellafen.qnbusinesscollege.ui.viewingrecord.ViewingRecordAct;
import com.ellafen.qnbusinesscollege.ui.viewingrecord.ViewingRecordFem;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.widget.BottomBar;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Career tab jobs, logged in as the seed user 13800000001 (company 1). */
public class CareerJobsTest extends AppTestSupport {

    /** The tab's header (name, total study time), its three lists and its shortcut buttons. */
    @Test
    public void careerTabShowsHeaderListsAndShortcuts() {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        // The header's study time is filled from a separate answer, so it is waited for before the
        // nickname is checked.
        waitFor("study time", () -> "0.5".equals(career.tvSumTime.getText().toString()));
        assertEquals("晓明", career.tvNickName.getText().toString());
        assertEquals(3, career.vp.getAdapter().getCount());
        // A short idle lets the nav bar lay out, so that the widths compared next are not still
        // zero.
        idleFor(20);
        View liveTab = (View) find(career.myNv, "我的直播").getParent();
        // The three tabs share the bar evenly; with integer division a 1080-pixel bar gives 360
        // per tab.
        assertEquals(career.myNv.getWidth() / 3, liveTab.getWidth());
        tap(liveTab);
        // The lives tab is the second page, index 1.
        assertEquals(1, career.vp.getCurrentItem());
        // The first child fragment is the my-courses page; its two seeded courses come back in
        // this order.
        BankCourseFrm mine = (BankCourseFrm) career.getChildFragmentManager().getFragments().get(0);
        waitFor("my courses", () -> mine.getAdapter().getData().size() == 2);
        assertEquals("管理者的角色认知", mine.getAdapter().getData().get(0).subjectName);
        assertEquals("销售漏斗管理", mine.getAdapter().getData().get(1).subjectName);

        // buttons and screens are parallel arrays: tapping buttons[i] must start screens[i],
        // checked pair by pair in order.
        int[] buttons = {R.id.head_iv, R.id.tv_study_weekly, R.id.tv_study_jilu, R.id.tv_my_collection,
                R.id.iv_toolbox, R.id.tv_honor_certificate_study_career};
        Class<?>[] screens = {PersonalAct.class, StudyWeeklyAct.class, ViewingRecordAct.class, MyCollectionAct.class,
                ToolBoxAct.class, HonorCertificateAct.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(career.getView().findViewById(buttons[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** A course row opens the course page, its exams (WebsAct 6), teaching Q&A; a replay row its course. */
    @Test
    public void myCoursesOpenCourseExamsAndTeaching() {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        waitFor("my courses", () -> find(career.getView(), "管理者的角色认知") != null);
        View row = row(find(career.getView(), "管理者的角色认知"));
        assertEquals("继续学习", ((TextView) row.findViewById(R.id.tv_study)).getText().toString());
        // The progress label reads 33% for this course.
        assertEquals("33%", ((TextView) row.findViewById(R.id.tvProgress)).getText().toString());

        tap(row.findViewById(R.id.ll_study));
        Intent course = nextStarted();
        assertEquals(CourseDetailAct.class.getName(), course.getComponent().getClassName());
        // The course page is given the row's course id as fineWorkId.
        assertEquals("101", course.getStringExtra("fineWorkId"));

        tap(row.findViewById(R.id.tv_exams));
        Intent exams = nextStarted();
        assertEquals(6, exams.getIntExtra("type", 0));
        // The exam intent is launched as a real WebsAct, so that the URL it loads can be checked
        // to end with the course id 101.
        WebsAct web = (WebsAct) launch(exams);
        assertTrue(shadowOf((WebView) find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("&id=101"));

        tap(row.findViewById(R.id.tv_teaching_interaction));
        Activity teach = launchNextStarted();
        assertEquals(TeachInteractAct.class, teach.getClass());
        waitFor("teaching Q&A", () -> find(teach.getWindow().getDecorView(), "专家老师：林知远") != null);
        assertNotNull(find(teach.getWindow().getDecorView(), "讨论2"));

        // Page 2 holds the replays; a replay row opens its course, 401.
        career.vp.setCurrentItem(2);
        waitFor("my replays", () -> find(career.getView(), "年度预算怎么做（直播回放）") != null);
        tap(row(find(career.getView(), "年度预算怎么做（直播回放）")));
        assertEquals("401", nextStarted().getStringExtra("fineWorkId"));
    }

    /** Expert insights list → detail (player, rich text, views counted, share); float-mode back keeps the course. */
    @Test
    public void expertInsightPlaysSharesAndReturnsToItsList() {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        waitFor("my courses", () -> find(career.getView(), "管理者的角色认知") != null);
        tap(row(find(career.getView(), "管理者的角色认知")).findViewById(R.id.tv_expert_insight));
        Activity list = launchNextStarted();
        assertEquals(ExpertAct.class, list.getClass());
        waitFor("insights", () -> find(list.getWindow().getDecorView(), "如何与上级对齐期望") != null);
        // The list row opens the detail of another insight than the first one waited for, so the
        // detail shown is the one tapped.
        tap(row(find(list.getWindow().getDecorView(), "新任管理者最常见的三个误区")));

        ExpertDetailAct detail = (ExpertDetailAct) launchNextStarted();
        View root = detail.getWindow().getDecorView();
        waitFor("insight detail", () -> find(root, "新任管理者最常见的三个误区") != null);
        SuperPlayerView player = root.findViewById(R.id.videoPlayer);
        // The video starts on its own when the detail opens.
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        assertTrue(shadowOf((WebView) root.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL().data.contains("角色转变"));
        // Opening the detail is counted on the server, so the insight's views read 327 afterwards.
        assertEquals("327", server.find("expertIntros", "subjectIntroId", "501").get("views").getAsString());

        tap(root.findViewById(R.id.tvShareNum));
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The player's view tagged return is tapped before the back arrow, and the back then
        // starts ExpertAct again with the course's subjectId 101.
        tap(player.findViewWithTag("return"));
        tap(root.findViewById(R.id.ivLeft));
        Intent back = nextStarted();
        assertEquals(ExpertAct.class.getName(), back.getComponent().getClassName());
        assertEquals("101", back.getStringExtra("subjectId"));
    }

    /** A live the user signed up for is listed under my lives and opens the live room. */
    @Test
    public void myLivesRowOpensLiveRoom() {
        JsonObject apply = new JsonObject();
        apply.addProperty("liveId", "302");
        apply.addProperty("userId", "10001");
        // This sign-up row for live 302 is added before login, so the my-lives request already
        // returns that live.
        server.list("liveApplies").add(apply);
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        career.vp.setCurrentItem(1);
        waitFor("my lives", () -> find(career.getView(), "销售团队的周例会怎么开") != null);
        tap(row(find(career.getView(), "销售团队的周例会怎么开")).findViewById(R.id.ll));
        waitFor("live room", () -> {
            // peekNextStartedActivity reads the queued intent without taking it, so the wait can
            // check it on each round until the live room is started.
            Intent next = shadowOf(App.getAppContext()).peekNextStartedActivity();
            return next != null && LiveAct.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The certificate gallery shows the user's certificates; the title's share button opens the share sheet. */
    @Test
    public void honorCertificatesShowAndShare() {
        login("13800000001");
        HonorCertificateAct act = launch(HonorCertificateAct.class);
        Banner<?, ?> gallery = act.findViewById(R.id.banner_honor_certificate);
        // getRealCount counts the banner's data items, which is two certificates here; the no-data
        // label stays hidden.
        waitFor("certificates", () -> gallery.getRealCount() == 2);
        assertEquals(View.GONE, act.findViewById(R.id.tv_no_data).getVisibility());
        // The title's right view opens the share sheet as a dialog, which must be showing and
        // include the WeChat row.
        tap(act.getTitleView().getRightView());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.ll_wx));
    }

    /** Viewing records in three ranges; a search refilters every range and is kept in the history. */
    @Test
    public void viewingRecordsByRangeAndSearch() {
        // Study records are seeded for today (course 106) and for ten days ago (course 102), so
        // only the range covering all time lists course 102.
        server.list("studyRecords").add(record("10001", "106", 600, 0));
        server.list("studyRecords").add(record("10001", "102", 600, 10));
        login("13800000001");
        ViewingRecordAct act = launch(ViewingRecordAct.class);
        ViewingRecordFem week = ranges(act)[0];
        ViewingRecordFem all = ranges(act)[2];
        waitFor("all records", () -> names(all).equals("[销售漏斗管理, 管理者的角色认知, 高效会议与目标对齐]"));
        // The first range shows only the recent records, so the course collected as 102 later,
        // 高效会议与目标对齐, is missing from it.
        assertEquals("[销售漏斗管理, 管理者的角色认知]", names(week));

        EditText search = act.findViewById(R.id.et_ss);
        search.setText("会议");
        // The search runs on the keyboard's search action rather than on typing, and the term is
        // saved in SPUtils as search history.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter applies to every range: the all range keeps the one matching course, and the
        // week range, which never had it, becomes empty.
        waitFor("filtered", () -> names(all).equals("[高效会议与目标对齐]") && names(week).equals("[]"));
        assertTrue(SPUtils.getString("viewing_record_search").contains("会议"));

        tap(act.findViewById(R.id.head_right_img));
        Activity searching = launchNextStarted();
        EditText box = searching.findViewById(R.id.etSearch1);
        box.setText("销售");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen starts the results screen only after the action, so the wait ends once
        // any start has been queued.
        waitFor("search results", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
        Intent results = nextStarted();
        assertEquals(SearchViewingRecordAct.class.getName(), results.getComponent().getClassName());
        // The results screen is launched from the intent, and its third range (all time) must hold
        // only the match for the new term.
        ViewingRecordFem found = ranges((FragmentActivity) launch(results))[2];
        waitFor("searched records", () -> names(found).equals("[销售漏斗管理]"));
    }

    /** Collected courses open their page; a three-minute lesson plays inline and can be un-collected. */
    @Test
    public void myCollectionCoursesAndThreeMinuteLessons() {
        server.list("collects").add(collect("SUBJECT", "102"));
        server.list("collects").add(collect("SHORT_VIDEO", "801"));
        login("13800000001");
        MyCollectionAct act = launch(MyCollectionAct.class);
        View root = act.getWindow().getDecorView();
        waitFor("collected course", () -> find(root, "高效会议与目标对齐") != null);
        tap(row(find(root, "高效会议与目标对齐")));
        // The collected course row passes 102 as fineWorkId.
        assertEquals("102", nextStarted().getStringExtra("fineWorkId"));

        ((ViewPager) act.findViewById(R.id.vp)).setCurrentItem(1);
        waitFor("collected lesson", () -> find(root, "三分钟看懂损益表") != null);
        // Robolectric's shadow player plays a data source only if media info has been registered
        // for it, so the lesson's audio URL is given a duration of 173000 ms before play is
        // tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/short-801.mp3"),
                new ShadowMediaPlayer.MediaInfo(173000, -1));
        idleFor(1100);
        tap(row(find(root, "三分钟看懂损益表")).findViewById(R.id.iv_icons));
        View player = act.findViewById(R.id.bvAudio);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The love button in the inline player takes the lesson out of the collection, so its row
        // disappears and one of the two seeded collects remains.
        tap(player.findViewById(R.id.ivLove));
        waitFor("un-collected", () -> find(root, "三分钟看懂损益表") == null);
        assertEquals(1, server.list("collects").size());
    }

    /** The weekly ranking for all users and for the company, and the share card of the company ranking. */
    @Test
    public void weeklyRankingAllAndCompanyWithShareCard() {
        // The stub database gets a new empty studyRecords array, and only the four records below
        // are added to it.
        server.db.add("studyRecords", new com.google.gson.JsonArray());
        server.list("studyRecords").add(record("10011", "101", 9000, 0));
        server.list("studyRecords").add(record("10012", "102", 7200, 0));
        server.list("studyRecords").add(record("10013", "106", 5400, 0));
        // The seeded times are 9000, 7200, 5400 and 3600 seconds, the logged-in user 10001 having
        // the fewest; the all-users page then shows 4.
        server.list("studyRecords").add(record("10001", "101", 3600, 0));
        login("13800000001");
        StudyWeeklyAct act = launch(StudyWeeklyAct.class);
        idleFor(20);
        TextView allTab = (TextView) find(act, "本周学时榜");
        // There are two tabs, so each takes half the bar, and the label must fit on a single line.
        assertEquals(act.findViewById(R.id.myNv).getWidth() / 2, ((View) allTab.getParent()).getWidth());
        assertEquals(1, allTab.getLineCount());
        View allPage = weekPage(act, 0).getView();
        waitFor("all ranking", () -> "王思远".equals(text(allPage, R.id.tv_name_first)));
        assertEquals("陈佳怡", text(allPage, R.id.tv_name_second));
        assertEquals("4", text(allPage, R.id.tv_num_time_common));
        tap(allPage.findViewById(R.id.llc_go_study));
        assertEquals(HomeAct.class.getName(), nextStarted().getComponent().getClassName());

        ((ViewPager) act.findViewById(R.id.vp)).setCurrentItem(1);
        View companyPage = weekPage(act, 1).getView();
        waitFor("company ranking", () -> "3".equals(text(companyPage, R.id.tv_num_time_common)));
        assertEquals("刘浩然", text(companyPage, R.id.tv_name_second));

        // The share action is called directly, and idle() lets the share card's fragment be added
        // before it is looked up.
        act.onRightClick(null);
        idle();
        Fragment card = act.getSupportFragmentManager().findFragmentByTag("");
        waitFor("share card", () -> "3".equals(text(card.getView(), R.id.tv_rank)));
        assertEquals("企业学时榜", text(card.getView(), R.id.tv_rank_hint));
        tap(card.getView().findViewById(R.id.ll_wx));
        // The card removes itself once the WeChat share has been tapped.
        waitFor("shared", () -> !card.isAdded());
    }

    /** Toolbox → feedback, phone, about us (version), settings → account and security (logout: AccountJobsTest). */
    @Test
    public void toolboxSettingsAndAbout() {
        login("13800000001");
        ToolBoxAct box = launch(ToolBoxAct.class);
        assertEquals("13000000000", text(box.getWindow().getDecorView(), R.id.tv_customer_service_phone));
        tap(box.findViewById(R.id.rl_feedback));
        assertEquals("意见反馈", nextStarted().getStringExtra("title"));
        tap(box.findViewById(R.id.rl_customer_service_phone));
        // The phone row asks for confirmation in a dialog first; confirming starts a tel: intent
        // with the service number.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm));
        assertEquals("tel:13000000000", nextStarted().getDataString());
        tap(box.findViewById(R.id.rl_about_us));
        Activity about = launchNextStarted();
        assertEquals(AboutUsAct.class, about.getClass());
        assertEquals("版本号 V2.1.6", text(about.getWindow().getDecorView(), R.id.tv_version));

        tap(box.findViewById(R.id.rl_set_up));
        SetUpAct setUp = (SetUpAct) launchNextStarted();
        tap(setUp.findViewById(R.id.rl_account_security));
        assertEquals(AccountAndSecurityAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Rule: a user without courses sees the empty panel: consult, or back to the home tab. */
    @Test
    public void noCoursesShowEmptyPanel() {
        // User 13800000002 has no seeded courses, so the career tab shows the empty panel.
        login("13800000002");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        View empty = career.getView().findViewById(R.id.rl_empty);
        waitFor("empty panel", () -> empty.getVisibility() == View.VISIBLE);
        tap(career.getView().findViewById(R.id.tv_call));
        Intent consult = nextStarted();
        assertEquals(ConsultAct.class.getName(), consult.getComponent().getClassName());
        assertEquals("咨询", consult.getStringExtra("title"));
        tap(career.getView().findViewById(R.id.tv_browse_course));
        // Browse courses switches the home bottom bar back to position 0.
        assertEquals(0, ((BottomBar) home.findViewById(R.id.bottomBar)).getCurrentItemPosition());
    }

    /** Rule: my courses page by 20; a load past the last page keeps the list (the empty panel is for no courses). */
    @Test
    public void myCoursesPageAndKeepTheListAtTheEnd() {
        // Twenty-five courses, 90 to 924, are seeded for user 10002 with a far end date, so that
        // they count as theirs. At 20 a page that makes a full first page and a second page of 5.
        for (int i = 0; i < 25; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "9" + i);
            c.addProperty("subjectId", "9" + i);
            c.addProperty("type", "SUBJECT");
            c.addProperty("subjectName", "课程" + i);
            c.addProperty("subjectClassCount", "4");
            server.list("courses").add(c);
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", "10002");
            mine.addProperty("subjectId", "9" + i);
            mine.addProperty("endDate", "2099-01-01");
            server.list("userSubjects").add(mine);
        }
        login("13800000002");
        HomeAct home = launch(HomeAct.class);
        StudyingCareerFrm career = openCareer(home);
        BankCourseFrm mine = (BankCourseFrm) career.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = career.getView().findViewById(R.id.rv_bank_course);
        waitFor("first page", () -> mine.getAdapter().getData().size() == 20);
        // The list asks for its first page twice (created, then shown): both answers are in before load-more.
        letRepliesArrive();
        // Scrolling to the last row starts load-more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> mine.getAdapter().getData().size() == 25);
        // A second scroll asks past the last page; the adapter shows its end view and keeps the 25
        // rows, while the empty panel stays hidden.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("end of the list", () -> {
            View end = rv.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        });
        assertEquals(View.GONE, career.getView().findViewById(R.id.rl_empty).getVisibility());
        assertEquals(25, mine.getAdapter().getData().size());
    }

    /** Rule: a ranking answered empty, then filled, shows the podium names again (they were hidden for good). */
    @Test
    public void weeklyRankingShowsNamesAgainAfterAnEmptyAnswer() {
        server.db.add("studyRecords", new com.google.gson.JsonArray());
        login("13800000001");
        // The activity is built with an explicit intent and set up through its controller, so that
        // it can be paused and resumed later.
        ActivityController<StudyWeeklyAct> controller =
                track(Robolectric.buildActivity(StudyWeeklyAct.class, new Intent(App.getAppContext(), StudyWeeklyAct.class))).setup();
        View page = weekPage(controller.get(), 0).getView();
        // An empty answer makes the podium name invisible, not gone.
        waitFor("empty ranking", () -> page.findViewById(R.id.tv_name_first).getVisibility() == View.INVISIBLE);
        server.list("studyRecords").add(record("10011", "101", 9000, 0));
        // Pausing and resuming asks for the ranking again, and the record added now must bring the
        // name back as visible.
        controller.pause().resume();
        waitFor("names back", () -> page.findViewById(R.id.tv_name_first).getVisibility() == View.VISIBLE
                && "王思远".equals(text(page, R.id.tv_name_first)));
    }

    /** Rule: HomeAct hands the user to a career fragment that is not attached (after a restore) without failing. */
    @Test
    public void restoredHomeHandsUserToUnattachedCareerFragment() {
        login("13800000001");
        ActivityController<HomeAct> controller =
                track(Robolectric.buildActivity(HomeAct.class, new Intent(App.getAppContext(), HomeAct.class))).setup();
        // Restored once its answers are in: one reaching the first screen's detached tabs throws here
        // (on a device Cockroach catches what the main looper throws).
        letRepliesArrive();
        // Recreating the activity stands for a restore; the new HomeAct from the controller must
        // still fill the career header.
        controller.recreate();
        HomeAct home = controller.get();
        StudyingCareerFrm career = openCareer(home);
        waitFor("header after restore", () -> "晓明".equals(career.tvNickName.getText().toString()));
    }

    // ---- helpers ----

    private static StudyingCareerFrm openCareer(HomeAct home) {
        // Bottom bar item 1 is the career tab; the fragment is searched for in the activity's
        // fragment manager, and an AssertionError is thrown when it is absent.
        tap(((BottomBar) home.findViewById(R.id.bottomBar)).getItem(1));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyingCareerFrm) {
                return (StudyingCareerFrm) f;
            }
        }
        throw new AssertionError("no career fragment");
    }

    private static StudyWeekFragment weekPage(FragmentActivity act, int index) {
        // Idling first lets the pager attach its pages. The counter only goes up for
        // StudyWeekFragment instances, because && stops before i++ on other fragments, so index
        // picks the index-th ranking page in the order the fragments were added.
        idle();
        int i = 0;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyWeekFragment && i++ == index) {
                return (StudyWeekFragment) f;
            }
        }
        throw new AssertionError("no ranking page " + index);
    }

    private static ViewingRecordFem[] ranges(FragmentActivity act) {
        // The first three fragments of the activity must be the range pages in order, with all
        // time at index 2; any other fragment there makes the cast fail.
        idle();
        ViewingRecordFem[] out = new ViewingRecordFem[3];
        for (int i = 0; i < 3; i++) {
            out[i] = (ViewingRecordFem) act.getSupportFragmentManager().getFragments().get(i);
        }
        return out;
    }

    /**
     * The names are joined through List.toString, so a range gives a text like [a, b] and an empty
     * range gives [].
     */
    private static String names(ViewingRecordFem range) {
        List<String> out = new ArrayList<>();
        for (CourseBean c : range.getAdapter().getData()) {
            out.add(c.name);
        }
        return out.toString();
    }

    private static JsonObject record(String userId, String subjectId, int seconds, int daysAgo) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("subjectId", subjectId);
        r.addProperty("studyTimes", String.valueOf(seconds));
        // studyTimes holds the seconds as a string, and updateTime is dated daysAgo days back by
        // StubServer.
        r.addProperty("updateTime", StubServer.daysAgo(daysAgo));
        return r;
    }

    /**
     * Collect rows always belong to user 10001; otherId is the id of the collected course or
     * lesson.
     */
    private static JsonObject collect(String type, String otherId) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", "10001");
        c.addProperty("type", type);
        c.addProperty("otherId", otherId);
        return c;
    }
}
