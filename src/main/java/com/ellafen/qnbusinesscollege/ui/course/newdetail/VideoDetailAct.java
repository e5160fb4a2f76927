/*
 * Shows one video lesson: a SuperPlayerView on top, a comments tab and a knowledge-points tab
 * below, and an overlay panel (rl_status) for end-of-video, trial-over and offline prompts.
 * Loading runs as a chain: the intent's class id goes to the presenter, setClassVideoDetail stores
 * the lesson and asks for the course detail, and setCourseDetail then builds share data and starts
 * playback in initVideo. setPlayType turns login, purchase and audition settings into the play
 * type. Lifecycle callbacks, screen and network listeners, EventBus messages and player callbacks
 * pause, resume or move the player between window, fullscreen and float modes.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.bean.MedalPushBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.CourseTalkFrm;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.KnowledgePointsFrm;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.ScreenListener;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.liteav.demo.superplayer.StudyDataInterface;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.ui.player.FloatPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view and as the player's callback target: SuperPlayerView reports
 * mode changes, trial limits, play end, float state and watch progress through the overridden
 * methods below, which turn them into overlay prompts, presenter calls and flag updates.
 */
public class VideoDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements SuperPlayerView.OnSuperPlayerViewCallback, CourseDetailView, StudyDataInterface, SuperPlayerView.liveLententer {
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.stl_fragment)
    SmartTabLayout smartTabLayout;
    @BindArray(R.array.video_detail_tabs)
    String[] titles;
    //腾讯播放器
    @BindView(R.id.videoPlayer)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.status_ivCover)
    ImageView status_ivCover;

    /**
     * Both fragments are created in initEvent right after the first detail request is issued;
     * setClassVideoDetail and setCourseDetail later write lesson and comment data into them.
     */
    private CourseTalkFrm courseTalkFrm;
    private KnowledgePointsFrm knowledgePointsFrm;
    /**
     * Read only in initEvent; it is part of the local file name looked up in initVideo and is
     * passed on to the audio page.
     */
    private String sectionId;

    /**
     * Latest medal push; isShowMedalDialog is raised only when it arrives during fullscreen play,
     * and onStopFullScreenPlay shows the dialog once on leaving fullscreen, then lowers the flag.
     */
    private MedalPushBean medalPushBean;
    private boolean isShowMedalDialog;

    /**
     * Resume point from the intent's currentPosition extra, 0 when absent. A local file always
     * starts here; an online video uses it only after onNewIntent, otherwise the server's
     * lookTimes decides.
     */
    private long currentPosition;

    @BindView(R.id.rl_status)
    RelativeLayout rl_status;

    @BindView(R.id.tv_practice_title)
    TextView tv_practice_title;
    @BindView(R.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R.id.tv_go_practice)
    TextView tv_go_practice;
    @BindView(R.id.ll_practice)
    LinearLayout llPractice;

    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Lesson id; first taken from the intent's id extra, then replaced by the id inside each class
     * detail response.
     */
    private String classId;
    /**
     * Starts from the intent extra and is overwritten with the course detail's isBuy == "1";
     * goPractice uses it to choose between the practice page and customer service.
     */
    private boolean isBuy;
    /**
     * Whether this lesson has a practice; it shows the practice bar and decides which end-of-video
     * prompt playEnd offers.
     */
    private boolean isExistPractice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llEt)
    LinearLayout llEt;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;

    @BindView(R.id.line)
    View line;
    /**
     * Rebuilt on each initShareData call; its bitmaps are filled in asynchronously by the QR and
     * image loaders, so they can still be null right after the call returns.
     */
    private CaseBean shareBean;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.view)
    View view;
    /**
     * Set in onRestart and cleared by setClassVideoDetail; while set, the lesson refresh does not
     * request the course detail again, so setCourseDetail and initVideo do not run and playback is
     * not restarted.
     */
    private boolean isRestart;
    /**
     * Set from outside through setPause; the next onResume then skips its automatic player resume
     * once and clears the flag.
     */
    private boolean isPause;
    /**
     * 播放类型   0 完全播放， 1 完全试听， 2 无播放权限， 3 限时试听
     */
    int type;

    /**
     * Pushed to the presenter only on change: onStop clears it when the whole app is in the
     * background, onResume sets it again.
     */
    public boolean isForeground = false;
    /**
     * True while the trial-over panel for a logged-in user is shown; sent to and read back from
     * the audio page, and reset on each onResume.
     */
    public boolean isSt = false;
    /**
     * True after playEnd reported a finished video outside type 3; cleared by replay and on each
     * onResume, and passed to the audio page.
     */
    public boolean isBfWc = false;
    /**
     * Set by onNewIntent so the next online initVideo starts at the intent's currentPosition
     * instead of lookTimes; cleared after that online play call.
     */
    public boolean isNewIntent = false;

    /**
     * Launches this screen from any Context; the id, sectionId, subjectId, isExistPractice and
     * isBuy extras set here are read back in initEvent.
     */
    public static void startVideoDetail(CourseDetailInfo course, String classId, String sectionId, String subjectId, boolean isExistPractice, boolean isBuy, Context activity) {
        activity.startActivity(new Intent(activity, VideoDetailAct.class)
                .putExtra("subjectId", subjectId)
                .putExtra("courseDetailInfo", course)
                .putExtra("sectionId", sectionId)
                .putExtra("isExistPractice", isExistPractice)
                .putExtra("isBuy", isBuy)
                .putExtra("id", classId));
    }

    /**
     * 通过fineWorkId 跳转精品课
     */
    public static void startCourseDetailFineWorkId(String fineWorkId, Context context) {
        context.startActivity(new Intent(context, VideoDetailAct.class)
                .putExtra("fineWorkId", fineWorkId));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_video_detail;
    }

    @Override
    protected void initEvent() {
        StatusBarUtil.setLightMode(this);  //黑色状态栏、
        CourseDetailPresenter.isHome = false;
        isShowMedalDialog = false;
        isPause = false;
        sendCloseSuperPlayerViewEvent();//关掉前一个页面的播放器
        EventBus.getDefault().post(1006);//关闭掉可能存在的悬浮窗
        List<Fragment> fragments = new ArrayList<>();
        classId = getIntent().getStringExtra("id");//视频讲解id
        sectionId = getIntent().getStringExtra("sectionId");//得到小节id
        subjectId = getIntent().getStringExtra("subjectId");
        // Defaults to 0 when the caller passed no position.
        currentPosition = getIntent().getLongExtra("currentPosition", 0);

        // The SPUtils flag written by showFloatWindow takes priority; only when it is false does
        // the intent extra decide. The flag is then reset to false, so a stored value is read by
        // one start only.
        isExistPractice = SPUtils.getBoolean("isExistPractice", false);

        if (!isExistPractice) {
            isExistPractice = getIntent().getBooleanExtra("isExistPractice", false);
        }
        Log.i("terry", " initEvent isExistPractice:" + isExistPractice);
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        // Hides the window player's replay layer from the start; onResume hides it again while
        // playing or paused, and the overlay panel offers replay instead.
        mSuperPlayerView.getmWindowPlayer().getmLayoutReplay().setVisibility(View.GONE);
        if (isExistPractice) {
            llPractice.setVisibility(View.VISIBLE);
        } else {
            llPractice.setVisibility(View.GONE);
        }
        SPUtils.putBoolean("isExistPractice", false);
        tv_go_practice.setOnClickListener(v -> {
            goPractice();
        });
        // Starts the load chain; with no class id nothing is requested here.
        if (!TextUtils.isEmpty(classId)) {
            getPresenter().getCourseClassDetail(classId);//获取数据
        }
        courseTalkFrm = CourseTalkFrm.newInstance();
        knowledgePointsFrm = KnowledgePointsFrm.newInstance();
        fragments.add(courseTalkFrm);
        fragments.add(knowledgePointsFrm);
        // Titles come from the video_detail_tabs array and must line up with the fragments in
        // order: comments first, knowledge points second.
        vp.setAdapter(new FragmentAdapter(fragments, titles, getSupportFragmentManager()));
        vp.setOverScrollMode(ConsecutiveViewPager.OVER_SCROLL_NEVER);
        // The limit equals the page count (2), so neither fragment is destroyed when switching
        // tabs and both keep the data pushed into them.
        vp.setOffscreenPageLimit(fragments.size());
        smartTabLayout.setMargin(20);
        smartTabLayout.setViewPager(vp);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment input bar and its divider belong to the comments tab (page 0) and
                // are hidden on the other tab.
                if (position == 0) {
                    line.setVisibility(View.VISIBLE);
                    llEt.setVisibility(View.VISIBLE);
                } else {
                    llEt.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Registers this activity for player callbacks, study-progress callbacks and the live-mode
        // listener; the overridden callbacks further down depend on these three calls.
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.steStudyDataInterface(this);
        mSuperPlayerView.playLiveModel(this);
        tvShareNum.setVisibility(View.VISIBLE);
        yanshiIsShow();
        // Screen-off pauses playback; on unlock the player resumes only if it still reports
        // PLAYING, so a video the user paused stays paused.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (mSuperPlayerView != null) {
                    mSuperPlayerView.onPause();
                }
            }

            @Override
            public void onUserPresent() {
                //解锁回到版块后如果是播放状态就开始播放
                if (mSuperPlayerView != null && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    mSuperPlayerView.onResume();
                }
            }
        });

        // One second after start the player switches to fullscreen unless its float player reports
        // window mode; the null checks cover the view or float player being absent by then.
        handler.postDelayed(() -> {
            if (mSuperPlayerView != null) {
                if (mSuperPlayerView.getmFloatPlayer() != null) {
                    Log.i("tingting", "iswindow:" + mSuperPlayerView.getmFloatPlayer().isWindow());
                    //如果已经是悬浮窗
                    if (!mSuperPlayerView.getmFloatPlayer().isWindow()) {
                        //不是悬浮窗就切换到全屏
                        mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Practice entry shared by the practice bar and the end-of-video prompt: guests go to login,
     * users who have not bought the course go to customer service, and buyers open the web page
     * with type 5, the subject id and this lesson id.
     */
    private void goPractice() {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        if (!isBuy) {
            H.callCustomerService(this);
        } else {
            //          点击小节练习跳转h5
            startActivity(new Intent(this, WebsAct.class)
                    .putExtra("type", 5)   //5代表练习模块
                    .putExtra("subjectId", subjectId)
                    .putExtra("subjectClassId", classId)
            );

        }
    }

    /**
     * Reuses the running screen for another lesson or for the return from the float window. Only
     * classId, subjectId, isExistPractice and currentPosition are reread; sectionId keeps its
     * earlier value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.getBooleanExtra("isFloatChangeWindow", false)) {

            /**
             * 当从悬浮窗返回到当前页面时不需要发送销毁命令.
             */
            sendCloseSuperPlayerViewEvent();
        }
        // Replaces the stored intent so the getIntent calls below and later ones see the new
        // extras.
        setIntent(intent);
        classId = getIntent().getStringExtra("id");//视频讲解id
        subjectId = getIntent().getStringExtra("subjectId");
        // Unlike initEvent, only the SPUtils flag is consulted here, not the intent extra, and the
        // flag is cleared right after.
        isExistPractice = SPUtils.getBoolean("isExistPractice", false);

        if (isExistPractice) {
            llPractice.setVisibility(View.VISIBLE);
        } else {
            llPractice.setVisibility(View.GONE);
        }
        SPUtils.putBoolean("isExistPractice", false);

        Log.i("tag67", "courser intent" + classId + "__" + subjectId);
        // Makes the next online initVideo prefer the new currentPosition over the server's
        // lookTimes.
        isNewIntent = true;
        if (!TextUtils.isEmpty(classId)) {
            getPresenter().getCourseClassDetail(classId);//获取数据
        }
        currentPosition = getIntent().getLongExtra("currentPosition", 0);
        yanshiIsShow();

    }

    /**
     * Course-level detail; null until setCourseDetail runs. Sharing, favoriting and the logged-in
     * branch of setPlayType read it.
     */
    private CourseDetailInfo mCourseDetailInfo;

    /**
     * Second step of the load chain, reached after setClassVideoDetail requested the course
     * detail. It reuses the stored videoDetailBean, so that call must have run first. isBuy is
     * updated only after initVideo, which reads purchase state from mCourseDetailInfo itself.
     */
    @Override
    public void setCourseDetail(CourseDetailInfo courseDetailInfo) {
        mCourseDetailInfo = courseDetailInfo;
        tvStarNum.setSelected("1".equals(courseDetailInfo.getIsCollect()));
        initShareData();
        initVideo(videoDetailBean);
        courseTalkFrm.setSubjectIdId(subjectId, classId, "1".equals(mCourseDetailInfo.getIsBuy()), false, "CLASS");

        isBuy = "1".equals(courseDetailInfo.getIsBuy());
    }

    private String subjectId;

    @Override
    public void setCourseDetail(CourseDetailBean courseDetail) {
    }

    private ClassVideoDetailBean videoDetailBean;

    /**
     * First step of the load chain: stores the lesson, fills title, covers, knowledge points and
     * practice texts, and, unless this refresh came from onRestart, asks for the course detail
     * that leads to playback. isComplete == "1" switches the practice bar to review wording.
     */
    @Override
    public void setClassVideoDetail(ClassVideoDetailBean classDetail) {
        this.videoDetailBean = classDetail;
        if (!isRestart) {
            getPresenter().getCourseDetailNew(subjectId);
        }
        // From here on classId is the server's id for the lesson, used by sharing, practice and
        // the audio page.
        classId = classDetail.getClassId();
        tvTitle.setText(classDetail.getClassName());
        knowledgePointsFrm.setVideoDetail(classDetail);
        GlideUtils.setUpAHeadDefaultImage(status_ivCover, classDetail.getVideoImagePath());

        GlideUtils.setUpAHeadDefaultImage(ivCover, classDetail.getVideoImagePath());

        if ("1".equals(classDetail.getIsComplete())) {
            tv_go_practice.setText("去复习");
            tv_practice_title.setText("你已完成本节练习");
        } else {
            tv_go_practice.setText("前往练习");
            tv_practice_title.setText("学习完成后，请完成本节课程练习哦~");
        }
        isRestart = false;
    }

    @Override
    public void okCollect(boolean isCollect) {
        tvStarNum.setSelected(isCollect);
    }

    /**
     * Returning from another screen refreshes the lesson without restarting playback, because
     * isRestart is set, and recomputes the play type so a login change made meanwhile takes
     * effect.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isRestart = true;
        if (!TextUtils.isEmpty(classId)) {
            getPresenter().getCourseClassDetail(classId);//获取数据
        }
        setPlayType();
    }

    /**
     * Builds the SuperPlayerModel and starts playback. setPlayType runs first so PLAY_TYPE and the
     * audition limit are set before the model plays, and a local download is preferred over the
     * online path.
     */
    private void initVideo(ClassVideoDetailBean classDetail) {
        setPlayType();
        SuperPlayerModel model = new SuperPlayerModel();
        model.currentPosition = currentPosition;
        model.id = classId;
        model.subjectId = subjectId;
        model.userStudyId = classDetail.getUserStudyId();
        model.TYPE = "SUBJECT";

        //查找本地已下载的视频
        String localUrl = DownloadUtil.ergodicIdUrl(subjectId + sectionId + classId + ".mp4", classDetail.getVideoPath());
        // Study tracking starts only for a logged-in user with user info, before either play
        // branch.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            classDetail.setSubjectId(subjectId);
            getPresenter().startStudyData(classDetail,0);
        }
        if (!TextUtils.isEmpty(localUrl)) {
            model.url = localUrl;
            mSuperPlayerView.playWithModel(model);
        } else {//播放在线视频
            model.url = classDetail.getVideoPath();
            model.playDefaultIndex = 0;
            //默认使用上次保存的进度
            mSuperPlayerView.currentPosition = 0;
            // Start point: empty lookTimes gives 0, otherwise lookTimes is used, except after
            // onNewIntent, where lookTimes is first overwritten with the intent position;
            // lookTimes "120" with currentPosition 45 then starts at 45.
            if (!TextUtils.isEmpty(classDetail.getLookTimes())) {
                if (isNewIntent){
                    classDetail.setLookTimes(""+currentPosition);
                    model.currentPosition  = Long.parseLong(classDetail.getLookTimes());
                } else {
                    model.currentPosition = Long.parseLong(classDetail.getLookTimes());
                }
            } else {
                model.currentPosition = 0;
            }
            mSuperPlayerView.playWithModel(model);
            isNewIntent = false;
        }

    }

    /**
     * Derives type from login, purchase and audition flags. Guests: audition "1" gives 1, "3"
     * gives 3, anything else 2. Logged in: bought gives 0 whatever the audition, otherwise "1"
     * gives 0, "3" gives 3, anything else 2. Nothing changes before the lesson has loaded.
     */
    private void setPlayType() {
        boolean isLogin = UserUtils.getInstance().isLogin();
        if (videoDetailBean == null) return;
        if (!isLogin) {
            if ("1".equals(videoDetailBean.getIsAudition())) {//是否支持试听 "1" 代表支持试听 "2" 不试听，"3"限时试听
                type = 1;
                // Guests with full audition get an empty phone text; the other guest cases leave
                // it as it was.
                mSuperPlayerView.setPhoneNum("");
            }else if ("3".equals(videoDetailBean.getIsAudition())) {
                type = 3;
                // Audition length from the lesson, falling back to 10 when auditionTimes is not a
                // number; it is the same value playAt5Minutes divides by 60 to show minutes.
                int times = 10;
                try{
                    times = Integer.parseInt(videoDetailBean.getAuditionTimes());
                }catch (NumberFormatException e){
                    LogUtils.e(TAG,e.getMessage());
                }
                mSuperPlayerView.setAuditionTime(times);

            } else {
                type = 2;
            }

        } else {
            //用户如果已经购买本课程，就是完全播放，不管对课程有无其他设置
            if ("1".equals(mCourseDetailInfo.getIsBuy())) {
                type = 0;
            }else {
            //如果未购买需要判断是否试听 "1" 代表支持试听 "2" 不试听
                if ("1".equals(videoDetailBean.getIsAudition())) {
                    type = 0;
                } else if ("3".equals(videoDetailBean.getIsAudition())) {
                    type = 3;
                    int times = 10;
                    try{
                        times = Integer.parseInt(videoDetailBean.getAuditionTimes());
                    }catch (NumberFormatException e){
                        LogUtils.e(TAG,e.getMessage());
                    }
                    mSuperPlayerView.setAuditionTime(times);

                }else {
                    type = 2;
                }
            }
            // Every logged-in case sets the phone text from the user's name4 and mobile fields.
            mSuperPlayerView.setPhoneNum(UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile);
        }
        //无播放权限或无视频时显示封面
        if (type != 2 && !TextUtils.isEmpty(videoDetailBean.getVideoPath())) {
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
            mSuperPlayerView.resetPlayer();
        }
        // Written to a static field, so it is shared across SuperPlayerView instances and the last
        // screen to call this wins.
        SuperPlayerView.PLAY_TYPE = type;
    }

    /**
     * Audio, comment and emoji work without login; customer service, share and favorite need login
     * and send guests to the login screen first.
     */
    @OnClick({R.id.ivAudio, R.id.etComment, R.id.ivExpression, R.id.tv_commit, R.id.iv_custom_service, R.id.tvShareNum, R.id.tvStarNum})
    public void onClick(View view) {
        if (view.getId() == R.id.ivAudio) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Checks run in order: double tap, missing audio, then no permission (type 2) or no
            // video path.
            if (videoDetailBean == null || TextUtils.isEmpty(videoDetailBean.getVoicePath())) {
                ToastUtils.showToast("暂无音频");
                return;
            }
            //如果没有权限
            if (type == 2 || TextUtils.isEmpty(videoDetailBean.getVideoPath())) {
                ToastUtils.showToast("没有课程权限");
                return;
            }
            // A floating player is brought back to window mode and paused half a second later,
            // after the switch has happened.
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                pauseVideoPlay(500);
            }
            // Hands the current position to the audio page through the lesson bean, truncated to
            // int.
            videoDetailBean.setLookTimes((int) mSuperPlayerView.currentPosition + "");
            // Request code 999 is handled in onActivityResult, which reads back play and trial
            // state and seeks to the audio page's position.
            startActivityForResult(new Intent(this, CourseAudioDetailAct.class)
                    .putExtra("classId", classId)
                    .putExtra("sectionId", sectionId)
                    .putExtra("isExistPractice", isExistPractice)
                    .putExtra("courseDetailInfo", mCourseDetailInfo)
                    .putExtra("classDetailInfo", videoDetailBean)
                    .putExtra("isConnect", false)
                    .putExtra("isSt", isSt)
                    .putExtra("isBfWc", isBfWc)
                    .putExtra("isBuy", isBuy), 999);

        } else if (view.getId() == R.id.etComment || view.getId() == R.id.tv_commit) {
            courseTalkFrm.showCommentDialog(false);
        } else if (view.getId() == R.id.ivExpression) {
            courseTalkFrm.showCommentDialog(true);
        } else {
            if (!UserUtils.getInstance().isLogin()) {
                App.getAppContext().skipToLogin();
                return;
            }
            switch (view.getId()) {
                case R.id.iv_custom_service://客户代表
                    // Pauses two seconds later; request code 9 also makes the next onResume skip
                    // its window-mode switch.
                    pauseVideoPlay(2000);
                    Intent intent = new Intent(VideoDetailAct.this, ConsultAct.class);
                    intent.putExtra("title", "咨询");
                    startActivityForResult(intent, 9);
                    break;
                case R.id.tvShareNum://分享
                    if (mCourseDetailInfo == null || Utils.isFastDoubleClick()) {
                        return;
                    }
                    CommonShareFragmentDialog.newInstance(
                            mCourseDetailInfo.getSubjectId(),
                            mCourseDetailInfo.getSubjectName(),
                            "SUBJECT",
                            classId).show(getSupportFragmentManager(), "");
                    break;
                case R.id.tvStarNum:
                    //收藏
                    if (mCourseDetailInfo == null) {
                        return;
                    }
                    // Requests the opposite of the star's current state; okCollect then sets the
                    // star from the result.
                    getPresenter().collect(mCourseDetailInfo.getSubjectId(), !tvStarNum.isSelected());
                    break;
            }
        }
    }

    /**
     * 延时暂停非悬浮窗模式下的播放
     */
    private void pauseVideoPlay(int miss) {
        // Runs on a new Handler and pauses only if the player is not floating at that moment, so a
        // video moved to the float window keeps playing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == mSuperPlayerView) {
                    return;
                }
                if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                    mSuperPlayerView.onPause();
                }
            }
        }, miss);
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses window or fullscreen play but lets a floating player continue.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports background only when the whole app, not just this screen, is hidden.
        if (!AppUtils.isAppOnForeground(VideoDetailAct.this)) {
            isForeground = false;
            getPresenter().setIsForeground(isForeground);
        }
    }

    /**
     * While playing or paused, the replay layer is hidden, the player resumes unless the panel is
     * up or setPause asked to stay paused, and window mode is reapplied unless returning from
     * customer service (code 9); in any other state the player is switched to window mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("shenyating", mSuperPlayerView.getPlayerMode().name() + "来视频结束了" + mSuperPlayerView.getPlayerState());
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            if (mSuperPlayerView.getmWindowPlayer() != null && mSuperPlayerView.getmWindowPlayer().getmLayoutReplay() != null)
                mSuperPlayerView.getmWindowPlayer().getmLayoutReplay().setVisibility(View.GONE);
            if (rl_status.getVisibility() == View.GONE && !isPause) {
                mSuperPlayerView.onResume();
            }
            isPause = false;
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.WINDOW && consultCode != 9) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }

        } else {

            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        }
        // consultCode is valid for one resume only.
        consultCode = 0;
        if (!isForeground) {
            isForeground = true;
            getPresenter().setIsForeground(isForeground);
        }
        getPresenter().isAudio = 0;
        // Registered again on every resume, replacing the previous listener on NetworkReceiver.
        NetworkReceiver.setOnNetworkChangedListener(new NetworkReceiver.OnNetworkChangedListener() {
            @Override
            public void onNetworkChange(boolean isConnect) {
                // Offline pauses the player and shows the panel; back online resumes it and hides
                // the panel.
                if (!isConnect) {
                    if (mSuperPlayerView != null) {
                        mSuperPlayerView.onPause();
                    }
                    setVideoStatus("网络异常，请重试", "刷新", R.mipmap.icon_net_refresh, "", -1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Hides the panel; if the network is back the player resumes,
                            // otherwise the offline branch runs again and shows the panel anew.
                            if (rl_status != null) {
                                rl_status.setVisibility(View.GONE);
                            }

                            if (NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity())) {
                                if (mSuperPlayerView != null) {
                                    mSuperPlayerView.onResume();
                                }
                            } else {
                                boolean isConnect = NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity());
                                onNetworkChange(isConnect);
                            }
                        }
                    }, false);
                } else {
                    if (mSuperPlayerView != null) {
                        mSuperPlayerView.onResume();
                    }
                    if (rl_status != null) {
                        rl_status.setVisibility(View.GONE);
                    }
                }
            }
        });
        isBfWc = false;
        isSt = false;
    }

    @Override
    public void post(Runnable runnable) {
    }
// 这里是收到消息的地方
    @Override
    public void onReceiveEventBus(MessageEvent messageEvent) {
        // Every event first goes to the superclass; then 1007 pauses a non-floating player and
        // 1009 closes the screen, while other indexes, 1 included, do nothing more here.
        super.onReceiveEventBus(messageEvent);
        if (messageEvent.getIndex() != 1) {
            if (messageEvent.getIndex() == 1007) {
                if (mSuperPlayerView != null) {
                    if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
                        mSuperPlayerView.onPause();
                }

            } else if (messageEvent.getIndex() == 1009) {
                finish();
            }
        }

    }

    public void setJPushMedalBean(MedalPushBean medalPushBean) {
        this.medalPushBean = medalPushBean;
        if (mSuperPlayerView == null) return;
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            isShowMedalDialog = true;
        }
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public SuperPlayerView getmSuperPlayerView() {
        return mSuperPlayerView;
    }

    @Override
    protected void onDestroy() {
        // Clears the audio page's shared position, which onActivityResult seeks to.
        CourseAudioDetailAct.current = 0;
        // A floating player is left running so the float window can keep playing; otherwise the
        // player is released and reset before the app-wide download tasks are cancelled.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.getmFloatPlayer();
            FloatPlayer.isFormWindowMode(true);
            mSuperPlayerView.release();
            mSuperPlayerView.resetPlayer();
        }
        for (Map.Entry<String, DownloadTask> entry : App.downloadTaskHashMap.entrySet()) {
            DownloadTask task = App.downloadTaskHashMap.get(entry.getKey());
            task.cancel();
        }

        // The presenter timer and screen listener are stopped before the superclass teardown.
        getPresenter().stopTimer();
        screenListener.unregisterListener();
        super.onDestroy();
    }

    public ScreenListener screenListener;

    @Override
    public void onStartFullScreenPlay() {
        // Hides the top bar and spacer during fullscreen; onStopFullScreenPlay restores them.
        view.setVisibility(View.GONE);
        if (rlTitle != null)
            rlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    private void showFloatWindow() {
        // Moves playback to the float window and saves isExistPractice in SPUtils, where the next
        // initEvent or onNewIntent reads it back.
        mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        Log.i("terry", "showFloatWindow: isExistPractice:" + isExistPractice + "___isBuy:" + isBuy);
        SPUtils.putBoolean("isExistPractice", isExistPractice);
        mSuperPlayerView.resetRegisterEventBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back without repeat leaves fullscreen first and closes the screen otherwise; either way
        // the key is consumed. Other keys return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                return true;
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onStopFullScreenPlay() {
        view.setVisibility(View.VISIBLE);
        if (rlTitle != null)
            rlTitle.setVisibility(View.VISIBLE);
        Log.i("woailili", "isShowMedalDialog" + isShowMedalDialog);
        // The medal dialog waits for fullscreen to end so it is not shown over the video.
        if (medalPushBean == null) {
            Log.i("woailili", "medalPushBean is null");
            return;
        }
        if (isShowMedalDialog) {
            Log.i("woailili", "勋章对话框准备就绪了");
            DialogUtil.showMedalGradeDialog(VideoDetailAct.this, medalPushBean, true);
            isShowMedalDialog = false;
        }
    }

    @Override
    public void playAt5Minutes() {
        // The limit defaults to 60 and is shown in whole minutes by integer division: "300" shows
        // 5, "90" shows 1. Guests get replay or login; logged-in users get replay or dial.
        int times = 60;
        try{
            times = Integer.parseInt(videoDetailBean.getAuditionTimes());
        }catch (NumberFormatException e){
            LogUtils.e(TAG,e.getMessage());
        }
        if (!UserUtils.getInstance().isLogin()) {
            if (mSuperPlayerView != null) {
                if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
                    mSuperPlayerView.onPause();
            }

            setVideoStatus("非登录用户只可试听前" + times / 60 + "分钟视频，\n是否前往登录？", "重播", R.mipmap.icon_reset_play, "去登录", -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_status.setVisibility(View.GONE);
                    mSuperPlayerView.seekTo(0);
                    mSuperPlayerView.onPause();
                    mSuperPlayerView.onResume();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(VideoDetailAct.this, LoginActivity.class));
                }
            }, false);

        } else {
            // A repeat call within the double-click window is dropped so the panel is not rebuilt
            // twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // colorChange is true here because the text ends with the phone number that
            // setVideoStatus colors.
            setVideoStatus("试听已结束\n有任何问题可以咨询您企业的客户经理或客服 13000000000", "重播", R.mipmap.icon_reset_play, "拨打", R.mipmap.icon_phone_dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_status.setVisibility(View.GONE);
                    mSuperPlayerView.seekTo(0);
                    mSuperPlayerView.onPause();
                    mSuperPlayerView.onResume();
                    isSt = false;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:13000000000"));
                    startActivity(intent);
                }
            }, true);
            // Marks that the trial ended, so the audio page and onActivityResult keep the panel
            // up.
            isSt = true;
        }
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Closing the float window also closes this screen.
        sendCloseSuperPlayerViewEvent();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // The small return button sends playback to the float window instead of closing.
        showFloatWindow();

    }

    // 显示视频暂停状态 加载等提示
    private void setVideoStatus(String content, String cancel_button_text, int cancel_res, String confirm_button_text, int confirm_res, View.OnClickListener cancelListener, View.OnClickListener confirmListener, boolean colorChange) {
        // Shows the overlay panel: forces window mode, hides the cover, fills the text and two
        // buttons, and schedules a pause two seconds later that only takes effect if the panel is
        // still visible and the video still playing.
        if (rl_status == null) {
            return;
        }
        mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
//      提示框的时候设置定时暂停播放
        pauseVideo(2000);
        rl_status.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.GONE);
        if (colorChange) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            //构建一个改变字体颜色的Span
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFE0BA"));
            // With colorChange the content needs at least 11 characters, since the span runs from
            // length - 11 to length; a 40-character text is colored from 29 to 40.
            int color = content.length();
            //末尾11位电话号码变色
            spannableString.setSpan(span, color - 11, color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //刷新文本
            tv_status_title.setText(spannableString);
        } else {
            tv_status_title.setText(content);
        }
        // An empty text hides that button; -1 as icon clears any icon left from an earlier prompt,
        // since the panel views are reused.
        if (TextUtils.isEmpty(cancel_button_text)) {
            ll_cancel.setVisibility(View.GONE);
        } else {

            ll_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel_button_text);
        }
        if (TextUtils.isEmpty(confirm_button_text)) {
            ll_confirm.setVisibility(View.GONE);
        } else {
            ll_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirm_button_text);
        }
        if (cancel_res != -1) {
            tv_cancel.setCompoundDrawablesWithIntrinsicBounds(cancel_res, 0, 0, 0);
        } else {
            tv_cancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (confirm_res != -1) {
            tv_confirm.setCompoundDrawablesWithIntrinsicBounds(confirm_res, 0, 0, 0);
        } else {
            tv_confirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // These listeners replace those set by earlier prompts.
        ll_confirm.setOnClickListener(confirmListener);
        ll_cancel.setOnClickListener(cancelListener);
    }

    @Override
    public void playBegin() {

    }

    @Override
    public void playEnd() {
        if (rl_status == null) {
            return;
        }
        Log.i("terry", "mSuperPlayerView.getPlayerMode():" + mSuperPlayerView.getPlayerState() + "__" + type + "__" + isKs);
        // No prompt for type 3. Otherwise isBfWc is set and the panel offers replay plus practice
        // when a practice exists, or replay alone.
        if (type != 3) {
            isBfWc = true;
            if (isExistPractice) {
                setVideoStatus("课节视频已播放完成，是否前往练习任务？", "重播", R.mipmap.icon_reset_play, "练习", R.mipmap.icon_video_practice, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_status.setVisibility(View.GONE);
                        mSuperPlayerView.seekTo(0);
                        mSuperPlayerView.onPause();
                        mSuperPlayerView.onResume();
                        isBfWc = false;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPractice();
                    }
                }, false);
            } else {
                // The confirm text is empty here, so only the replay button is shown.
                setVideoStatus("课节视频已播放完成", "重播", R.mipmap.icon_reset_play, "", -1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_status.setVisibility(View.GONE);
                        mSuperPlayerView.seekTo(0);
                        mSuperPlayerView.onPause();
                        mSuperPlayerView.onResume();
                        isBfWc = false;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_status.setVisibility(View.GONE);
                        startActivity(new Intent(VideoDetailAct.this, LoginActivity.class));
                    }
                }, false);
            }
        }

    }

    @Override
    public void btnVisible(int visibility) {
    }

    @Override
    public void okGetMail() {
    }

    /**
     * Shared main-thread handler for the delayed pause, the isKs reset and the audio-return
     * action.
     */
    Handler handler = new Handler();
    /**
     * Clears isKs; posted two seconds after leaving the float window and cancelled if float mode
     * starts again first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isKs = false;
        }
    };
    public boolean isKs = false;

    public void setIsShow(boolean isShow) {
        getPresenter().setIsShow(isShow);
    }

    public void yanshiIsShow() {
        // Tells the presenter isShow = true 1.5 seconds later; called at start and after
        // onNewIntent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setIsShow(true);
            }
        }, 1500);
    }

    private void pauseVideo(int delayMillis) {
        // Uses the shared handler; unlike pauseVideoPlay it pauses only while PLAYING and while
        // the panel is still visible, so dismissing the panel within the delay keeps the video
        // running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuperPlayerView != null && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING && rl_status.getVisibility() == View.VISIBLE) {
                    mSuperPlayerView.onPause();
                }
            }
        }, delayMillis);

    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }


    /**
     * 分享
     *
     */
    public void initShareData() {
        // Builds the share bean from the lesson name and course share image; nothing is built
        // before the course detail has arrived.
        if (mCourseDetailInfo == null) {
            return;
        }
        shareBean = new CaseBean(classId,
                videoDetailBean.getClassName(),
                "",
                "");
        shareBean.miniShareImageUrl = mCourseDetailInfo.getSubjectImageMiniShare();


        // Mini-program code request: scene seriesId=<classId>, the course page constant and width
        // 430; classId c9 gives scene seriesId=c9.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene", "seriesId=" + classId);
            jsonObject.put("page", Constants.XCX_COURSE_DETAIL);
            jsonObject.put("width", 430);
            shareBean.jsonParam = String.valueOf(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The QR code and both images arrive asynchronously and are stored straight into the bean.
        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap bitmap) {
                shareBean.miniQrImage = bitmap;
            }
        });
        // The user's head image is loaded only for a logged-in user whose image URL is not empty.
        if (UserUtils.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage))
                Glide.with(App.getAppContext()).asBitmap()
                        .load(UserUtils.getInstance().getUserInfo().headImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                shareBean.userHeadImage = resource;
                            }
                        });
        }
        Glide.with(App.getAppContext()).asBitmap()
                .load(mCourseDetailInfo.getSubjectImageMiniShare())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBean.miniShareImage = resource;
                    }
                });

    }

    /**
     * Request code of the last returned activity; onActivityResult runs before onResume, so
     * onResume sees it, then resets it to 0.
     */
    private int consultCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("terry", "onActivityResult");
        consultCode = requestCode;
        // Return from the audio page: after 500 ms the panel is hidden unless the trial ended
        // there, and playback resumes or pauses to match the audio page. The seek to the audio
        // position happens at once, even without result data.
        if (requestCode == 999) {
            if (data != null) {
                boolean isPlaying = data.getBooleanExtra("isPlaying", false);
                isSt = data.getBooleanExtra("isSt", false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSt) {
                            rl_status.setVisibility(View.GONE);
                        }
                        if (isPlaying) {
                            if (mSuperPlayerView != null) {
                                mSuperPlayerView.onResume();
                            }
                        } else {
                            if (mSuperPlayerView != null) {
                                mSuperPlayerView.onPause();
                            }
                        }
                    }
                }, 500);
            }
            mSuperPlayerView.seekTo(CourseAudioDetailAct.current);
        }
        // Code 188 carries a picked photo for the comments tab.
        if (requestCode == 188) {
            if (courseTalkFrm != null) {
                courseTalkFrm.updatePhoto(data);
            }
        }

    }

    @Override
    public void onLookTimes(String lookTimes, String playbackSpeed) {
        // Progress and speed reported by the player are handed to the presenter unchanged.
        getPresenter().setLookTimes(lookTimes);
        getPresenter().setPlaybackSpeed(playbackSpeed);
    }

    /**
     * Time of the last accepted pause notice; starts at construction time.
     */
    private long exitTimeMillis = System.currentTimeMillis();

    /**
     * @param xuanfu 悬浮窗状态 true表示悬浮窗播放
     */
    @Override
    public void isXuanfu(boolean xuanfu) {
        // Entering float mode sets isKs and cancels a pending reset; leaving schedules isKs to
        // clear after two seconds and resumes playback. The presenter is told either way.
        if (xuanfu) {
            isKs = true;
            handler.removeCallbacks(runnable);
        } else {
            handler.postDelayed(runnable, 2000);
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onResume();
            }
        }
        getPresenter().setIsXuanfu(xuanfu);
    }

    @Override
    public void pause() {
        Log.e(TAG, "pause:暂停");
        setIsShow(false);
        long currentTimeMillis = System.currentTimeMillis();
        // Sends noticeStartEnd(0) at most once per 1.5 s: with the last notice at 10000 ms, a
        // pause at 11000 is skipped and one at 11600 is sent. A difference of exactly 0 also
        // passes.
        if (currentTimeMillis - exitTimeMillis == 0 || currentTimeMillis - exitTimeMillis > 1500) {

            exitTimeMillis = System.currentTimeMillis();
            getPresenter().noticeStartEnd(0);

        }

    }

    @Override
    public void show() {
        Log.e(TAG, "show:开始");
        // Counterpart to pause: it only raises isShow and sends no notice.
        setIsShow(true);

    }

}
