/*
 * Shows a lesson's detail screen. The lesson is loaded through the presenter by class id, or by
 * fine-work id when that is missing, and when setCourseDetail returns it fills the header, three
 * tab fragments, the expert row and the video player. setPlayType turns the lesson's start, login,
 * audition and purchase flags into a play mode and stores it in the static
 * SuperPlayerView.PLAY_TYPE, which setCourseDetail then reads for the catalog tab. When a video is
 * set up for a logged-in user, a SocketManagers instance keyed by the user id is handed to the
 * player, and its connection callback pauses or resumes playback, resuming only while isForeground
 * is true. The audio button hands the lesson, saved as JSON, to CourseAudioDetailAct under request
 * code 999, and the result seeks the player back to where that page stopped.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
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
import com.ellafen.qnbusinesscollege.ui.course.detail.comment.CourseStudentFrm;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目详情
 */
public class CourseDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements SuperPlayerView.OnSuperPlayerViewCallback, CourseDetailView {

    /**
     * Every instance adds itself here in initEvent; the list is static, so it outlives a single
     * screen and can be reached from other code.
     */
    public static List<Activity> activityList = new ArrayList<>();

    public static String currentVisibleLastStudyId;
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvDownloadName)
    TextView tvDownloadName;
    @BindView(R.id.videoPlayer)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    /**
     * Tab titles, paired by position with the three fragments added in initEvent (synopsis,
     * catalog, student).
     */
    @BindArray(R.array.course_detail)
    String[] titles;

    @BindView(R.id.viewTitle)
    View viewTitle;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;

    @BindView(R.id.llStudy)
    LinearLayout llStudy;
    @BindView(R.id.flNv)
    FrameLayout flNv;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    /**
     * Kept only so okGetMail can dismiss it; stays null when the user already has an email,
     * because the request then goes out without a dialog.
     */
    private Dialog getStudyMeansDialog;


    private BaseGuideAdapter<ExpertBean, BaseViewHolder> adapter;
    /**
     * Built in initShareData; its QR and bitmap fields are filled in later by asynchronous
     * callbacks.
     */
    private CaseBean shareBean;

    private CourseStudentFrm studentFrm;
    private CourseCatalogFrm catalogFrm;
    private CourseSynopsisFrm synopsisFrm;

    /**
     * Starts from the "id" extra and is overwritten with data.subjectClassId in setCourseDetail,
     * so lessons opened by fine-work id also get one before initVideo uses it as the model id.
     */
    private String subjectClassId;
    private CourseDetailBean courseDetail;
    /**
     * Start position from the intent, 0 when absent; only the locally cached video path uses it,
     * while network playback starts from the lesson's look times instead.
     */
    private long currentPosition;

    /**
     * Part of the socket address; null while logged out.
     */
    private String userId;

    /**
     * Only assigned in initVideo for a logged-in user, so it stays null for guests and for lessons
     * without video.
     */
    private SocketManagers socketManagers;
    private String socketUrl;
    /**
     * Forwarded as the "status" extra when the audio page is opened.
     */
    public static String status;


    /**
     * Launch by class id; initEvent and onNewIntent prefer this "id" extra.
     */
    public static void startCourseDetail(String id, Context context) {
        Intent intent = new Intent(context, CourseDetailAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Launch by fine-work id, which is read only when the "id" extra is empty.
     */
    public static void startCourseDetailFineWorkId(String fineWorkId, Context context) {
        Intent intent = new Intent(context, CourseDetailAct.class);
        intent.putExtra("fineWorkId", fineWorkId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_detail;
    }

    @Override
    protected void initEvent() {

        activityList.add(this);
        sendCloseSuperPlayerViewEvent();

        List<Fragment> list = new ArrayList<>();

        subjectClassId = getIntent().getStringExtra("id");

        // userId stays null when logged out; onNewIntent refreshes it.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            userId = UserUtils.getInstance().getUserInfo().userId;
        }
        // When neither extra is present, fineWorkId is null and that null is passed to the
        // presenter as is.
        if (!TextUtils.isEmpty(subjectClassId)) {
            getPresenter().getCourseClassDetail(subjectClassId);
        } else {
            String fineWorkId = getIntent().getStringExtra("fineWorkId");
            getPresenter().getCourseDetail(fineWorkId);
        }

        currentPosition = getIntent().getLongExtra("currentPosition", 0);

        // Sizes the spacer above the title bar to the status bar height; the cast requires
        // viewTitle's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);

        // The fragments are kept in fields because setCourseDetail pushes data into them directly;
        // the order here fixes their tab positions 0, 1 and 2.
        synopsisFrm = CourseSynopsisFrm.newInstance();
        catalogFrm = CourseCatalogFrm.newInstance();
        studentFrm = CourseStudentFrm.newInstance();
        list.add(synopsisFrm);
        list.add(catalogFrm);
        list.add(studentFrm);
        vp.setAdapter(new FragmentAdapter(list, getSupportFragmentManager()));
        myNv.setTitles(new ArrayList<String>(Arrays.asList(titles)), null, vp);

        // Index 1 is the catalog fragment in the order added above.
        myNv.setRegularSelected(1);

        // Routes full-screen, float and trial-limit events from the player to the callbacks below.
        mSuperPlayerView.setPlayerViewCallback(this);

        initAdapter();

        tvShareNum.setVisibility(View.VISIBLE);

    }

    /**
     * Reloads a running instance with new extras; fragments and adapter from initEvent are reused,
     * only the data request and start position are refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendCloseSuperPlayerViewEvent();
        // Must run before the reads below, otherwise getIntent would still return the old extras.
        setIntent(intent);

        subjectClassId = getIntent().getStringExtra("id");
        Log.i("tag67","courser intent"+subjectClassId);

        // If the user is no longer logged in, userId keeps its previous value.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            userId = UserUtils.getInstance().getUserInfo().userId;
        }

        if (!TextUtils.isEmpty(subjectClassId)) {
            getPresenter().getCourseClassDetail(subjectClassId);
        } else {
            String fineWorkId = getIntent().getStringExtra("fineWorkId");
            getPresenter().getCourseDetail(fineWorkId);
        }

        currentPosition = getIntent().getLongExtra("currentPosition", 0);

    }

    private void initAdapter() {
        // Horizontal flexbox layout with vertical scrolling switched off.
        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this, RecyclerView.HORIZONTAL, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTeacher.setLayoutManager(layoutManager);
        // Binds only each expert's name; the empty-state hooks do nothing and getLceLayoutParams
        // returns null.
        adapter = new BaseGuideAdapter<ExpertBean, BaseViewHolder>(R.layout.item_teacher) {
            @Override
            protected void convert(BaseViewHolder helper, ExpertBean item) {
                helper.setText(R.id.tvName, item.expertName);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEdit, TextView tvNodata) {

            }
        };
        rvTeacher.setAdapter(adapter);
    }

    /**
     * Order matters: courseDetail must be set before initShareData and initVideo read it, and
     * initVideo (through setPlayType) must run before the catalog line, which reads PLAY_TYPE ==
     * 0.
     */
    @Override
    public void setCourseDetail(CourseDetailBean data) {
        courseDetail = data;
        initShareData();
        subjectClassId = data.subjectClassId;
        initVideo(data);
        tvTitle.setText(data.name);
        tvPeopleNum.setText(data.views + "人");
        tvStartTime.setText("开课时间：" + data.startDate);
        tvDownloadName.setText(data.name + ".rar");
        synopsisFrm.setCourseDetail(data);
        // Catalog receives true for the last flag only when setPlayType chose normal playback,
        // e.g. a started, bought and unlocked lesson for a logged-in user.
        catalogFrm.setSubjectIdId(data.subjectId, data.subjectClassId, false, data.isBuy(), SuperPlayerView.PLAY_TYPE == 0);
        studentFrm.setSubjectIdId(data.subjectId, data.isBuy());
        // Only "1" marks it collected; any other value, including null, leaves the star
        // unselected.
        tvStarNum.setSelected("1".equals(data.ifCollect));
        llStudy.setVisibility(TextUtils.isEmpty(data.studyPath) ? View.GONE : View.VISIBLE);
        GlideUtils.setUpAHeadDefaultImage(ivCover, data.videoImagePath);
        // The expert list is replaced only when the new data has experts; otherwise the previous
        // list stays on screen.
        if (data.experts != null && data.experts.size() > 0) {
            adapter.setDatas(data.experts);
        }
    }

    @Override
    public void setCourseCatalog(CourseCatalogBean data) {

    }

    @Override
    public void okCollect(boolean isStar) {
        // Reflects the state confirmed by the presenter after collect.
        tvStarNum.setSelected(isStar);
    }

    @Override
    public void okGetMail() {
        if (getStudyMeansDialog != null) {
            getStudyMeansDialog.dismiss();
        }
    }

    /**
     * Recomputes the play mode when coming back from another screen, so a login done elsewhere
     * changes what the player allows; skipped until the first lesson has loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (courseDetail != null) {
            setPlayType();
        }
    }

    /**
     * Set true in onResume and false in onStop only when the whole app is in the background;
     * socket reconnects resume the player only while it is true.
     */
    public boolean isForeground = false;

    private void initVideo(CourseDetailBean data) {

        setPlayType();

        // Lessons without video show the cover image and a reset player.
        if (TextUtils.isEmpty(data.videoPath)) {
            ivCover.setVisibility(View.VISIBLE);
            mSuperPlayerView.resetPlayer();
        } else {
            //视频类
            SuperPlayerModel model = new SuperPlayerModel();
            model.currentPosition = currentPosition;//初始时间戳
            model.id = subjectClassId;
            model.subjectId = data.subjectId;//登录需要的 科目id

            // The cache file name joins the three ids with no separator, e.g. "12", "3" and "45"
            // give "12345.mp4"; a non-empty result is played as a local file.
            String cacheUrl = DownloadUtil.ergodicIdUrl(data.subjectId + data.subjectSectionId + data.subjectClassId + ".mp4", data.videoPath);
            // Built every time, but a socket is only obtained below for a logged-in user.
            socketUrl = "wss://live.example/study/notice/" + userId;

            if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
                socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
            }

            if (!TextUtils.isEmpty(cacheUrl)) {//本地视频
                model.url = cacheUrl;
                // The player may receive a null manager here when nobody is logged in.
                mSuperPlayerView.setManagers(socketManagers, socketUrl);
                mSuperPlayerView.playWithModel(model);
            } else {//网络视频
                model.url = data.videoPath;//网络链接

                // Quality options are added in the order HD, SD, HQ, skipping empty ones; with
                // playDefaultIndex 0, if only SD and HQ exist, SD plays first.
                if (data.videoJson != null) {
                    model.multiURLs = new ArrayList<>();
                    if (!TextUtils.isEmpty(data.videoJson.getHD())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(data.videoJson.getHD(), "高清"));
                    }
                    if (!TextUtils.isEmpty(data.videoJson.getSD())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(data.videoJson.getSD(), "流畅"));
                    }
                    if (!TextUtils.isEmpty(data.videoJson.getHQ())) {
                        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(data.videoJson.getHQ(), "超清"));
                    }
                }

                model.playDefaultIndex = 0;
                // Network playback ignores the intent position and starts from the lesson's stored
                // look times.
                mSuperPlayerView.currentPosition = 0;
                model.currentPosition = data.getLookTimes();//初始时间戳
                mSuperPlayerView.setManagers(socketManagers, socketUrl);
                mSuperPlayerView.playWithModel(model);

                // On connect the player resumes only while the screen is in the foreground; on
                // disconnect it always pauses.
                if (socketManagers != null) {
                    socketManagers.setLintenter(new SocketManagers.okLintenter() {
                        @Override
                        public void OK(boolean isConnected) {
                            if (mSuperPlayerView != null) {
                                if (isConnected) {
                                    if (isForeground) {
                                        mSuperPlayerView.onResume();
                                    }
                                } else {
                                    mSuperPlayerView.onPause();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    // 播放类型：0 正常播放，1 未登录试看，2 不可播放，3 限时试听
    private void setPlayType() {
        // Example trace: lesson started, user logged in, isAudition "3", auditionTimes null or not
        // numeric, so parseInt throws and the trial falls back to 10, giving mode 3.
        int playType;
        boolean isLogin = UserUtils.getInstance().isLogin();
        if ("0".equals(courseDetail.isStart)) {
            playType = 2;
        } else {
            if (isLogin) {
                // A free-audition lesson plays normally for logged-in users even when not bought;
                // a bought lesson also needs subjectSectionLock "0".
                if ("1".equals(courseDetail.isAudition)) {
                    playType = 0;
                } else if ("1".equals(courseDetail.ifBuy) && "0".equals(courseDetail.subjectSectionLock)) {//登录成功，自己免费的
                    playType = 0;
                } else if ("3".equals(courseDetail.isAudition)) {
                    int auditionTime;
                    try {
                        auditionTime = Integer.parseInt(courseDetail.auditionTimes);
                    } catch (NumberFormatException e) {
                        LogUtils.e(TAG, e.getMessage());
                        auditionTime = 10;
                    }
                    mSuperPlayerView.setAuditionTime(auditionTime);
                    playType = 3;
                } else {
                    playType = 2;
                }
                // Assumes getUserInfo is non-null whenever isLogin is true.
                mSuperPlayerView.setPhoneNum(UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile);
            } else {//未登录
                if ("1".equals(courseDetail.isAudition)) {
                    playType = 1;
                    // Guests on a free-audition lesson get mode 1 and an empty phone text.
                    mSuperPlayerView.setPhoneNum("");
                } else if ("3".equals(courseDetail.isAudition)) {
                    int auditionTime;
                    try {
                        auditionTime = Integer.parseInt(courseDetail.auditionTimes);
                    } catch (NumberFormatException e) {
                        LogUtils.e(TAG, e.getMessage());
                        auditionTime = 10;
                    }
                    mSuperPlayerView.setAuditionTime(auditionTime);
                    playType = 3;
                } else {
                    playType = 2;
                }
            }
        }

        // The cover shows when playback is blocked or there is no video path.
        ivCover.setVisibility((playType == 2 || TextUtils.isEmpty(courseDetail.videoPath)) ?
                View.VISIBLE : View.GONE);

        ivAudio.setVisibility((playType == 2) ? View.GONE : View.VISIBLE);

        // Static, so the last computed value is what every reader sees, including the catalog flag
        // in setCourseDetail.
        SuperPlayerView.PLAY_TYPE = playType;
    }

    @OnClick({R.id.ivAudio, R.id.tvStarNum, R.id.tvShareNum, R.id.tvReceive})
    public void onClick(View view) {
        // Audio and share work without login; star and receive fall through to the login check
        // below.
        if (view.getId() == R.id.ivAudio) {//判断是否是音频b页
            if (courseDetail == null || TextUtils.isEmpty(courseDetail.voicePath)) {
                RxToast.showToast("暂无音频");
                return;
            }
            // Leaves float mode before the audio page opens.
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {//判断如果是小窗口 就切正常
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
            //初始化音频页
            courseDetail.lookTimes = (int) mSuperPlayerView.currentPosition + "";//进行更新时间戳处理
            SPUtils.putString("courseDetail", new Gson().toJson(courseDetail));
            // Request code 999 is matched in onActivityResult to seek back and reattach the socket
            // listener.
            startActivityForResult(new Intent(this, CourseAudioDetailAct.class).putExtra("isConnect", socketManagers != null && socketManagers.isConnect).putExtra("status", status), 999);

            // Detaches the listener so connection events while the audio page is in front don't
            // pause or resume this player.
            if (socketManagers != null) {
                socketManagers.setLintenter(null);
            }
            return;
        }
        if (view.getId() == R.id.tvShareNum) {
            // shareBean is null until the first setCourseDetail.
            DialogUtil.shareCourse(this, shareBean, courseDetail);
            return;
        }
        //未登录 跳登录
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.tvStarNum:
                if (courseDetail == null) return;
                getPresenter().collect(courseDetail.subjectId, courseDetail.subjectClassId, !tvStarNum.isSelected());
                break;
            case R.id.tvReceive:
                if (courseDetail == null) return;
                // For lessons not bought, a phone call is started instead of requesting the
                // materials.
                if (!courseDetail.isBuy()) {
                    H.callPhone("13000000000", true, this);
                    return;
                }
                UserInfo uInfo = UserUtils.getInstance().getUserInfo();
                // Users with an email get the materials requested at once; others first go through
                // the dialog, whose confirm callback sends the same request.
                if (uInfo != null && !TextUtils.isEmpty(uInfo.email)) {
                    getPresenter().getSubjectEmail(courseDetail.subjectId);
                } else {
                    getStudyMeansDialog = DialogUtil.getStudyMeansDialog(this, (dialog, content) -> {
                        getPresenter().getSubjectEmail(courseDetail.subjectId);
                    });
                }
                break;
        }
    }

    @OnClick({R.id.ivBack})
    public void onClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from full screen only returns to the windowed player.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            return;
        }
        // In float mode the socket stays connected because playback continues outside this screen.
        if (socketManagers != null && (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)) {
            socketManagers.disConnected(socketUrl);
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating player keeps playing while the activity is paused.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving to another screen of this app leaves isForeground true.
        if (!AppUtils.isAppOnForeground(this)) {
            isForeground = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a playing or paused player is resumed, and a floating one is pulled back into the
        // window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING ||
                mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        if (!isForeground) {
            isForeground = true;//应用界面可见
        }
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // Event index 1 closes this screen and goes to the home screen.
        if (event.getIndex() == 1) {
            finish();
            App.getAppContext().skipToHome();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the audio page's shared position so the next audio page does not start from this
        // lesson's spot.
        CourseAudioDetailAct.current = 0;
        mSuperPlayerView.release();
        // A floating player keeps its socket; otherwise the player is reset and the socket closed
        // and detached.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
            if (socketManagers != null) {
                socketManagers.disConnected(socketUrl);
                socketManagers.setLintenter(null);
            }
        }
        // Cancels every task in the app-wide download map, not just this lesson's.
        for (Map.Entry<String, DownloadTask> entry : App.downloadTaskHashMap.entrySet()) {
            App.downloadTaskHashMap.get(entry.getKey()).cancel();
        }
        super.onDestroy();
    }

    /**
     * **********************************超级播放器***************************************************
     */
    // 已登录且正在播放时，切换为悬浮窗播放
    private void showFloatWindow() {
        if (UserUtils.getInstance().isLogin() && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides both title bars while full screen; onStopFullScreenPlay restores them.
        viewTitle.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        viewTitle.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Closing the floating window also ends this activity.
        sendCloseSuperPlayerViewEvent();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // Does nothing when the user is logged out or the player is not playing.
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    /**
     * Shared by both branches of playAt5Minutes; once it exists, the logged-in branch never shows
     * another dialog, while the guest branch rebuilds it on each call.
     */
    private TipsDialog dialog;

    @Override
    public void playAt5Minutes() {

        if (!UserUtils.getInstance().isLogin()) {
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
            // The cancel button's listener is empty; only the confirm button sends the user to
            // login.
            dialog = new TipsDialog.Builder(this)
                    .setCancelBtn("取消", view -> {
                    })
                    .setConfirmBtn("登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.getAppContext().skipToLogin();
                            dialog.dismiss();
                        }
                    })
                    .setTitle("温馨提示")
                    .setContent("非登录用户只可试听前" + mSuperPlayerView.getAuditionTime() / 60 + "分钟视频，是否前往登录？").
                            create();
            dialog.show();
        } else {
            if (dialog == null) {
                dialog = new TipsDialog.Builder(this)
                        .setConfirmBtn("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setTitle("温馨提示")
                        .setContent("试听已结束").
                                create();
                dialog.show();
            }
        }
    }

    @Override
    public void playBegin() {

    }

    @Override
    public void playEnd() {

    }

    @Override
    public void btnVisible(int visible) {

    }


    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Needs courseDetail to be set; the QR code and both images arrive asynchronously and are
     * written into shareBean when ready.
     */
    public void initShareData() {
        shareBean = new CaseBean(courseDetail.subjectClassId, courseDetail.name, "", "");
        shareBean.miniShareImageUrl = courseDetail.miniShareImage;

        JSONObject jsonObject = new JSONObject();
        try {
            // Parameters for the mini-program QR request: scene carries the class id, plus the
            // target page and a width of 430.
            jsonObject.put("scene", "seriesId=" + courseDetail.subjectClassId);
            jsonObject.put("page", Constants.XCX_COURSE_DETAIL);
            jsonObject.put("width", 430);
            shareBean.jsonParam = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap bmp) {
                shareBean.miniQrImage = bmp;
            }
        });

        // The user's avatar is loaded only for a logged-in user with a non-empty headImage.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            // Loads use the application context, so they are not tied to this activity's
            // lifecycle.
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
        if (requestCode == 999) {
            // The result code is not checked; the player always seeks to the position the audio
            // page left in CourseAudioDetailAct.current.
            mSuperPlayerView.seekTo(CourseAudioDetailAct.current);

            if (socketManagers != null) {
                // Reinstalls the same listener as initVideo, which the audio button had detached.
                socketManagers.setLintenter(new SocketManagers.okLintenter() {
                    @Override
                    public void OK(boolean isConnected) {
                        if (mSuperPlayerView != null) {
                            if (isConnected) {
                                if (isForeground) {
                                    mSuperPlayerView.onResume();
                                }
                            } else {
                                mSuperPlayerView.onPause();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled, through onBackPressed; repeats from a held key
        // are ignored. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return false;
    }


    @Override
    public void post(Runnable runnable) {

    }
}
