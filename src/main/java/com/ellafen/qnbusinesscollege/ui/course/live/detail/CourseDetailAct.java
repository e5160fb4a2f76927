/*
 * Shows one course lesson as a video player above a three-tab pager (synopsis, catalog, students).
 * The tabs are filled once the presenter returns a CourseDetailBean. initEvent and onNewIntent
 * choose which request to send: by class id from the "id" extra, or else by the "fineWorkId"
 * extra. The presenter then calls back setCourseDetail, which fills the header views, hands ids to
 * the tab fragments and starts playback through initVideo. setPlayType turns the login, audition
 * and purchase flags into a play type stored in the static SuperPlayerView.PLAY_TYPE. Player
 * callbacks report seeks, watch time, pauses and resumes to the presenter, and lifecycle methods
 * pause, resume or release the player unless it is in floating mode.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.dialog.TipsDialog;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.CourseStudentFrm;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.ellafen.qnbusinesscollege.widget.ScreenListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.StudyDataInterface;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance acts as the presenter's view contract, the player's view callback, the study-data
 * reporter and the live-mode listener, so network results and player events all land on this
 * activity.
 */
public class CourseDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements
        SuperPlayerView.OnSuperPlayerViewCallback, CourseDetailView, StudyDataInterface, SuperPlayerView.liveLententer {
    //当前可视区域最后的视频id
    public static String currentVisibleLastStudyId;



    @BindView(R.id.videoPlayer)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    /**
     * The pager titles come from this array, and setTitles is given the same ViewPager, so their
     * order must match the order the fragments are added in initEvent: synopsis, catalog,
     * students.
     */
    @BindArray(R.array.course_detail)
    String[] titles;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tv_expert_teacher_name)
    TextView tv_expert_teacher_name;
    @BindView(R.id.tv_course_section_course_detail)
    TextView tv_course_section_course_detail;

    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    /**
     * Comment input bar; the page listener shows it only while the student tab at index 2 is
     * selected.
     */
    @BindView(R.id.llEt)
    LinearLayout llEt;
    @BindView(R.id.llStudy)
    LinearLayout llStudy;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvDownloadName)
    TextView tvDownloadName;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Stays null until the first setCourseDetail, so setPlayType and several click branches return
     * early while it is null.
     */
    private CourseDetailBean courseDetail;
    private CourseSynopsisFrm synopsisFrm;
    private CourseCatalogFrm catalogFrm;
    private CourseStudentFrm studentFrm;
    /**
     * Starts from the "id" extra and is overwritten with courseDetail.subjectClassId after each
     * load, so later seek notices and requests carry a class id even when the screen was opened by
     * fineWorkId.
     */
    private String subjectClassId;
    /**
     * Created only when the user has no email on file; okGetMail dismisses it after the presenter
     * reports success.
     */
    private Dialog getStudyMeansDialog;
    /**
     * Built in initShareData; its QR code and images arrive asynchronously, so a share made right
     * after loading may go out without them.
     */
    private CaseBean shareBean;
    /**
     * Read from the "currentPosition" extra (default 0) and used as the start position only when
     * initVideo plays a locally resolved file.
     */
    private long currentPosition;//视频播放位置
    private String userId;//用户id
    public static List<Activity> activityList = new ArrayList();
    private TipsDialog dialog;
    /**
     * Reset to 0 by startCourseDetail, initEvent and setCourseDetail; onNewIntent increments it
     * and re-reads the "id" extra only when it reaches 1.
     */
    private static int intentCount = 0;
    public static String status;//学习状态
    /**
     * Time of the last pause notice sent to the presenter; pause() compares against it to throttle
     * repeats.
     */
    private long exitTimeMillis = System.currentTimeMillis();

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Resets intentCount so that, if the activity is reused, the first onNewIntent reads the new
     * "id" extra.
     */
    public static void startCourseDetail(String id, Context context) {
        intentCount=0;
        context.startActivity(new Intent(context, CourseDetailAct.class).putExtra("id", id));
    }

    /**
     * Sends no "id" extra, so initEvent and onNewIntent fall back to requesting the detail by
     * fineWorkId.
     */
    public static void startCourseDetailFineWorkId(String id, Context context) {
        context.startActivity(new Intent(context, CourseDetailAct.class)
                .putExtra("fineWorkId", id));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_course_detail;
    }

    @Override
    protected void initEvent() {
        // Setup runs in this order: reset state and register this activity, send the detail
        // request, build the tabs, wire the player callbacks, arm the delayed show flag, then
        // listen for screen changes.
        intentCount=0;
        CourseDetailPresenter.isHome = true;
        activityList.add(this);

        sendCloseSuperPlayerViewEvent();
        EventBus.getDefault().post(1006);
        List<Fragment> fragments = new ArrayList<>();
        subjectClassId = getIntent().getStringExtra("id");
        // userId stays null for guests; it is set only when a user object exists and the login
        // check passes.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            userId = UserUtils.getInstance().getUserInfo().userId;
        }
        // The "id" extra wins; fineWorkId is read only when it is empty.
        if (!TextUtils.isEmpty(subjectClassId)) {
            getPresenter().getCourseClassDetail(subjectClassId);
        } else {
            String fineWorkId = getIntent().getStringExtra("fineWorkId");
            getPresenter().getCourseDetail(fineWorkId);
        }
        currentPosition = getIntent().getLongExtra("currentPosition", 0);
        synopsisFrm = CourseSynopsisFrm.newInstance();
        catalogFrm = CourseCatalogFrm.newInstance();
        studentFrm = CourseStudentFrm.newInstance();
        fragments.add(synopsisFrm);
        fragments.add(catalogFrm);
        fragments.add(studentFrm);
        vp.setAdapter(new FragmentAdapter(fragments, getSupportFragmentManager()));
        List<String> stringList = new ArrayList<>(Arrays.asList(titles));
        myNv.setTitles(stringList, null, vp);
        myNv.setRegularSelected(1);
        // Position 2 is the third fragment added above (students), the only tab that uses the
        // comment bar.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    llEt.setVisibility(View.VISIBLE);
                } else {
                    llEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.steStudyDataInterface(this);
        mSuperPlayerView.playLiveModel(this);

        // Seeks from both the window player and the full-screen player go to noticeSeekPull with
        // the current class id, but only for logged-in users, so guest seeks are never reported.
        // Each player is wired only if its getter returns one.
        if (mSuperPlayerView.getmWindowPlayer() != null) {
            mSuperPlayerView.getmWindowPlayer().setUpdateSeekToCallBack(new WindowPlayer.UpdateSeekToCallBack() {
                @Override
                public void updateSeekTo(String destNum, String time) {
                    Log.i("SeekTag", "WindowPlayer updateSeekTo:" + destNum + "___" + time);
                    if (UserUtils.getInstance().isLogin()) {
                        presenter.noticeSeekPull(subjectClassId, destNum, time);
                    }
                }
            });
        }

        if (mSuperPlayerView.getmFullScreenPlayer() != null) {
            mSuperPlayerView.getmFullScreenPlayer().setUpdateSeekToCallBack(new FullScreenPlayer.UpdateSeekToCallBack() {
                @Override
                public void updateSeekTo(String destNum, String time) {
                    Log.i("SeekTag", "FullScreenPlayer updateSeekTo:" + destNum + "___" + time);
                    if (UserUtils.getInstance().isLogin()) {
                        presenter.noticeSeekPull(subjectClassId, destNum, time);
                    }
                }
            });
        }
        tvShareNum.setVisibility(View.VISIBLE);
        // Turns the presenter's show flag on 1500 ms from now rather than immediately.
        yanshiIsShow();

        //监听开屏 暂停播放
        screenListener = new ScreenListener(this);
        // Turning the screen off pauses playback; on unlock the player is resumed only if its
        // state still reads PLAYING.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (mSuperPlayerView != null)
                    mSuperPlayerView.onPause();
            }

            @Override
            public void onUserPresent() {
                if (mSuperPlayerView != null
                        && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    mSuperPlayerView.onResume();
                }
                //解锁
            }
        });
    }

    public ScreenListener screenListener;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The close event is skipped only when the intent carries isFloatChangeWindow set to true.
        if (!intent.getBooleanExtra("isFloatChangeWindow", false)) {
            sendCloseSuperPlayerViewEvent();
        }
        setIntent(intent);
        // Example: after a load resets the count to 0, the first new intent makes it 1 and reads
        // "id" (possibly null, which falls through to fineWorkId). A second intent before the
        // detail arrives makes it 2 and keeps the previous subjectClassId, so the new intent's
        // fineWorkId is not used.
        intentCount++;
        if (intentCount == 1) {
            subjectClassId = getIntent().getStringExtra("id");
        }
        Log.i("tag67", "courser intent" + subjectClassId);
        if (!TextUtils.isEmpty(subjectClassId)) {
            getPresenter().getCourseClassDetail(subjectClassId);
        } else {
            String fineWorkId = getIntent().getStringExtra("fineWorkId");
            getPresenter().getCourseDetail(fineWorkId);
        }
        currentPosition = getIntent().getLongExtra("currentPosition", 0);
        yanshiIsShow();
    }

    @Override
    public void setCourseCatalog(CourseCatalogBean courseCatalog) {

    }

    @Override
    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
        initShareData();
        intentCount = 0;
        String id = subjectClassId;
        // Example: a screen opened by fineWorkId has no class id yet, so the catalog receives the
        // class id from the response instead.
        if (TextUtils.isEmpty(subjectClassId)) {
            id = courseDetail.subjectClassId;
        }
        catalogFrm.setSubjectIdId(courseDetail.subjectId, id, false, courseDetail.isBuy(), true);
        subjectClassId = courseDetail.subjectClassId;
        initVideo(courseDetail);
        tvTitle.setText(courseDetail.name);
        tvPeopleNum.setText(String.format("%s人", courseDetail.views));
        tvStartTime.setText(String.format("%s", courseDetail.startDate));
        // An empty chapter or lesson count is shown as 0; with counts 3 and 12 the text reads
        // "共3章·12节课".
        tv_course_section_course_detail.setText(String.format("共%s章·%s节课", TextUtils.isEmpty(courseDetail.subjectSectionCount) ? 0 : courseDetail.subjectSectionCount, TextUtils.isEmpty(courseDetail.subjectClassCount) ? 0 : courseDetail.subjectClassCount));
        tvDownloadName.setText(String.format("%s.rar", courseDetail.name));
        synopsisFrm.setCourseDetail(courseDetail);
        studentFrm.setSubjectIdId(courseDetail.subjectId, courseDetail.isBuy());
        // ifCollect "1" marks the star as selected. The star click sends the opposite of this
        // state, and okCollect then applies the server's answer.
        tvStarNum.setSelected("1".equals(courseDetail.ifCollect));
        // The study-material row is hidden when there is no studyPath to claim.
        llStudy.setVisibility(TextUtils.isEmpty(courseDetail.studyPath) ? View.GONE : View.VISIBLE);
        GlideUtils.setUpAHeadDefaultImage(ivCover, courseDetail.videoImagePath);


        // Names are joined with "、" and the final one-character separator is cut off; experts A
        // and B give "A、B、", which becomes "A、B". A null or empty list leaves the previous text.
        if (courseDetail.experts != null && courseDetail.experts.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (ExpertBean e : courseDetail.experts) {
                sb.append(e.expertName);
                sb.append("、");
            }
            tv_expert_teacher_name.setText(sb.substring(0, sb.length() - 1));
        }

    }

    @Override
    public void okCollect(boolean isCollect) {
        tvStarNum.setSelected(isCollect);
    }

    /**
     * Only the email dialog is dismissed here; when the request went out directly,
     * getStudyMeansDialog may be null.
     */
    @Override
    public void okGetMail() {
        if (getStudyMeansDialog != null) {
            getStudyMeansDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setPlayType();
    }

    /**
     * The play type is set before any model is built. With no videoPath the cover stays visible
     * and the player is reset; otherwise a SUBJECT model is built from the detail's ids and
     * played.
     */
    private void initVideo(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;

        setPlayType();
        if (TextUtils.isEmpty(courseDetail.videoPath)) {
            ivCover.setVisibility(View.VISIBLE);
            mSuperPlayerView.resetPlayer();
        } else {//仅视频播放
            //仅视频播放的SuperPlayerModel
            SuperPlayerModel model = new SuperPlayerModel();
            model.currentPosition = currentPosition;
            model.id = subjectClassId;
            model.subjectId = courseDetail.subjectId;
            model.userStudyId = courseDetail.userStudyId;
            model.otherId = courseDetail.otherId;
            model.TYPE = "SUBJECT";
            // The lookup gets a file name built as subjectId + subjectSectionId + subjectClassId +
            // ".mp4" plus the remote path. A non-empty result is played directly, starting from
            // the intent's currentPosition.
            String path = DownloadUtil.ergodicIdUrl(courseDetail.subjectId + courseDetail.subjectSectionId + courseDetail.subjectClassId + ".mp4", courseDetail.videoPath);

            socketUrl = "wss://websocket.example/study/notice/" + userId;
            if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
                // Study tracking starts only for logged-in users; guests still get playback.
                getPresenter().startStudyData(courseDetail, 0);
            }

            if (!TextUtils.isEmpty(path)) {
                model.url = path;
                mSuperPlayerView.setManagers(socketManagers, socketUrl);
                mSuperPlayerView.playWithModel(model);
            } else {
                // Remote playback. Quality variants are added in HD, SD, HQ order, and only when
                // non-empty. playDefaultIndex 0 picks the first one added; for example, with only
                // SD present, index 0 is the "流畅" entry.
                model.url = courseDetail.videoPath;
                //多清晰度
                if (courseDetail.videoJson != null) {
                    model.multiURLs = new ArrayList<>();
                    if (!TextUtils.isEmpty(courseDetail.videoJson.getHD())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(courseDetail.videoJson.getHD(), "高清"));
                    }
                    if (!TextUtils.isEmpty(courseDetail.videoJson.getSD())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(courseDetail.videoJson.getSD(), "流畅"));
                    }
                    if (!TextUtils.isEmpty(courseDetail.videoJson.getHQ())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(courseDetail.videoJson.getHQ(), "超清"));
                    }
                }
                model.playDefaultIndex = 0;
                //设置播放起始时间
                mSuperPlayerView.currentPosition = 0;

                // For remote playback the start position is the detail's saved watch time, not the
                // intent's currentPosition.
                model.currentPosition = courseDetail.getLookTimes();

                mSuperPlayerView.setManagers(socketManagers, socketUrl);
                /*初始化播放器*/
                mSuperPlayerView.playWithModel(model);
                if (socketManagers != null) {
                    socketManagers.setLintenter(new SocketManagers.okLintenter() {
                        @Override
                        public void OK(boolean isRegister) {
                            if (mSuperPlayerView != null && isRegister) {
                                if (!isForeground) {
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Type values: 2 means the lesson cannot be watched (isStart "0", or no audition or purchase
     * right); 3 is a timed audition; 1 is a guest with free audition; 0 is a logged-in user with
     * audition or purchase. Returns without changes until the detail has loaded.
     */
    private void setPlayType() {
        boolean login = UserUtils.getInstance().isLogin();
        int type;
        if (courseDetail == null) {
            return;
        }
        if ("0".equals(courseDetail.isStart)) {//不能观看
            type = 2;
        } else {
            if (!login) {//未登录
                if ("1".equals(courseDetail.isAudition)) {//允许试听
                    type = 1;
                    mSuperPlayerView.setPhoneNum("");
                } else if ("3".equals(courseDetail.isAudition)) {//定时试听
                    // auditionTimes is in seconds (playAt5Minutes divides it by 60 for minutes);
                    // an unparseable value falls back to 10 here.
                    int temp = 10;
                    try {
                        temp = Integer.parseInt(courseDetail.auditionTimes);
                    } catch (NumberFormatException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                    mSuperPlayerView.setAuditionTime(temp);
                    type = 3;
                } else {
                    type = 2;
                }
            } else {//登录了
                // For logged-in users, isAudition "1" wins first. A purchase counts only when
                // subjectSectionLock is "0"; otherwise a "3" audition still grants timed playback.
                if ("1".equals(courseDetail.isAudition)) {//允许试听
                    type = 0;
                } else if ("1".equals(courseDetail.ifBuy) && "0".equals(courseDetail.subjectSectionLock)) {//已经购买课程
                    type = 0;
                } else if ("3".equals(courseDetail.isAudition)) {//定时试听
                    int temp = 10;
                    try {
                        temp = Integer.parseInt(courseDetail.auditionTimes);
                    } catch (NumberFormatException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                    mSuperPlayerView.setAuditionTime(temp);
                    type = 3;
                } else {
                    type = 2;
                }
                mSuperPlayerView.setPhoneNum(UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile);
            }
        }
        // The cover stays over the player when the lesson cannot be watched or has no video; the
        // audio button is hidden only for type 2.
        ivCover.setVisibility(type == 2 || TextUtils.isEmpty(courseDetail.videoPath) ? View.VISIBLE : View.GONE);
        ivAudio.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        SuperPlayerView.PLAY_TYPE = type;
    }


    /**
     * The audio and comment buttons are handled before the login check, so guests can use them;
     * receive, share and collect send guests to login instead.
     */
    @OnClick({R.id.ivAudio, R.id.etComment, R.id.ivExpression, R.id.tvShareNum, R.id.tvStarNum, R.id.tvReceive})
    public void onClick(View view) {
        //音频
        if (view.getId() == R.id.ivAudio) {
            if (courseDetail == null || TextUtils.isEmpty(courseDetail.voicePath)) {
                ToastUtils.showToast("暂无音频");
                return;
            }
            // In floating mode the player is first switched back to window mode, and
            // pauseVideoPlay pauses it 500 ms later.
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                pauseVideoPlay();
            }
            // The current position is truncated to an int string and the whole detail is saved as
            // JSON under "courseDetail" before the audio screen opens with request code 999. The
            // socket listener is cleared while that screen is open, and onActivityResult installs
            // a new one.
            courseDetail.lookTimes = "" + (int) mSuperPlayerView.currentPosition;
            SPUtils.putString("courseDetail", new Gson().toJson(courseDetail));
            startActivityForResult(new Intent(this, CourseAudioDetailAct.class)
                            .putExtra("isConnect",
                                socketManagers != null && socketManagers.isConnect ? true : false)
                            .putExtra("status", status)
                    ,
                    999);
            if (socketManagers != null) {
                socketManagers.setLintenter(null);
            }
            return;
        }
        //发表评论
        if (view.getId() == R.id.etComment) {
            studentFrm.showCommentDialog(false);
            return;
        } else if (view.getId() == R.id.ivExpression) {
            studentFrm.showCommentDialog(true);
            return;
        }
        //未登录
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (view.getId()) {
            //领取
            case R.id.tvReceive:
                if (courseDetail == null) return;
                // Users who have not bought the course get a phone call prompt instead of
                // materials, and the method returns.
                if (!courseDetail.isBuy()) {
                    H.callPhone("13800000000", true, this);
                    return;
                }
                UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                // With no email on file, the request is deferred to the dialog's callback;
                // otherwise it is sent at once.
                if (userInfo == null || TextUtils.isEmpty(userInfo.email)) {
                    getStudyMeansDialog = DialogUtil.getStudyMeansDialog(this, (view1, s) -> getPresenter().getSubjectEmail(courseDetail.subjectId));
                } else {
                    getPresenter().getSubjectEmail(courseDetail.subjectId);

                }

                break;
            //分享
            case R.id.tvShareNum:
                DialogUtil.shareCourse(this, shareBean, courseDetail);
                break;
            //搜藏
            case R.id.tvStarNum:
                if (courseDetail == null) {
                    return;
                }
                // Sends the toggled state: a selected star requests un-collecting.
                getPresenter().collect(courseDetail.subjectId, courseDetail.subjectClassId, !tvStarNum.isSelected());
                break;
        }


    }

    private void pauseVideoPlay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSuperPlayerView.onPause();
            }
        }, 500);
    }

    @OnClick(R.id.rlTitleBack)
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The background flag is changed only when the whole app is in the background, so moving
        // to another screen of the app keeps isForeground true.
        if (!AppUtils.isAppOnForeground(this)) {
            isForeground = false;
            getPresenter().setIsForeground(isForeground);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that was PLAYING or PAUSE, pulling a floating player back into the
        // window. The presenter's isAudio is reset to 0 each time.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        if (!isForeground) {
            isForeground = true;
            getPresenter().setIsForeground(isForeground);
        }
        getPresenter().isAudio = 0;
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // Reacts only to index 1007, pausing the player unless it is floating.
        if (event.getIndex() != 1 && event.getIndex() == 1007) {
            if (mSuperPlayerView != null && mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        CourseAudioDetailAct.current = 0;
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.release();
            mSuperPlayerView.resetPlayer();
        }
        for (Map.Entry<String, DownloadTask> stringDownloadTaskEntry : App.downloadTaskHashMap.entrySet()) {
            App.downloadTaskHashMap.get(stringDownloadTaskEntry.getKey()).cancel();
        }
        getPresenter().stopTimer();
        screenListener.unregisterListener();
        super.onDestroy();
    }

    /**
     * Only a PLAYING player moves to floating mode, so the small return button does nothing while
     * paused.
     */
    private void showFloatWindow() {
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            mSuperPlayerView.resetRegisterEventBus();
        }
    }


    @Override
    public void onStartFullScreenPlay() {
        //全屏播放
        view.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        //非全屏播放
        view.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        sendCloseSuperPlayerViewEvent();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    /**
     * Called when the audition limit is reached. auditionTimes is read as seconds, defaulting to
     * 60; for example "300" gives 300 / 60 = 5, so the text shows 5 minutes. Guests are paused
     * (unless floating) and offered login. Logged-in users get an "试听已结束" notice, skipped on a
     * fast double trigger. Both dialogs are built on the app's current activity.
     */
    @Override
    public void playAt5Minutes() {
        int temp = 60;
        try {
            temp = Integer.parseInt(courseDetail.auditionTimes);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (!UserUtils.getInstance().isLogin()) {
            if (mSuperPlayerView != null && mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
            dialog = new TipsDialog.Builder(App.getAppContext().getCurActivity()).setCancelBtn("取消", (view) -> {
            }).setConfirmBtn("登录", view -> App.getAppContext().skipToLogin())
                    .setTitle("温馨提示")
                    .setContent("非登录用户只可试听前" + (temp / 60) + "分钟视频，是否前往登录？")
                    .create();
            dialog.show();
        } else {
            if (dialog != null) {
                dialog = null;
            }
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog = new TipsDialog.Builder(App.getAppContext().getCurActivity())
                    .setConfirmBtn("确定", v -> {
                    })
                    .setTitle("温馨提示")
                    .setContent("试听已结束")
                    .create();
            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }


    /**
     * Builds the share bean from the class id and name. The request JSON carries scene "seriesId="
     * plus the class id, the mini-program page and width 430. The QR bitmap, the user's avatar
     * (only when logged in with a headImage) and the share image are filled in later by
     * asynchronous callbacks. If building the JSON fails, jsonParam stays unset before the QR
     * request.
     */
    public void initShareData() {
        shareBean = new CaseBean(courseDetail.subjectClassId,
                courseDetail.name, "", "");
        shareBean.miniShareImageUrl = courseDetail.miniShareImage;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene", "seriesId=" + courseDetail.subjectClassId);
            jsonObject.put("page", Constants.XCX_COURSE_DETAIL);
            jsonObject.put("width", 430);
            shareBean.jsonParam = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap bitmap) {
                shareBean.miniQrImage = bitmap;
            }
        });
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            Glide.with(App.getAppContext())
                    .asBitmap()
                    .load(UserUtils.getInstance().getUserInfo().headImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareBean.userHeadImage = resource;
                        }
                    });
        }
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(courseDetail.miniShareImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBean.miniShareImage = resource;
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 forwards a picked photo to the student tab. 999 is the return from the audio screen:
        // the video seeks to where audio playback stopped (CourseAudioDetailAct.current), and a
        // socket listener is installed again.
        if (requestCode == 188) {
            studentFrm.updatePhoto(data);
        } else if (requestCode == 999) {
            mSuperPlayerView.seekTo(CourseAudioDetailAct.current);
            if (socketManagers != null) {
                socketManagers.setLintenter(new SocketManagers.okLintenter() {
                    @Override
                    public void OK(boolean isRegister) {
                        if (mSuperPlayerView != null && isRegister) {
                            if (!isForeground) {

                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity; repeated back events and every other key
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                finish();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void btnVisible(int PLAY_TYPE) {
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    private SocketManagers socketManagers;
    private String socketUrl;

    @Override
    public void post(Runnable r) {
    }

    /**
     * The player's watch time and playback speed go to the presenter, which holds the study
     * progress.
     */
    @Override
    public void onLookTimes(String lookTimes, String playbackSpeed) {
        getPresenter().setLookTimes(lookTimes);
        getPresenter().setPlaybackSpeed(playbackSpeed);
    }

    public boolean isForeground = false;

    @Override
    public void isXuanfu(boolean isXuanfixcb) {
        getPresenter().setIsXuanfu(isXuanfixcb);
    }

    /**
     * The presenter is notified only when more than 1500 ms have passed since the last notice, or
     * when the gap is exactly 0. For example, a pause 400 ms after the previous one turns the show
     * flag off but sends no noticeStartEnd.
     */
    @Override
    public void pause() {
        Log.e(TAG, "pause:暂停");
        setIsShow(false);
        //1500毫秒内不重复通知暂停
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - exitTimeMillis == 0) || (currentTimeMillis - exitTimeMillis > 1500)) {
            exitTimeMillis = System.currentTimeMillis();
            getPresenter().noticeStartEnd(0);
        }
    }

    /**
     * 用于控制播放遍历的开关
     *
     * @param isShow
     */
    public void setIsShow(boolean isShow) {
        getPresenter().setIsShow(isShow);
    }

    @Override
    public void playBegin() {

    }

    /**
     * 延时播放
     */
    public void yanshiIsShow() {
        // The Handler binds to the main looper of the calling thread. The flag turns on 1500 ms
        // after initEvent or onNewIntent, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsShow(true);
            }
        }, 1500);
    }

    @Override
    public void show() {
        Log.e(TAG, "show:开始");
        setIsShow(true);
    }

    @Override
    public void playEnd() {
    }
}
