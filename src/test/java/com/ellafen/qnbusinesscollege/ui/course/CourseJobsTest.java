/*
 * Tests the course screens against the stub server on a phone-sized screen: course pages, lesson
 * video and audio, sharing, discussion, study time, the live list and home's course series. Most
 * tests go through course() and lesson(). These open screens with open(), which builds each screen
 * inside synchronized(server) and gives it 100 ms of looper time, and then wait until the server's
 * data is on screen. click() moves the looper clock on before each tap, and idleFor drives players
 * and timers in simulated time rather than real time. Purchases are made with CourseRoutes.buy,
 * and each result is checked both on screen and in the server's tables.
 */
package com.ellafen.qnbusinesscollege.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.AppTestSupport;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.course.live.LiveListAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseAudioDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.VideoDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.H;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.CourseRoutes;

/** A phone's screen: the course pages share it between a header, their tabs and the tab's list. */
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = CourseJobsTest.ShadowSpeedMediaPlayer.class)
public class CourseJobsTest extends AppTestSupport {

    /** The device's media player keeps its playback speed; Robolectric's answers no playback parameters. */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so the app can read a speed before it has set one.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        /**
         * Hands back whatever was last set; each shadowed player has its own field, so each keeps
         * its own speed.
         */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        /**
         * Stores the params as given; nothing else about playback changes, so only the reported
         * speed moves.
         */
        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /**
     * QUESTION is the discussion expected first in the hot order, and LESSON_TALK the one expected
     * first in the new order.
     */
    private static final String QUESTION = "请问老师，团队里有比我资历老的同事，第一次开会应该注意什么？";
    private static final String LESSON_TALK = "这一节的案例和我们公司的情况很像。";
    /**
     * The exact dialog text for a logged-in user without the course, built from H.SERVICE_PHONE so
     * it follows that constant.
     */
    private static final String NOT_BOUGHT = "您还未购买该课程\n有任何问题可以咨询您企业的客户经理或客服 " + H.SERVICE_PHONE;

    /** The course page shows the course, the user's progress and counts; collect goes ±1 on the server. */
    @Test
    public void coursePageShowsCourseAndCollects() {
        login("13800000001");
        // Tab 0 is the page's first tab; the texts are the server's counts and progress for this
        // user and course 101.
        Activity page = course("101", 0);
        assertTrue(texts(page).containsAll(List.of("共 3 章", "9课时", "3804观看", "您已完成：3/9", "公司进度：2/3", "收藏·0")));
        // Each tap on tvStarNum toggles the collect, so the count on screen and the number of rows
        // in collects must both go 0, 1, 0.
        click(page.findViewById(R.id.tvStarNum));
        waitFor("the collect", () -> server.list("collects").size() == 1 && find(page, "收藏·1") != null);
        click(page.findViewById(R.id.tvStarNum));
        waitFor("the uncollect", () -> server.list("collects").size() == 0 && find(page, "收藏·0") != null);
        click(page.findViewById(R.id.iv_consult));
        // The consult button starts ConsultAct from the page itself, so the page's own shadow
        // holds the intent.
        Intent consult = shadowOf(page).getNextStartedActivity();
        assertEquals(ConsultAct.class.getName(), consult.getComponent().getClassName());
        assertEquals("咨询", consult.getStringExtra("title"));
    }

    /** Catalogue → lesson video: the bought lesson plays to its end, whose overlay leads to the practice (WebsAct 5). */
    @Test
    public void lessonPlaysToEndThenPractice() {
        login("13800000001");
        // Buying course 103 for user 10001 lets the lesson play past any trial limit.
        CourseRoutes.buy(server, "10001", "103");
        // Tab 1 is the catalogue, where lesson() looks for the lesson's row.
        VideoDetailAct video = lesson(course("103", 1), "物质激励的边界");
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_practice).getVisibility());
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, video.getmSuperPlayerView().getPlayerState());
        // In steps until the end: one long idle once stopped short of it on a faster machine.
        waitAdvancing("the lesson's end", 60 * 1000, () -> video.getmSuperPlayerView().getPlayerState() == SuperPlayerDef.PlayerState.END);
        assertNotNull(find(video, "课节视频已播放完成，是否前往练习任务？"));
        // ll_confirm is the overlay's go-ahead button.
        click(video.findViewById(R.id.ll_confirm));
        Intent practice = shadowOf(video).getNextStartedActivity();
        assertEquals(WebsAct.class.getName(), practice.getComponent().getClassName());
        assertEquals(5, practice.getIntExtra("type", 0));
        assertEquals("103", practice.getStringExtra("subjectId"));
        // The practice intent carries both the course id and the lesson's class id.
        assertEquals("10312", practice.getStringExtra("subjectClassId"));
    }

    /** Guests hear a minute of a trial lesson, then the overlay asks them to log in. */
    @Test
    public void guestTrialStopsAfterOneMinute() {
        // No login, so the guest's one-minute rule applies.
        VideoDetailAct video = lesson(course("101", 1), "从业务骨干到管理者");
        // At 59 s the video still plays; 2 s more passes 60 s and the player pauses, so the stop
        // comes at the minute and not before it.
        idleFor(59 * 1000);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, video.getmSuperPlayerView().getPlayerState());
        idleFor(2000);
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, video.getmSuperPlayerView().getPlayerState());
        assertNotNull(find(video, "非登录用户只可试听前1分钟视频，\n是否前往登录？"));
        click(video.findViewById(R.id.ll_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** Not bought: a timed trial stops at its seconds with the dial overlay; a lesson without trial never plays. */
    @Test
    public void unboughtLessonsStopAtTrial() {
        login("13800000001");
        Activity page = course("104", 1);
        VideoDetailAct timed = lesson(page, "授权的四个层级");
        // Course 104 is not bought, and this lesson's trial ends at 120 s, so after 121 s the
        // position must sit at exactly 120.
        idleFor(121 * 1000);
        assertEquals(120, timed.getmSuperPlayerView().currentPosition);
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, timed.getmSuperPlayerView().getPlayerState());
        assertNotNull(find(timed, "试听已结束\n有任何问题可以咨询您企业的客户经理或客服 13000000000"));
        timed.finish();

        // The same page gives the next lesson; one without a trial keeps its cover showing and its
        // position at 0 even after 5 s.
        VideoDetailAct none = lesson(page, "授权后的跟进");
        idleFor(5000);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ivCover).getVisibility());
        assertEquals(0, none.getmSuperPlayerView().currentPosition);
        click(none.findViewById(R.id.ivAudio));
        // Its audio button refuses with a toast, and its practice button shows the NOT_BOUGHT
        // dialog.
        assertEquals("没有课程权限", toastText());
        click(none.findViewById(R.id.tv_go_practice));
        assertNotNull(find(ShadowDialog.getLatestDialog(), NOT_BOUGHT));
    }

    /** The catalogue's section exam (WebsAct 4) and lesson practice (WebsAct 5) ask for login, then the purchase. */
    @Test
    public void catalogueExamsNeedLoginAndPurchase() {
        Activity guest = course("103", 1);
        // Opening 第三章 unfolds that chapter's rows, among them 章节考试.
        click(row(guest, "第三章", R.id.rv_chapter_list));
        click(row(guest, "章节考试", R.id.rl_exam));
        // A guest's start comes from the application context, so that shadow is checked and not
        // the page's.
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getAppContext()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        // Logged in but without course 103, the practice row shows the purchase dialog instead.
        Activity notBought = course("103", 1);
        click(row(notBought, "课节练习", R.id.rl_practice));
        assertNotNull(find(ShadowDialog.getLatestDialog(), NOT_BOUGHT));

        CourseRoutes.buy(server, "10001", "103");
        Activity bought = course("103", 1);
        click(row(bought, "第三章", R.id.rv_chapter_list));
        click(row(bought, "章节考试", R.id.rl_exam));
        Intent exam = shadowOf(bought).getNextStartedActivity();
        // Once bought, the exam opens WebsAct with type 4 and section 1033.
        assertEquals(4, exam.getIntExtra("type", 0));
        assertEquals("1033", exam.getStringExtra("sectionId"));
    }

    /** The synopsis shows the course's page and expert cards, whose dialog tells of the expert; a lesson's knowledge tab shows its picture, or says there is none. */
    @Test
    public void synopsisExpertsAndKnowledgePoints() {
        Activity page = course("101", 0);
        // The synopsis web view loads ROCH_TEXT_HTML with the course's id appended.
        assertEquals(Constants.ROCH_TEXT_HTML + "subjectContent&id=101", shadowOf((WebView) page.findViewById(R.id.wvContent_new)).getLastLoadedUrl());
        // A short move of the clock lets a frame lay out the expert tiles before their places are
        // read.
        idleFor(20);
        // row(View) climbs to the RecyclerView's direct child, which here is the expert's tile.
        View tile = row(find(page, "查看详情"));
        int[] name = new int[2];
        int[] detail = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1, so only the y values are
        // compared.
        tile.findViewById(R.id.tvName).getLocationInWindow(name);
        tile.findViewById(R.id.tv_see_detail).getLocationInWindow(detail);
        // 查看详情 sits under the name, not beside it, so the name keeps the tile's width.
        assertTrue(detail[1] >= name[1] + tile.findViewById(R.id.tvName).getHeight());
        click(find(page, "查看详情"));
        assertNotNull(find(ShadowDialog.getLatestDialog(), "从事企业组织与人才发展研究二十年，辅导过百余家成长型企业。"));
        ShadowDialog.getLatestDialog().dismiss();

        // Switching to 目录 shows the lesson rows that lesson() searches.
        click(find(page, "目录"));
        VideoDetailAct withPicture = lesson(page, "从业务骨干到管理者");
        click(find(withPicture, "知识点"));
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.iv_photo).getVisibility());
        assertNull(find(withPicture, "暂无知识点"));
        withPicture.finish();
        // A lesson with no knowledge picture must show 暂无知识点 and hide iv_photo.
        VideoDetailAct without = lesson(page, "管理者的三项核心任务");
        click(find(without, "知识点"));
        assertNotNull(find(without, "暂无知识点"));
        assertEquals(View.GONE, without.findViewById(R.id.iv_photo).getVisibility());
    }

    /** The share card carries the download link's QR code; WeChat sharing is tracked and recorded, saving puts the card in the gallery. */
    @Test
    public void shareCardSharesAndSaves() throws Exception {
        login("13800000001");
        Activity page = course("101", 0);
        click(page.findViewById(R.id.tvShareNum));
        View card = shareCard(page);
        assertEquals("管理者的角色认知", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // The QR drawable's bitmap is copied into ARGB pixels and decoded with ZXing, so the test
        // checks the content of the code and not just that an image is present.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The decoded text must be the download link for id 101 with type SUBJECT.
        assertEquals("https://app.example/h5/#/download?id=101&type=SUBJECT", new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // ll_wx is the card's WeChat share button.
        click(card.findViewById(R.id.ll_wx));
        waitFor("the share event", () -> server.where("events", "eventType", "SHARE_SUBJECT_WX").size() == 1);
        // The share record and the points report are polled only after the looper clock has moved
        // 5 s on.
        idleFor(5000);
        waitFor("the share record", () -> server.where("shareRecords", "otherId", "10111").size() == 1);
        waitFor("the share's points report", () -> server.where("taskActions", "pointsType", "SHARE_SUBJECT").size() == 1);
        assertEquals("SUBJECT", server.list("shareRecords").get(0).getAsJsonObject().get("type").getAsString());

        click(page.findViewById(R.id.tvShareNum));
        // gallery() installs the Gallery provider under MediaStore's authority before the save, so
        // the saved card lands in its pictures list.
        Gallery gallery = gallery();
        click(shareCard(page).findViewById(R.id.ll_save_image));
        assertEquals("保存成功", toastText());
        // The saved picture's file must hold bytes, not just exist.
        assertTrue(gallery.pictures.get(0).length() > 0);
        waitFor("the save event", () -> server.where("events", "eventType", "SHARE_SUBJECT_LOCAL").size() == 1);
        // A freshly opened page shows that the share count rose to 1.
        assertNotNull(find(course("101", 0), "分享·1"));
    }

    /** The lesson's audio goes on from the video's place, changes speed, jumps 15 s, and hands its place back. */
    @Test
    public void lessonAudioHandsItsPlaceBack() {
        login("13800000001");
        VideoDetailAct video = lesson(course("101", 1), "从业务骨干到管理者");
        idleFor(3000);
        // Registers an 1800 s media for the audio's address so Robolectric's player can prepare
        // it; 1800 s is the 30:00 the screen must show.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/c10111.mp3"), new ShadowMediaPlayer.MediaInfo(1800 * 1000, 0));
        click(video.findViewById(R.id.ivAudio));
        CourseAudioDetailAct audio = (CourseAudioDetailAct) openStarted(CourseAudioDetailAct.class);
        // current must reach 603 s, so the audio starts well into the lesson rather than at 0.
        waitFor("the audio", () -> "30:00".equals(text(audio, R.id.tvTotalTime)) && CourseAudioDetailAct.current >= 603);
        // The audio screen opens a study socket under user 10001's path.
        waitFor("the study socket", () -> server.openSockets().contains("study/notice/10001"));
        int before = CourseAudioDetailAct.current;
        // The fast-forward button must move current on by at least 15 s from where it stood.
        click(audio.findViewById(R.id.iv_fast_forward));
        waitFor("15 s on", () -> CourseAudioDetailAct.current >= before + 15);
        click(audio.findViewById(R.id.iv_beisu));
        // rl4 in the speed dialog chooses 1.5, which the presenter keeps as the string "1.5".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl4));
        assertEquals("1.5", audio.getPresenter().playbackSpeed);
        click(audio.findViewById(R.id.ivLeft));
        assertTrue(audio.isFinishing());
        // The audio screen's result is handed back to the video by hand, with the request code 999
        // used here; the video's position must then match the audio's.
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent, 999, shadowOf(audio).getResultIntent());
        assertEquals(CourseAudioDetailAct.current, video.getmSuperPlayerView().currentPosition);
    }

    /** A guest's audio trial stops at a minute and asks for login. */
    @Test
    public void guestAudioTrialStopsAfterOneMinute() {
        VideoDetailAct video = lesson(course("101", 1), "从业务骨干到管理者");
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from now on, so the test can ask whether the first
        // one is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/c10111.mp3"), new ShadowMediaPlayer.MediaInfo(1800 * 1000, 0));
        click(video.findViewById(R.id.ivAudio));
        CourseAudioDetailAct audio = (CourseAudioDetailAct) openStarted(CourseAudioDetailAct.class);
        waitFor("the audio", () -> "30:00".equals(text(audio, R.id.tvTotalTime)) && players.get(0).isPlaying());
        // 61 s passes a guest's minute; the player must stop with current at 60 or more.
        idleFor(61 * 1000);
        waitFor("the trial's end", () -> find(ShadowDialog.getLatestDialog(), "非登录用户只可试听前1分钟音频，是否前往登录？") != null);
        assertFalse(players.get(0).isPlaying());
        assertTrue(CourseAudioDetailAct.current >= 60);
    }

    /** Closing the audio from its network prompt closes the lesson too; the network's return then leaves it alone. */
    @Test
    public void audioClosedFromNetworkPromptStaysClosed() {
        login("13800000001");
        VideoDetailAct video = lesson(course("101", 1), "从业务骨干到管理者");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/c10111.mp3"), new ShadowMediaPlayer.MediaInfo(1800 * 1000, 0));
        click(video.findViewById(R.id.ivAudio));
        // Built with track() directly instead of openStarted, so the test holds the controller and
        // can destroy the screen itself.
        ActivityController<CourseAudioDetailAct> audio = track(Robolectric.buildActivity(CourseAudioDetailAct.class, lastStarted(CourseAudioDetailAct.class))).setup();
        waitFor("the audio", () -> "30:00".equals(text(audio.get(), R.id.tvTotalTime)));
        // Losing the network brings up a prompt dialog, whose cancel closes both the audio screen
        // and the lesson.
        setNetwork(false);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel));
        assertTrue(audio.get().isFinishing() && video.isFinishing());
        // The audio screen is destroyed before the network returns, so the return finds no audio
        // screen to act on.
        audio.pause().stop().destroy();
        setNetwork(true);
        assertTrue(NetworkReceiver.isConnect());
    }

    /** The discussion tab lists hot or new, takes a like and posts through the input dialog. */
    @Test
    public void discussionListsLikesAndPosts() {
        login("13800000001");
        Activity page = course("101", 0);
        click(find(page, "讨论"));
        // The tab opens in hot order first; rb_new switches it to newest first.
        waitFor("the most liked first", () -> QUESTION.equals(firstTalk(page)));
        click(page.findViewById(R.id.rb_new));
        waitFor("the newest first", () -> LESSON_TALK.equals(firstTalk(page)));

        TextView like = row(page, LESSON_TALK, R.id.recyclerView).findViewById(R.id.tvLike);
        assertEquals("0", like.getText().toString());
        click(like);
        // A like turns the count from 0 to 1, selects the button, and stores exactly one
        // discussLikes row for user 10001.
        waitFor("the like", () -> "1".equals(like.getText().toString()) && like.isSelected());
        assertEquals(1, server.where("discussLikes", "userId", "10001").size());

        click(page.findViewById(R.id.etComment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("第三章的会议清单很好用");
        // ll_tv is the dialog's send button; the new comment must show at the top of the list and
        // be stored under user 10001.
        click(input.findViewById(R.id.ll_tv));
        waitFor("the new comment", () -> find(page, "第三章的会议清单很好用") != null);
        assertEquals("10001", server.find("discussions", "content", "第三章的会议清单很好用").get("userId").getAsString());
        assertEquals("第三章的会议清单很好用", firstTalk(page));

        click(page.findViewById(R.id.etComment));
        EditText message = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        message.setText("清单已发给团队");
        // IME_ACTION_SEND from the keyboard must send the comment just as the button does.
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the comment sent from the keyboard", () -> server.find("discussions", "content", "清单已发给团队") != null);
    }

    /** A comment with a picture: the picture goes up to storage first and the comment carries its address. */
    @Test
    public void commentPictureIsUploaded() throws Exception {
        login("13800000001");
        Activity page = course("101", 0);
        click(find(page, "讨论"));
        click(page.findViewById(R.id.etComment));
        Dialog input = ShadowDialog.getLatestDialog();
        // iv_photo starts the picture picker for a result from the page.
        click(input.findViewById(R.id.iv_photo));
        File picture = File.createTempFile("meeting", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        // The picked file's path serves as both original and compressed path, and the name
        // meeting.png becomes the last part of the storage address.
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/png");
        media.setCompressPath(picture.getPath());
        media.setFileName("meeting.png");
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        // The picker's result is delivered to the page in the form PictureSelector packs it.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        ((EditText) input.findViewById(R.id.et_input_message)).setText("会议清单贴在墙上了");
        click(input.findViewById(R.id.ll_tv));
        waitFor("the comment", () -> server.find("discussions", "content", "会议清单贴在墙上了") != null && "发布成功".equals(toastText()));
        String image = server.find("discussions", "content", "会议清单贴在墙上了").get("images").getAsString();
        // The address is the qn.storage base (cos/ under the stub) followed by head/10001/ and the
        // file name.
        assertEquals(server.baseUrl() + "cos/head/10001/meeting.png", image);
    }

    /** Replies open three at a time: 展开 loads the next three until all are in, then 收起 folds them. */
    @Test
    public void repliesOpenThreeAtATime() {
        Activity page = course("101", 0);
        click(find(page, "讨论"));
        waitFor("the discussion", () -> find(page, QUESTION) != null);
        View row = row(page, QUESTION, R.id.recyclerView);
        TextView apply = row.findViewById(R.id.tvApply);
        TextView more = row.findViewById(R.id.tv_see_more);
        // tvApply shows the reply count, 7 for this discussion.
        assertEquals("7", apply.getText().toString());
        click(apply);
        // Seven replies, three per load, give 3 and 6 with 展开 still shown, then 7 with the label
        // turned to 收起.
        waitFor("three replies", () -> replies(row) == 3 && "展开".equals(more.getText().toString()));
        click(row.findViewById(R.id.ll_see_more));
        waitFor("six replies", () -> replies(row) == 6 && "展开".equals(more.getText().toString()));
        click(row.findViewById(R.id.ll_see_more));
        waitFor("all replies", () -> replies(row) == 7 && "收起".equals(more.getText().toString()));
        assertNotNull(find(page, "先单独沟通，听听他的想法。"));
        click(row.findViewById(R.id.ll_see_more));
        // Folding hides ll_reply, while the count in tvApply stays at 7.
        assertEquals(View.GONE, row.findViewById(R.id.ll_reply).getVisibility());
        assertEquals("7", apply.getText().toString());
    }

    /** Posting asks a guest to log in and a user without the course to buy it; a guest's like meets the server's login gate. */
    @Test
    public void discussionNeedsLoginAndPurchase() {
        Activity guest = course("103", 0);
        click(find(guest, "讨论"));
        waitFor("the discussion", () -> find(guest, "激励方案模板哪里可以下载？") != null);
        click(guest.findViewById(R.id.etComment));
        // A guest's tap on the comment box goes straight to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getAppContext()).getNextStartedActivity().getComponent().getClassName());
        click(row(guest, "激励方案模板哪里可以下载？", R.id.recyclerView).findViewById(R.id.tvLike));
        // The like goes to the server, and login follows only once its refusal comes back, so the
        // test waits until a start is queued.
        waitFor("the login page", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getAppContext()).getNextStartedActivity().getComponent().getClassName());
        // No like is stored for a guest.
        assertEquals(0, server.where("discussLikes", "evaluateId", "8").size());

        login("13800000001");
        Activity page = course("103", 0);
        click(find(page, "讨论"));
        click(page.findViewById(R.id.etComment));
        // Logged in without course 103, posting shows the purchase dialog.
        assertNotNull(find(ShadowDialog.getLatestDialog(), NOT_BOUGHT));
    }

    /** While a lesson plays, the presenter's timer reports its place; the server adds the time studied and the next visit resumes there. */
    @Test
    public void studyTimeIsReportedAndResumed() {
        login("13800000001");
        Activity page = course("102", 1);
        VideoDetailAct video = lesson(page, "会议为什么低效");
        idleFor(30 * 1000);
        // The place is read after 30 s of simulated play; the report must carry exactly this
        // value.
        long place = video.getmSuperPlayerView().currentPosition;
        // classTimes maps the lesson's id 10211 to its place, so the wait ends only once the
        // report with this place has been stored.
        waitFor("the timer's report", () -> studyRecord("10001", "102") != null
                && String.valueOf(place).equals(studyRecord("10001", "102").getAsJsonObject("classTimes").get("10211").getAsString()));
        // On a first visit the total studyTimes equals that one lesson's place.
        assertEquals(String.valueOf(place), studyRecord("10001", "102").get("studyTimes").getAsString());
        video.finish();

        VideoDetailAct again = lesson(page, "会议为什么低效");
        // Reopening the lesson resumes at or past the stored place, and the catalogue marks it
        // with 上次学到.
        assertTrue(again.getmSuperPlayerView().currentPosition >= place);
        assertNotNull(find(course("102", 1), "上次学到"));
    }

    /** The live list's tabs: lives with their state (a live one opens its room after the sign-up), and replays opening their course. */
    @Test
    public void liveListShowsLivesAndReplays() {
        login("13800000001");
        Activity list = open(LiveListAct.class, new Intent());
        waitFor("the lives", () -> find(list, "数字化转型实战：从一张报表开始") != null);
        View upcoming = row(list, "销售团队的周例会怎么开", R.id.rv_block_course);
        assertEquals("即将开始", ((TextView) upcoming.findViewById(R.id.tvLabel)).getText().toString());
        // getCreatedFromResId shows which mipmap the label's background was made from.
        assertEquals(R.mipmap.icon_begin_start, shadowOf(upcoming.findViewById(R.id.ll_label).getBackground()).getCreatedFromResId());
        View live = row(list, "数字化转型实战：从一张报表开始", R.id.rv_block_course);
        assertEquals("直播中", ((TextView) live.findViewById(R.id.tvLabel)).getText().toString());
        click(live);
        // Tapping a live row first signs up on the server, then starts LiveAct.
        waitFor("the sign-up", () -> server.where("liveApplies", "liveId", "301").size() == 1);
        assertEquals(LiveAct.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        click(find(list, "回放"));
        waitFor("the replays", () -> find(list, "年度预算怎么做（直播回放）") != null);
        click(row(list, "年度预算怎么做（直播回放）", R.id.rv_block_course));
        Intent course = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), course.getComponent().getClassName());
        // A replay opens CourseDetailAct with its course id 401 as fineWorkId.
        assertEquals("401", course.getStringExtra("fineWorkId"));
    }

    /** A course series on home shows four courses; 展开 grows it by four until all are in (收起), 收起 folds it; a course opens its page. */
    @Test
    public void homeSeriesExpandsAndOpensCourses() {
        Activity home = open(HomeAct.class, new Intent());
        waitFor("the series", () -> find(home, "授权与辅导") != null && find(home, "展开") != null);
        // The series asks for its first four twice (created, then shown): both answers are in before 展开.
        letRepliesArrive();
        // Only four courses show at first, so the fifth is absent.
        assertNull(find(home, "跨部门协作与沟通"));
        click(find(home, "展开"));
        waitFor("the whole series", () -> find(home, "跨部门协作与沟通") != null && find(home, "收起") != null);
        // After the clock moves on and the replies settle, the label must still read 收起.
        idleFor(500);
        letRepliesArrive();
        assertNotNull(find(home, "收起"));
        click(find(home, "收起"));
        waitFor("four again", () -> find(home, "展开") != null);
        idleFor(1000);
        // One second on, the folded series must again lack the fifth course.
        assertNull(find(home, "跨部门协作与沟通"));
        click(row(home, "授权与辅导", R.id.recyclerView));
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra("fineWorkId"));
        // Opening a course from the series sets HomeAct.eventType to SERIES.
        assertEquals("SERIES", HomeAct.eventType);
    }

    /** The course page as the app's lists open it (home, search, collection ...), on the given tab. */
    private Activity course(String subjectId, int tab) {
        // The page is started through the app's own starter from a blank Activity, so the intent
        // carries the extras the app builds; tab chooses the tab the page opens on.
        CourseDetailAct.startCourseDetailFineWorkId(tab, subjectId, open(Activity.class, new Intent()));
        Activity page = openStarted(CourseDetailAct.class);
        // The page counts as loaded once the course's name from the server's record is shown.
        waitFor("the course", () -> find(page, server.find("courses", "id", subjectId).get("name").getAsString()) != null);
        return page;
    }

    /** Taps the catalogue's lesson row; the lesson page opens and plays as far as the user may. */
    private VideoDetailAct lesson(Activity page, String name) {
        // ll_content is the id of the catalogue's lesson row.
        click(row(page, name, R.id.ll_content));
        VideoDetailAct video = (VideoDetailAct) openStarted(VideoDetailAct.class);
        // Loaded means the name shows and the player is not at END; a lesson that may not play at
        // all instead has PLAY_TYPE 2 and its cover showing.
        waitFor("the lesson", () -> find(video, name) != null && (video.getmSuperPlayerView().getPlayerState() != SuperPlayerDef.PlayerState.END
                || SuperPlayerView.PLAY_TYPE == 2 && video.findViewById(R.id.ivCover).getVisibility() == View.VISIBLE));
        return video;
    }

    /** The row around the first shown text: the view with this id, or the item of the list with this id. */
    private static View row(Activity page, String text, int id) {
        View v = find(page, text);
        assertNotNull(text, v);
        // Climbs until the view has the id itself, or is a row whose parent is the RecyclerView
        // with that id.
        while (v.getId() != id && !(v.getParent() instanceof RecyclerView && ((View) v.getParent()).getId() == id)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The share card the page shows. */
    private static View shareCard(Activity page) {
        // Only a CommonShareFragmentDialog whose view has been created counts as the card.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonShareFragmentDialog && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no share card");
    }

    /** The discussion on top of the discussion tab. */
    private static String firstTalk(Activity page) {
        // Searched inside ptrClassicFrameLayout, so the discussion list is found and not another
        // view sharing the recyclerView id.
        RecyclerView list = page.findViewById(R.id.ptrClassicFrameLayout).findViewById(R.id.recyclerView);
        // Child 0 is the top row shown; an empty list gives null.
        TextView content = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tvContent);
        return content == null ? null : content.getText().toString();
    }

    private static int replies(View row) {
        RecyclerView.Adapter<?> replies = ((RecyclerView) row.findViewById(R.id.rvComment_reply)).getAdapter();
        // A list with no adapter yet counts as 0 replies.
        return replies == null ? 0 : replies.getItemCount();
    }

    private static JsonObject studyRecord(String userId, String subjectId) {
        // Matches a record on both userId and subjectId.
        return server.find("studyRecords", "userId", userId, "subjectId", subjectId);
    }

    /** A screen created as the system would; as on a device, the server answers after its first frame. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(App.getAppContext(), type);
        synchronized (server) {
            T activity = track(Robolectric.buildActivity(type, intent)).setup().get();
            // 100 ms of looper time lets the first frame run before the server's answers come in.
            idleFor(100);
            return activity;
        }
    }

    /** The last started activity of this type, created as the system would. */
    private Activity openStarted(Class<? extends Activity> type) {
        // lastStarted drains every started intent and keeps the last one of this type.
        return open(type, lastStarted(type));
    }

    /** A tap, after the app's double-tap guard has passed. */
    private static void click(View v) {
        // One second on the looper clock puts the previous tap far enough behind for the tap
        // guard; the 100 ms after it lets what the tap posted run.
        idleFor(1000);
        v.performClick();
        idleFor(100);
    }
}
