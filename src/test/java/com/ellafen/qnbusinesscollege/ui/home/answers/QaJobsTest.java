/*
 * Drives the app's Q&A tab, answer search, answer page bridge and share sheet, the three-minute
 * lesson list and player, the success-case list, camp and activity sign-ups and the hidden
 * learning-data tab, all through real activities under Robolectric. Tests seed or read the stub
 * `server`'s named collections (taskActions, signUps, collects, shortVideos, cases, banners) and
 * assert on both the screens and those records. Each test follows the same order: launch or tap,
 * wait for loading, lay the list out, then read its rows. Started intents are taken with
 * `nextStarted` and launched explicitly. The helpers at the end force layout, count adapter data
 * and walk the sign-up form's nested lists.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesListAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessMainAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseListAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit.ForumSubmitAct;
import com.ellafen.qnbusinesscollege.ui.home.learningdata.LearningDataFrm;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.BannerUtils;
import com.ellafen.qnbusinesscollege.widget.BottomBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Q&A tab and content jobs through the app's own screens against the stub server. */
public class QaJobsTest extends AppTestSupport {

    /** The Q&A tab's categories, ALL's pinned and paged lists, a row opening WebsAct type 10; the tag sheet switches the category. */
    @Test
    public void qaTabListsAnswersAndTagSheetSwitchesCategory() throws Exception {
        // The helper returns only once the fragment is shown and its pager has an adapter, so the
        // pager reads below never see a null adapter.
        QAFrm qa = openQaTab();
        ViewPager pager = qa.getView().findViewById(R.id.tab_viewpager);
        // Six category pages. Page 0 is the one later sent as tagId "ALL".
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        View all = page(pager, 0);
        RecyclerView top = all.findViewById(R.id.rv_top_answers);
        RecyclerView rows = all.findViewById(R.id.rv_answers);
        // Two pinned answers plus a first page of ten rows. `count` reads adapter data, so this
        // wait needs no layout pass.
        waitAdvancing("ALL's lists", 100, () -> count(top) == 2 && count(rows) == 10);

        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // A load-more that brings the total to 12 means the second page held only two rows, fewer
        // than a full page.
        refresh.autoLoadMore();
        waitAdvancing("second page", 100, () -> count(rows) == 12);
        // Rows must be measured and laid out before `row` can reach index 11; otherwise no view
        // holder exists for it.
        layout(rows);
        assertEquals("战略复盘多久做一次比较合适？", text(row(rows, 11), R.id.tv_question_name));
        // The twelfth row (index 11) is the list's final one, and its tv_no_data view is visible.
        assertEquals(View.VISIBLE, row(rows, 11).findViewById(R.id.tv_no_data).getVisibility());
        // A further load-more after the short page must add nothing. The 2000 ms idle gives any
        // request time to land before the count is checked.
        refresh.autoLoadMore();
        idleFor(2000);
        assertEquals(12, count(rows));

        // Row index 2 is the third answer, qa03. The intent it starts carries the page type, the
        // answer id and the current category.
        tap(row(rows, 2));
        Intent open = nextStarted();
        assertEquals(WebsAct.class.getName(), open.getComponent().getClassName());
        assertEquals(10, open.getIntExtra("type", 0));
        assertEquals("qa03", open.getStringExtra("id"));
        assertEquals("ALL", open.getStringExtra("tagId"));
        // Launching WebsAct with that same intent must load a URL naming the answer id.
        WebsAct web = (WebsAct) launch(WebsAct.class, open);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().contains("qa03"));

        // The filter opens an `AnswersFragmentDialog`, which the fragment adds to its child
        // manager under an empty tag.
        tap(qa.getView().findViewById(R.id.ll_filter_tag));
        idleFor(100);
        AnswersFragmentDialog sheet = (AnswersFragmentDialog) qa.getChildFragmentManager().findFragmentByTag("");
        RecyclerView tags = sheet.getView().findViewById(R.id.rv_tag);
        layout(tags);
        // The third tag is also the third pager page, so picking it must move the pager to index
        // 2.
        assertEquals("团队管理", text(row(tags, 2), R.id.tv_child_tag));
        row(tags, 2).performClick();
        idleFor(100);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView team = page(pager, 2).findViewById(R.id.rv_answers);
        // The newly selected category loads its own answers, four of them, into its own page's
        // list.
        waitAdvancing("团队管理's answers", 100, () -> count(team) == 4);
    }

    /** A search from the Q&A tab opens the highlighted results; a row opens the answer with the keyword. */
    @Test
    public void answerSearchHighlightsResults() throws Exception {
        QAFrm qa = openQaTab();
        // The search card starts `SearchCourseAct` with type 2, the answer-search mode checked
        // just below.
        tap(qa.getView().findViewById(R.id.cv_search_answer_tab));
        Intent search = nextStarted();
        assertEquals(2, search.getIntExtra("type", 0));
        SearchCourseAct searchAct = (SearchCourseAct) launch(SearchCourseAct.class, search);
        EditText input = searchAct.findViewById(R.id.etSearch1);
        input.setText("复盘");
        // Firing IME_ACTION_SEARCH on the field acts like the keyboard's search key and starts
        // `SearchAnswerAct`.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = waitForStarted(SearchAnswerAct.class);

        RecyclerView rows = results.findViewById(R.id.rv_answers);
        // The results screen fetches on its own, so a plain wait suffices here.
        waitFor("results", () -> count(rows) == 1);
        layout(rows);
        TextView question = row(rows, 0).findViewById(R.id.tv_question_name);
        assertEquals("战略复盘多久做一次比较合适？", question.getText().toString());
        // Exactly one span covers the question text: the keyword highlight. Its span class is not
        // checked, hence `Object.class`.
        assertEquals(1, ((Spanned) question.getText()).getSpans(0, question.length(), Object.class).length);

        tap(row(rows, 0));
        Intent open = nextStarted();
        // The opened answer gets the keyword as well as its id and type 10.
        assertEquals("qa12", open.getStringExtra("id"));
        assertEquals("复盘", open.getStringExtra("keyword"));
        assertEquals(10, open.getIntExtra("type", 0));
    }

    /** The answer page's own search (JS bridge) keeps to its category: SearchAnswerAct reads the "titleId" WebsAct sends. */
    @Test
    public void answerPageSearchKeepsToItsCategory() throws Exception {
        // Launched straight into answer mode (type 10) for qa05, with no login.
        WebsAct web = launch(WebsAct.class, new Intent().putExtra("type", 10).putExtra("id", "qa05"));
        // The page's JavaScript bridge is reached through the WebView shadow, under the name
        // "android" it was registered with.
        WebsAct.AndroidInterface js = (WebsAct.AndroidInterface) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("android");
        // Calls the bridge with a keyword and category "t2"; WebsAct must pass that category on as
        // "titleId".
        js.queryQAListByKeyword("目标", "t2");
        SearchAnswerAct results = (SearchAnswerAct) launch(SearchAnswerAct.class, nextStarted());
        RecyclerView rows = results.findViewById(R.id.rv_answers);
        // Waits for any rows, then requires exactly one, so rows from other categories would fail
        // the test.
        waitFor("results", () -> count(rows) > 0);
        layout(rows);
        assertEquals(1, count(rows));
        assertEquals("如何让跨部门协作更顺畅？", text(row(rows, 0), R.id.tv_question_name));
    }

    /** Sharing an answer (from its page) opens the share sheet; "other apps" lists the share targets and sends the link. */
    @Test
    public void answerShareSheetSendsTheLink() throws Exception {
        // Registers one fake ACTION_SEND text/plain target with the shadow package manager, so the
        // share list has a known single entry.
        login("13800000001");
        Intent target = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.notes";
        app.activityInfo.name = "org.example.notes.ShareAct";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "org.example.notes";
        // `nonLocalizedLabel` is the label the share list shows in tv_app_name.
        app.nonLocalizedLabel = "便签";
        shadowOf(App.getAppContext().getPackageManager()).addResolveInfoForIntent(target, app);

        WebsAct web = launch(WebsAct.class, new Intent().putExtra("type", 10).putExtra("id", "qa01"));
        WebsAct.AndroidInterface js = (WebsAct.AndroidInterface) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("android");
        idleFor(600);
        // Sharing through the bridge both reports a task action and shows the share sheet dialog.
        js.shareQADetail("qa01");
        // Exactly one taskActions record with otherId qa01 must appear for the single share.
        waitFor("the share's report", () -> server.where("taskActions", "otherId", "qa01").size() == 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.ll_share_other));
        idleFor(600);
        sheet.findViewById(R.id.ll_share_other).performClick();
        idleFor(100);
        // "Other apps" shows `ShareFragment` in WebsAct's own fragment manager under the "dialog"
        // tag.
        ShareFragment share = (ShareFragment) web.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView apps = share.getView().findViewById(R.id.fragment_share_recyclerView);
        layout(apps);
        assertEquals("便签", text(row(apps, 0), R.id.tv_app_name));
        row(apps, 0).performClick();
        // Picking the app starts a chooser; the wrapped EXTRA_INTENT holds the link text, which
        // must end with the answer's share path.
        Intent chooser = nextStarted();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("shareQADetail?id=qa01"));
    }

    /**
     * From the home feed, the list opens a lesson that plays; passing 30 s reports the task once per lesson (the
     * seek bar counts the play clock and drags alike); next, collect and share.
     */
    @Test
    public void threeMinuteLessonPlaysAndReportsOnce() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.tv_three_minutes));
        // `launchNextStarted` takes the intent the tap queued and builds that activity.
        ThreeMinutesListAct list = (ThreeMinutesListAct) launchNextStarted();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("lessons", () -> count(rows) >= 10);
        layout(rows);
        tap(row(rows, 2).findViewById(R.id.item));
        ThreeMinutesDetailAct detail = (ThreeMinutesDetailAct) launchNextStarted();
        TextView title = detail.findViewById(R.id.tvTitle);
        waitFor("lesson", () -> "新员工入职第一周".equals(title.getText().toString()));
        // Playback alone, once past 30 s, yields one SHORT_VIDEO action, and the total time reads
        // 01:00.
        waitAdvancing("played past 30 s", 100, () -> shortVideoActions() == 1);
        assertEquals("01:00", ((TextView) detail.findViewById(R.id.tvTotalTime)).getText().toString());

        SeekBar seek = detail.findViewById(R.id.seekBar);
        // Replay the same lesson to the end; the SHORT_VIDEO count must stay at 1 because
        // reporting is once per lesson.
        tap(detail.findViewById(R.id.ivPlay));
        // Seen before the clock reaches the delayed start: Robolectric's player then runs to the end at once.
        waitFor("replay started", () -> seek.getProgress() < seek.getMax());
        waitAdvancing("replayed", 100, () -> seek.getProgress() == seek.getMax());
        assertEquals(1, shortVideoActions());

        // ivPre moves on to the next lesson, the second one to be reported.
        tap(detail.findViewById(R.id.ivPre));
        waitFor("next lesson", () -> "客户异议的三种回应".equals(title.getText().toString()));
        // A drag to 31000, without playback, crosses the 30 s mark too and brings the count to 2.
        seek.setProgress(31000);
        waitAdvancing("reported for the next lesson", 100, () -> shortVideoActions() == 2);

        // Collecting selects the button and stores a collects record for this lesson, id 804.
        tap(detail.findViewById(R.id.tvCollect));
        waitFor("collected", () -> detail.findViewById(R.id.tvCollect).isSelected());
        assertNotNull(server.find("collects", "otherId", "804"));

        tap(detail.findViewById(R.id.tv_shear));
        idleFor(100);
        // The share button (tv_shear) shows a `CommonShareFragmentDialog`.
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonShareFragmentDialog));
    }

    /** The neighbours come from every row the list loaded: across its pages, without reading past the fetched rows at either end. */
    @Test
    public void lessonNeighboursSpanTheListsPages() throws Exception {
        // Copies lesson 801 fifteen times with ids 811 to 825 and numbered names. For example,
        // i=20 gives id 820 at adapter index 19, so the list holds 25 rows.
        for (int i = 11; i <= 25; i++) {
            JsonObject v = server.find("shortVideos", "id", "801").deepCopy();
            v.addProperty("id", String.valueOf(800 + i));
            v.addProperty("name", "补充微课" + i);
            server.list("shortVideos").add(v);
        }
        ThreeMinutesListAct list = launch(ThreeMinutesListAct.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page fills 20 rows. The second page holds the last five, bringing the total to
        // 25.
        waitFor("first page", () -> count(rows) >= 20);
        layout(rows);
        waitAdvancing("second page", 100, () -> count(rows) == 25);
        layout(rows);
        // Past its end the list asks for one more page, whose empty answer lays it out anew at its real
        // size, without row 20: let that happen before the row is picked.
        idle();
        letRepliesArrive();
        idleFor(600);
        layout(rows);

        // Index 19 is the last row of the first page. Its next neighbour, index 20, comes from the
        // second page.
        tap(rows.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.item));
        ThreeMinutesDetailAct detail = (ThreeMinutesDetailAct) launchNextStarted();
        TextView title = detail.findViewById(R.id.tvTitle);
        // Waiting for `getNextAudio` too ensures the neighbours are known before ivPre is tapped.
        waitFor("row 20 and its neighbours", () -> "补充微课20".equals(title.getText().toString())
                && detail.getPresenter().getNextAudio() != null);
        tap(detail.findViewById(R.id.ivPre));
        waitFor("row 21, from the second page", () -> "补充微课21".equals(title.getText().toString()));

        layout(rows);
        // Index 24 is the last fetched row, so next must be disabled while back stays enabled.
        tap(rows.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.item));
        ThreeMinutesDetailAct last = (ThreeMinutesDetailAct) launchNextStarted();
        waitFor("the last row has no next", () -> "补充微课25".equals(((TextView) last.findViewById(R.id.tvTitle)).getText().toString())
                && !last.findViewById(R.id.ivPre).isEnabled());
        assertTrue(last.findViewById(R.id.ivBack).isEnabled());
    }

    /** From the home feed, the case grid opens a case: its page, title and share card. */
    @Test
    public void successCaseListOpensCase() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        tap(home.findViewById(R.id.ll_service_case));
        CaseListAct list = (CaseListAct) launchNextStarted();
        RecyclerView grid = list.findViewById(R.id.rvCaseList);
        // Five seeded cases; index 2 is the one opened below.
        waitFor("cases", () -> count(grid) == 5);
        layout(grid);
        assertEquals("制造企业的精益改善", text(row(grid, 2), R.id.tv_name));
        tap(row(grid, 2).findViewById(R.id.item));
        CaseAct detail = (CaseAct) launchNextStarted();
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor("case", () -> "制造企业的精益改善".equals(title.getText().toString()));
        // The case page loads a URL that ends with the case's type and id, 503.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("successfulCase&id=503"));
        // The title bar's right view is the share action.
        tap(detail.getTitleView().getRightView());
        idleFor(100);
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonShareFragmentDialog));
    }

    /** The whole case list comes in one answer, so reaching its end loads nothing more (no repeated rows). */
    @Test
    public void caseListLoadsOnce() throws Exception {
        // Adds twenty copies with ids "90" to "919", giving 25 cases in the stub list.
        for (int i = 0; i < 20; i++) {
            JsonObject c = server.find("cases", "id", "501").deepCopy();
            c.addProperty("id", "9" + i);
            server.list("cases").add(c);
        }
        CaseListAct list = launch(CaseListAct.class);
        RecyclerView grid = list.findViewById(R.id.rvCaseList);
        waitFor("cases", () -> count(grid) >= 25);
        layout(grid);
        // Scrolling to the end is simulated by layout. After 2000 ms the count must still be 25,
        // with no second request adding repeats.
        idleFor(2000);
        assertEquals(25, count(grid));
    }

    /** A camp from its banner: sign up with the form's fields and questions, then the page shows it signed up; share. */
    @Test
    public void businessCampSignUp() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        // Opens the camp through the banner path, using the stub's banner record 4.
        BannerUtils.onClickBanner(banner("4"), home);
        // Built by hand with a controller so the page can be paused while the form is in front and
        // resumed after.
        ActivityController<BusinessMainAct> page = track(Robolectric.buildActivity(BusinessMainAct.class, nextStarted())).setup();
        BusinessMainAct camp = page.get();
        TextView button = camp.findViewById(R.id.tv_immediately_apply_recent_activity);
        // The button is only tapped once the title, the enabled sign-up area and the form template
        // have all loaded.
        waitFor("camp", () -> "经营沙盘训练营".equals(title(camp)) && camp.findViewById(R.id.rl_bm).isEnabled() && formLoaded(camp));
        assertEquals("立即报名", button.getText().toString());

        tap(camp.findViewById(R.id.rl_bm));
        page.pause();
        ForumSubmitAct form = (ForumSubmitAct) launchNextStarted();
        // Three text fields in order; `fill` spreads them across the form's field groups.
        fill(form, "王小明", "13912345678", "明远科技");
        // Question 0 takes option 1. Question 1 takes options 0 and 2, which are sent joined by a
        // comma as "so4,so6".
        choose(form, 0, 1);
        choose(form, 1, 0);
        choose(form, 1, 2);
        tap(form.findViewById(R.id.cdSignUp));
        waitFor("submitted", form::isFinishing);
        assertEquals("提交成功", toastText());
        // The first signUps record holds type BUSINESS, the camp id 601 and the answers keyed by
        // field and question.
        JsonObject signUp = server.list("signUps").get(0).getAsJsonObject();
        assertEquals("BUSINESS", signUp.get("type").getAsString());
        assertEquals("601", signUp.get("otherId").getAsString());
        JsonObject answers = signUp.getAsJsonObject("answers");
        assertEquals("13912345678", answers.get("mobile").getAsString());
        assertEquals("so2", answers.get("sq1").getAsString());
        assertEquals("so4,so6", answers.get("sq2").getAsString());
        // The wait ends once the stub's record is marked applied ("1").
        waitFor("applied", () -> "1".equals(signUp.get("applied").getAsString()));

        page.resume();
        // After resume the button reads as signed up, and the sign-up area is disabled.
        waitFor("signed up", () -> "已报名".equals(button.getText().toString()));
        assertFalse(camp.findViewById(R.id.rl_bm).isEnabled());

        tap(camp.getTitleView().getRightView());
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing a share target dismisses the sheet.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An activity from its banner: sign up through the same form; the page then shows it signed up. */
    @Test
    public void activitySignUp() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        // Banner 5 leads to `ForumAct` for activity 701.
        BannerUtils.onClickBanner(banner("5"), home);
        ActivityController<ForumAct> page = track(Robolectric.buildActivity(ForumAct.class, nextStarted())).setup();
        ForumAct activity = page.get();
        TextView button = activity.findViewById(R.id.tvSignUp);
        waitFor("activity", () -> "企业家私董会".equals(title(activity)) && button.isEnabled() && formLoaded(activity));
        // The activity page loads a URL ending in its type and id.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview_forum)).getLastLoadedUrl().endsWith("businessRecent&id=701"));

        tap(button);
        page.pause();
        ForumSubmitAct form = (ForumSubmitAct) launchNextStarted();
        // Only two text fields are filled for this form; a third field stays untouched.
        fill(form, "李华", "13700001111");
        choose(form, 0, 0);
        tap(form.findViewById(R.id.cdSignUp));
        waitFor("submitted", form::isFinishing);
        assertEquals("701", server.list("signUps").get(0).getAsJsonObject().get("otherId").getAsString());

        page.resume();
        waitFor("signed up", () -> "已报名".equals(button.getText().toString()) && !button.isEnabled());
    }

    /** The form marks a required field that is empty or breaks its pattern and an unanswered required question, and sends nothing. */
    @Test
    public void signUpFormChecksFieldsAndQuestions() throws Exception {
        login("13800000001");
        BusinessMainAct camp = launch(BusinessMainAct.class, new Intent().putExtra("id", "601"));
        waitFor("camp", () -> camp.findViewById(R.id.rl_bm).isEnabled() && formLoaded(camp));
        tap(camp.findViewById(R.id.rl_bm));
        ForumSubmitAct form = (ForumSubmitAct) launchNextStarted();
        // The second value is too short for its pattern and the third is empty; the first is
        // valid.
        fill(form, "王小明", "1391234", "");
        tap(form.findViewById(R.id.cdSignUp));
        // The toast comes at once, and no request is made.
        assertEquals("请完善信息", toastText());
        layout(form.findViewById(R.id.rvFields));
        // Field rows sit inside the first group's nested `rvSub` list. Each row's tvToast is its
        // warning.
        RecyclerView fields = row(form.findViewById(R.id.rvFields), 0).findViewById(R.id.rvSub);
        layout(fields);
        assertEquals(View.GONE, row(fields, 0).findViewById(R.id.tvToast).getVisibility());
        assertEquals(View.VISIBLE, row(fields, 1).findViewById(R.id.tvToast).getVisibility());
        assertEquals(View.VISIBLE, row(fields, 2).findViewById(R.id.tvToast).getVisibility());
        RecyclerView questions = form.findViewById(R.id.rvQuestions);
        layout(questions);
        // Question 0 is unanswered and marked; question 1 shows no mark.
        assertEquals(View.VISIBLE, row(questions, 0).findViewById(R.id.tvToast).getVisibility());
        assertEquals(View.GONE, row(questions, 1).findViewById(R.id.tvToast).getVisibility());
        // After a second of idling the form must still be open, and the server must hold no
        // sign-up.
        idleFor(1000);
        assertFalse(form.isFinishing());
        assertEquals(0, server.list("signUps").size());
    }

    /** Signing up needs a login: logged out, the button opens the login screen. */
    @Test
    public void signUpNeedsLogin() throws Exception {
        // With no login, the sign-up area opens `LoginActivity` instead of the form.
        BusinessMainAct camp = launch(BusinessMainAct.class, new Intent().putExtra("id", "601"));
        waitFor("camp", () -> camp.findViewById(R.id.rl_bm).isEnabled());
        tap(camp.findViewById(R.id.rl_bm));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** HomeAct creates the learning-data tab and its four charts, keeps the tab hidden and loads nothing into it. */
    @Test
    public void learningDataTabIsCreatedHidden() throws Exception {
        login("13800000001");
        HomeAct home = launch(HomeAct.class);
        idleFor(1000);
        // The tab is created but hidden, and its bottom-bar item (index 3) is GONE.
        LearningDataFrm data = home.findFragment(LearningDataFrm.class);
        assertNotNull(data);
        assertTrue(data.isHidden());
        assertEquals(View.GONE, ((BottomBar) home.findViewById(R.id.bottomBar)).getItem(3).getVisibility());
        // All four chart fragments exist with views, yet the study count text stays empty because
        // nothing is loaded.
        assertEquals(4, data.getChildFragmentManager().getFragments().size());
        for (Fragment chart : data.getChildFragmentManager().getFragments()) {
            assertNotNull(chart.getView());
        }
        assertEquals("", ((TextView) data.getView().findViewById(R.id.tvStudyPeople)).getText().toString());
    }

    // ---- helpers ----

    private QAFrm openQaTab() {
        HomeAct home = launch(HomeAct.class);
        // Bottom-bar item index 2 is the Q&A tab.
        tap(((BottomBar) home.findViewById(R.id.bottomBar)).getItem(2));
        QAFrm qa = home.findFragment(QAFrm.class);
        waitAdvancing("Q&A categories", 100, () -> !qa.isHidden()
                && ((ViewPager) qa.getView().findViewById(R.id.tab_viewpager)).getAdapter() != null);
        return qa;
    }

    private static String title(Activity act) {
        // Reads the page title from the shared head_title view.
        return ((TextView) act.findViewById(R.id.head_title)).getText().toString();
    }

    private static View page(ViewPager pager, int index) {
        // `getItem` on this adapter returns the pager's fragment for the index; the wait lasts
        // until that fragment has a view.
        Fragment f = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitAdvancing("page " + index, 100, () -> f.getView() != null);
        return f.getView();
    }

    private static Activity waitForStarted(Class<? extends Activity> type) throws Exception {
        waitFor(type.getSimpleName(), () -> {
            // Peeks without consuming, so the matching intent remains for `launchNextStarted`.
            Intent next = shadowOf(App.getAppContext()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return launchNextStarted();
    }

    /** Rows of the list's data (an empty list shows one row: its empty view). */
    private static int count(RecyclerView rv) {
        // Counts adapter data rather than child views, so it needs no layout; with no adapter it
        // returns 0.
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static void layout(View v) {
        // A fixed 1080 × 20000 exact size makes lists of a few dozen rows lay out every row, so
        // view holders exist for `row`.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Taps as a user does: past the double-tap guards. */
    protected static void tap(View v) {
        idleFor(600);
        // `performClick` returns false when the view has no click listener, so a dead control
        // fails here.
        assertTrue(v.performClick());
    }

    private static int shortVideoActions() {
        // Counts the stub's task actions of type SHORT_VIDEO, which is the lesson-report count.
        return server.where("taskActions", "pointsType", "SHORT_VIDEO").size();
    }

    private static BannerBean banner(String id) {
        // Builds the banner bean from the stub's banner record, so `onClickBanner` receives what
        // the server would send.
        return new Gson().fromJson(server.find("banners", "id", id), BannerBean.class);
    }

    /** Whether the page holds its sign-up form (it asks for it beside the detail, with no sign on screen). */
    private static boolean formLoaded(Activity page) {
        try {
            // Reads the page's private forumSubmitBean by reflection. A missing field becomes an
            // AssertionError; a null bean would throw instead of returning false.
            Field form = page.getClass().getDeclaredField("forumSubmitBean");
            form.setAccessible(true);
            return !((ForumSubmitBean) form.get(page)).fields.isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the answers into the form's text fields, in order. */
    private static void fill(ForumSubmitAct form, String... answers) {
        RecyclerView rows = form.findViewById(R.id.rvFields);
        layout(rows);
        // The index i runs across all field groups, so answers fill fields in on-screen order.
        // Extra fields are left as they are once answers run out.
        int i = 0;
        for (int r = 0; r < count(rows); r++) {
            RecyclerView sub = row(rows, r).findViewById(R.id.rvSub);
            layout(sub);
            for (int f = 0; f < count(sub) && i < answers.length; f++, i++) {
                ((EditText) row(sub, f).findViewById(R.id.etContent)).setText(answers[i]);
            }
        }
    }

    private static void choose(ForumSubmitAct form, int question, int option) {
        RecyclerView questions = form.findViewById(R.id.rvQuestions);
        layout(questions);
        RecyclerView options = row(questions, question).findViewById(R.id.rvSub);
        layout(options);
        // Clicks the option's llItem. Calling it twice on one question, as for question 1, selects
        // both options.
        row(options, option).findViewById(R.id.llItem).performClick();
    }
}
