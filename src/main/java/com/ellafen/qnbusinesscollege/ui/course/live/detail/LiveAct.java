/*
 * Runs the live-course detail screen: it asks the presenter for the course detail, turns its live,
 * sign-up and live-type fields into one numeric state, and sets up the players, socket, chat room,
 * mic link and timers for that state. Data enters through setLiveDetail and the socket, IM and
 * player callbacks, and every path ends in startScreenOrHead, which lays out the views from the
 * shared detail, type, handType and isFullScreen fields. detail must be set by setLiveDetail
 * before most methods run, since they read it without a null check. Leaving through back press or
 * the float close button calls leaveRoom, which disconnects the socket, stops both timers and
 * exits the TRTC and IM rooms.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ChatBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.bean.MedalPushBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.tx.IMRoomService;
import com.ellafen.qnbusinesscollege.tx.IMRoomServiceDelegate;
import com.ellafen.qnbusinesscollege.tx.IMUserInfo;
import com.ellafen.qnbusinesscollege.tx.TRTCCloudService;
import com.ellafen.qnbusinesscollege.tx.TRTCServiceDelegate;
import com.ellafen.qnbusinesscollege.tx.TXCallback;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.live.LiveChatFrm;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.utils.DateUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.SoftKeyBoardListener;
import com.ellafen.qnbusinesscollege.utils.SoftWareUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.ellafen.qnbusinesscollege.widget.NoScrollConsecutiveVp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the delegate for the TRTC mic link, the IM chat room and the
 * SuperPlayerView main player, so one activity receives every live-room event.
 */
public class LiveAct extends BaseMvpAct<LiveDetailView, LiveDetailPresenter> implements LiveDetailView, TRTCServiceDelegate, IMRoomServiceDelegate, SuperPlayerView.OnSuperPlayerViewCallback ,SuperPlayerView.liveLententer{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.flNv)
    FrameLayout flNv;
    @BindView(R.id.flPlayer)
    FrameLayout flPlayer;
    @BindView(R.id.videoPlayer)
    SuperPlayerView topPlayer;
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.vp)
    NoScrollConsecutiveVp vp;
    @BindArray(R.array.live_detail)
    String[] titles;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.ccl)
    ConsecutiveScrollerLayout ccl;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvNotLive)
    TextView tvNotLive;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tv_course_section_course_detail_audio)
    TextView tv_course_section_course_detail_audio;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvDownloadName)
    TextView tvDownloadName;
    @BindView(R.id.llStudy)
    LinearLayout llStudy;
    @BindView(R.id.llEt)
    LinearLayout llEt;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.llLive)
    LinearLayout llLive;
    @BindView(R.id.flHand)
    FrameLayout flHand;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvHand)
    TextView tvHand;
    @BindView(R.id.flHands)
    FrameLayout flHands;
    @BindView(R.id.ivHands)
    ImageView ivHands;
    @BindView(R.id.tvHands)
    TextView tvHands;
    @BindView(R.id.flStudentHead)
    FrameLayout flStudentHead;
    @BindView(R.id.ivStudentHead)
    ImageView ivStudentHead;
    @BindView(R.id.flAll)
    RelativeLayout flAll;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.tvShareNum1)
    TextView tvShareNum1;
    @BindView(R.id.tv_expert_teacher_name_audio)
    TextView tv_expert_teacher_name_audio;
    @BindView(R.id.rv_expression)
    RecyclerView rvExpression;
    @BindView(R.id.flShare)
    FrameLayout flShare;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ivSignUpNow)
    ImageView ivSignUpNow;

    /**
     * Each new screen adds itself in initEvent; the list is static and shared by every instance.
     */
    public static List<LiveAct> activityList = new ArrayList<>();
    /**
     * SDK app id and signature used to log in to IM and enter TRTC; both are filled only when the
     * stored user has a signature.
     */
    public int appid;
    private CaseBean shareBean;
    /**
     * userID is the user the server reports as linked on the mic, while userId below is the local
     * logged-in user; comparing the two tells whether this device holds the mic.
     */
    public String userID;
    public String userSig;
    private String userId;
    private CourseDetailBean detail;
    private ScheduledThreadPoolExecutor executor;
    private CountDownTimer timer;
    private String liveId;
    private LiveChatFrm chatFrm;
    private LiveChatFrm personFrm;
    private CourseSynopsisFrm synopsisFrm;
    private LivePlayerHeadFra playerHeadFra;
    private BaseGuideAdapter<ExpertBean, BaseViewHolder> adapter;
    private int handType;
    private SocketManagers socketManagers;
    /**
     * Replaced by detail.liveNum in setLiveDetail before any room is entered.
     */
    private String roomId = "293969083";
    /**
     * Socket address for this room, built in setLiveDetail and swapped for the study-notice path
     * by setPlaybackStatus.
     */
    private String socketUrl;
    private boolean isFullScreen = false;
    /**
     * Remembers whether the live panel should show, so onStopFullScreenPlay can restore it after
     * full screen hid it.
     */
    private boolean llLiveVisible = false;
    /**
     * State code from setCurrentStatus (0 to 9); the polling task, playEnd, updateShareUrl and the
     * receive click all branch on it.
     */
    private int type;
    /**
     * Height of the top area, cached once it is non-zero, so the cover can shrink back to it after
     * full screen.
     */
    int rlTopHeight = 0;
    /**
     * dialog is the mic-link confirmation and dialogs the "cancel link?" prompt; both are
     * dismissed when the mic state drops to 0 or 1.
     */
    Dialog dialog;
    AudioManager audioManager;
    private MedalPushBean medalPushBean;
    /**
     * Set when a medal push arrives during full screen, so the medal dialog waits until the player
     * leaves full screen.
     */
    private boolean isShowMedalDialog;
    Dialog dialogs;
    //定时检查是否处于报名时间段，控制报名按钮显示
    private CountDownTimer countDownTimer = new CountDownTimer(300000000, 2000) {
        @Override
        @RequiresApi(api = 24)
        public void onTick(long millisUntilFinished) {
            // Acts only while live status is "2" and apply status "0", and only when both register
            // marks are set and close comes after open; in every other case the button is left as
            // it is.
            if (detail != null && "2".equals(detail.liveStatus) && "0".equals(detail.applyStatus) && detail.getOpenRegister() != 0 && detail.getCloseRegister() != 0 && detail.getCloseRegister() > detail.getOpenRegister()) {
                long openRegisterTime = detail.getOpenRegister();
                long closeRegisterTime = detail.getCloseRegister();
                long nowTime = DateUtils.dateDiff(detail.showTime, DateUtils.getYear(), "yyyy-MM-dd HH:mm");
                if (openRegisterTime <= nowTime) {
                    if (nowTime < closeRegisterTime) {
                        if (ivSignUpNow != null) {
                            ivSignUpNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ivSignUpNow != null) {
                            ivSignUpNow.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (ivSignUpNow != null) {
                        ivSignUpNow.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Asks for camera and microphone through the Permission aspect; a logged-out user is sent to
     * login and the screen is not opened. The id extra is read back in initEvent.
     */
    @Permission({"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
    public static void startLiveAct(String id, Context context) {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        context.startActivity(new Intent(context, LiveAct.class).putExtra("id", id));
    }

    /**
     * Keeps the latest medal push; the dialog is only queued when it arrives in full screen, and
     * onStopFullScreenPlay shows it once.
     */
    public void setJPushMedalBean(MedalPushBean medalPushBean) {
        this.medalPushBean = medalPushBean;
        if (topPlayer != null && topPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            isShowMedalDialog = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_live;
    }

    /**
     * When true, each player gets the user's getName4() joined with the mobile number through
     * setPhoneNum; when false it gets an empty string.
     */
    public static boolean isLiveSy = true;

    /**
     * Sets up the screen before any detail exists: registers the instance, closes other player
     * views, reads the id and credentials, installs placeholder fragments, then starts the detail
     * request whose answer arrives in setLiveDetail.
     */
    @Override
    protected void initEvent() {
        activityList.add(this);
        sendCloseSuperPlayerViewEvent();
        liveId = getIntent().getStringExtra("id");
        // Falls back to an empty id when no user info is stored, so later userId.equals calls
        // never dereference null.
        userId = UserUtils.getInstance().getUserInfo() == null ? "" : UserUtils.getInstance().getUserInfo().userId;
        if (UserUtils.getInstance().haveUserSig()) {
            userSig = UserUtils.getInstance().getUserInfo().userSig;
            appid = UserUtils.getInstance().getUserInfo().sdkAppId;
        }
        // A head fragment with an empty URL is installed at once, because onResume reads
        // playerHeadFra before any detail has arrived.
        playerHeadFra = LivePlayerHeadFra.newInstance("");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.flPlayer, playerHeadFra);
        transaction.commit();
        List<Fragment> fragments = new ArrayList<>();
        synopsisFrm = CourseSynopsisFrm.newInstance();
        chatFrm = LiveChatFrm.newInstance(0);
        personFrm = LiveChatFrm.newInstance(1);
        fragments.add(synopsisFrm);
        fragments.add(chatFrm);
        fragments.add(personFrm);
        // Tab order is synopsis (0), chat (1) and members (2); setUIVisible returns to tab 0
        // whenever paging is turned off.
        vp.setAdapter(new FragmentAdapter(fragments, getSupportFragmentManager()));
        myNv.setTitles(new ArrayList<>(Arrays.asList(titles)), null, vp);
        myNv.setOnPageSelect(new MyNavigationBar.OnPageSelect() {
            @Override
            public void onPageSelect(int position) {
            }
        });
        // Sizes the title spacer to the status bar height so content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);
        getLiveDetail();
        flShare.setVisibility(View.VISIBLE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Puts audio into in-call mode for the whole screen, matching the two-way audio used while
        // linked on the mic.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if ("BANNER".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
        }
        // When the network comes back the detail is fetched again, which reruns setLiveDetail and
        // rebuilds the state from scratch.
        NetworkReceiver.setOnNetworkChangedListener(new NetworkReceiver.OnNetworkChangedListener() {
            @Override
            public void onNetworkChange(boolean isNetworkAvailable) {
                if (isNetworkAvailable) {
                    getLiveDetail();
                }
            }
        });
        // Starts with the player's live views hidden until a state method decides what to show.
        if (topPlayer != null){
            topPlayer.setLiveViewGone();
        }
    }

    /**
     * Dispatches the bound buttons; the hand, share and sign-up cases read detail, so they expect
     * setLiveDetail to have run.
     */
    @OnClick({R.id.ivLeft, R.id.flHand, R.id.ivExpression, R.id.flHands, R.id.tvReceive, R.id.tvShareNum, R.id.tvShareNum1,R.id.ivSignUpNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onBackPressed();
                break;
            case R.id.flHand:
            case R.id.flHands:
                // Raising a hand only works when the room allows it; the presenter decides what to
                // send from the current handType.
                if ("1".equals(detail.isAllowHandsUp)) {
                    getPresenter().handleHand(handType, this);
                }
                break;
            case R.id.ivExpression:
                // Opening the emoji panel closes the keyboard and hides both hand icons; closing
                // it shows the icons again.
                if (rvExpression.getVisibility() == View.VISIBLE) {
                    rvExpression.setVisibility(View.GONE);
                    ivHand.setVisibility(View.VISIBLE);
                    ivHands.setVisibility(View.VISIBLE);
                } else {
                    rvExpression.setVisibility(View.VISIBLE);
                    KeyBoardUtils.closeKeybord(this);
                    ivHand.setVisibility(View.GONE);
                    ivHands.setVisibility(View.GONE);
                }
                break;
            case R.id.tvReceive:
                // The receive request carries the current state code together with the live id.
                getPresenter().receive(type, liveId,LiveAct.this);
                break;
            case R.id.tvShareNum:
            case R.id.tvShareNum1:
                // Quick repeat taps are ignored so the share dialog is not opened twice.
                if (Utils.isFastDoubleClick()){
                    return;
                }
                CommonShareFragmentDialog
                        .newInstance(detail.liveId, detail.name, "LIVE")
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.ivSignUpNow://去报名
                // Full screen is dropped to window first; if the video is still playing it is then
                // moved to the floating window, so it keeps playing over the sign-up page.
                if ( topPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN){
                    topPlayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                }
                if (topPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING){
                    topPlayer.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
                }
                playerHeadFra.restPlay();
                // Opens the sign-up page with the course's activityId and this live id.
                startActivity(new Intent(this, ForumAct.class).putExtra("id", detail.activityId).putExtra("liveId", liveId));
                break;
        }
    }

    @Override
    public void setLiveDetail(CourseDetailBean detail) {
        this.detail = detail;
        if (detail == null) {
            return;
        }
        if (TextUtils.isEmpty(detail.liveStatus)) {
            return;
        }
        initShareData();
        roomId = detail.liveNum;
        // For userId "u1" and liveNum "r9" this gives the socket base followed by
        // "live/u1/user/r9".
        socketUrl = Constants.getSocketBase() + "live/" + userId + "/user/" + roomId;
        // State is applied before setUi, so the players and panels are chosen before the text
        // fields are filled.
        setCurrentStatus();
        setUi();
    }

    /**
     * Fills the header texts from detail and passes the detail on to the synopsis tab.
     */
    private void setUi() {
        tvTitle.setText(detail.name);
        tvPeopleNum.setText(detail.views + "人");
        // Empty chapter or lesson counts are shown as 0.
        tv_course_section_course_detail_audio.setText(String.format("共%s章·%s节课", TextUtils.isEmpty(detail.subjectSectionCount) ? 0 : detail.subjectSectionCount, TextUtils.isEmpty(detail.subjectClassCount) ? 0 : detail.subjectClassCount));
        tvStartTime.setText(detail.showTime);
        tvDownloadName.setText("" + detail.name + ".rar");
        llStudy.setVisibility(TextUtils.isEmpty(detail.filePath) ? View.GONE : View.VISIBLE);
        // Joins expert names with "、" and cuts the trailing mark, so ["A", "B"] gives "A、B、" and
        // then "A、B".
        if (detail.experts != null && detail.experts.size() > 0) {
            StringBuilder expertName = new StringBuilder();
            for (ExpertBean b : detail.experts) {
                expertName.append(b.expertName).append("、");
            }
            tv_expert_teacher_name_audio.setText(expertName.substring(0, expertName.length() - 1));
        }
        tvCountDown.setText("距开播还有 " + LiveDetailPresenter.getTime(detail.countdownToStart));
        synopsisFrm.setCourseDetail(detail);
    }

    /**
     * Builds the state code step by step, each later rule overriding earlier ones, then calls one
     * state method. Integer.parseInt throws NumberFormatException if liveStatus is not numeric.
     */
    private void setCurrentStatus() {
        type = Integer.parseInt(detail.liveStatus);//1,未开始,2,进行中,3,已结束,0无直播
        // A not-started live whose countdown is already 0 becomes state 8.
        if (detail.countdownToStart == 0 && type == 1) {
            type = 8;
        }
        // With applyStatus "1", states 0 and 1 become 5, and every other value (2, 3 or 8) becomes
        // 4.
        if ("1".equals(detail.applyStatus)) {
            if (type == 0 || type == 1) {
                type = 5;
            } else {
                type = 4;
            }
        }
        // liveType "0" overrides everything above: 6 when applyStatus is "1", otherwise 7.
        if ("0".equals(detail.liveType)) {//回播
            if ("1".equals(detail.applyStatus)) {
                type = 6;
            } else {
                type = 7;
            }
        }
        // A running live of liveType "2" becomes 9; for example liveStatus "2", applyStatus "0",
        // liveType "2" gives 2 and then 9.
        if ("2".equals(detail.liveType) && type == 2) {
            type = 9;
        }
        switch (type) {
            case 0://未开始，没有直播
                setNotLiveStatus();
                break;
            case 1://未开始，在倒计时中
                setComeSoonStatus();
                break;
            case 2://正在进行中
                setLiveStatus(false);
                break;
            case 3://已结束，切换去回播
                setLiveDoneStatus();
                break;
            case 4://报名，已报名中
                setNotSignLivingStatus();
                break;
            case 5://未报名，在直播中
                setNotSignNotLiveStatus();
                break;
            case 6://报名，回播中
                setNotSignPlaybackStatus();
                break;
            case 7://未报名，回播中
                setPlaybackStatus();
                break;
            case 8://未开始，有直播，但时间为0
                setNoTimeNotLiveStatus();
                break;
            case 9://进行中，播放录制视频
                setLiveStatus(true);
                break;
        }
    }

    /**
     * State 0: hides every live panel and shows the "not live" label.
     */
    private void setNotLiveStatus() {
        //1、未开始，没有直播
        setUIVisible(false, false, false, false, false, false);
        tvNotLive.setVisibility(View.VISIBLE);
    }

    /**
     * State 3: hides every live panel and starts no player.
     */
    private void setLiveDoneStatus() {
        //3.直播已结束，切换去回播
        setUIVisible(false, false, false, false, false, false);
    }

    /**
     * State 1: only the countdown shows; setUIVisible starts it from detail.countdownToStart.
     */
    private void setComeSoonStatus() {
        //2.未开始，在倒计时中
        setUIVisible(false, true, false, false, false, false);
        tvNotLive.setVisibility(View.GONE);
    }

    /**
     * States 2 and 9: connects the socket once, starts the players, chat room and input, then
     * starts polling and the sign-up check.
     */
    private void setLiveStatus(boolean isFake) {
        //4正在进行中
        if (socketManagers == null) {
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
        }

        // State 9 plays the stored recording, while state 2 plays the screen stream in the main
        // player and the camera stream in the head player.
        if (isFake) {
            initFakeVideo(detail.cameraStream);//主播视频
        } else {
            initVideo(detail.screenStream, detail.cameraStream);//屏幕视频流 +主播视屏流
        }
        initIM();
        initKeyBordListener();
        // Hooks the emoji panel to the comment box with no practical length limit.
        EmoticonUtil.inPutMessage(this, rvExpression, etComment, Integer.MAX_VALUE);
        setUIVisible(true, false, true, false, true, true);
        tvNotLive.setVisibility(View.GONE);
        //轮询
        startTimer();
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * States 4, 5 and 6 share the same layout: all live panels hidden.
     */
    private void setNotSignLivingStatus() {
        //报名，已报名在直播中、
        setUIVisible(false, false, false, true, false, false);
    }

    private void setNotSignNotLiveStatus() {
        //未报名，在直播中
        setUIVisible(false, false, false, true, false, false);
    }

    /**
     * State 8: no video or countdown, but the socket is still opened so socket messages keep
     * arriving.
     */
    private void setNoTimeNotLiveStatus() {
        //8、未开始，有直播，但时间为0
        setUIVisible(false, false, false, false, false, false);
        if (socketManagers == null) {
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
        }
        tvNotLive.setVisibility(View.VISIBLE);
    }

    private void setNotSignPlaybackStatus() {
        setUIVisible(false, false, false, true, false, false);
    }

    /**
     * State 7 plays the recorded live.
     */
    private void setPlaybackStatus() {
        //7未报名回播
        setUIVisible(true, false, false, false, false, false);
        // The socket address is changed before initVideo, because initVideo opens the socket with
        // whatever socketUrl holds if none exists yet.
        socketUrl = Constants.getSocketBase() + "study/notice/" + userId;
        initVideo();
    }

    /**
     * Applies one state's visibility: hiding the live area stops polling, the countdown flag
     * starts or stops the countdown, and the nv flag sets tab paging. The tvNotJoin and llEt
     * arguments are not read here.
     */
    private void setUIVisible(boolean llLive, boolean countDown, boolean nv,
                              boolean tvNotJoin, boolean llEt, boolean llLiveVisible) {
        if (!llLive) {
            stopExecutorTimer();
        }
        tvCountDown.setVisibility(countDown ? View.VISIBLE : View.GONE);
        if (!countDown) {
            stopTimer();
        } else {
            startTimer(detail.countdownToStart);
        }
        vp.setScanScroll(nv);
        if (!nv) {
            myNv.setRegularSelected(0);
        } else {
            // The pager height is taken in a post, after the tab bar has been laid out and has a
            // real height.
            flNv.post(() -> {
                vp.setAdjustHeight(flNv.getHeight());
            });

        }
        // Stored before startScreenOrHead so the restore after full screen uses the value for this
        // state.
        this.llLiveVisible = llLiveVisible;
        startScreenOrHead();
    }

    /**
     * Plays the screen stream in the main player and, after a new head fragment replaces the old
     * one, the camera stream in that fragment.
     */
    private void initVideo(String liveUrl, String pOffURl) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = liveUrl;
        topPlayer.isTeacherHead(false, detail.liveType);
        topPlayer.playLiveModel(model,this);
        topPlayer.setPhoneNum(isLiveSy ? UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile  : "" );
        topPlayer.setPlayerViewCallback(this);
        // The recording's sign-up window is only worked out when the previous live was not a
        // recording; with play time 120 and register marks 5 and 10 the positions become 120 + 300
        // = 420 and 120 + 600 = 720.
        if (!SuperPlayerView.isLastFakeLive){
            SuperPlayerView.fakeLiveOpenPosition = detail.getLiveVideoPlayTime() + detail.getOpenRegister()*60;
            SuperPlayerView.fakeLiveClosePosition = detail.getLiveVideoPlayTime() + detail.getCloseRegister()*60;
        }
        playerHeadFra = LivePlayerHeadFra.newInstance(pOffURl);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.flPlayer, playerHeadFra);
        // commitAllowingStateLoss lets the swap go through even if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss();
        // The camera stream starts 200 ms later, on the new fragment, after the replace
        // transaction has been posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SuperPlayerModel model = new SuperPlayerModel();
                model.url = pOffURl;
                if (playerHeadFra != null) {
                    playerHeadFra.isTeacherHead(true, "1");
                    playerHeadFra.setPhoneNum("");
                    playerHeadFra.playWithModel(model);
                    playerHeadFra.onPlayResume();

                }
            }
        }, 200);

    }

    /**
     * Plays the recorded live for state 7, resuming from the saved watch time and offering every
     * quality level that has a URL.
     */
    private void initVideo() {
        topPlayer.setPhoneNum(isLiveSy ? UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile : "");
        SuperPlayerView.PLAY_TYPE = 0;
        //回播
        if (TextUtils.isEmpty(detail.liveBackVideo)) {
            ll_ivCover.setVisibility(View.VISIBLE);
            topPlayer.resetPlayer();
            return;
        }
        topPlayer.setPlayerViewCallback(this);
        SuperPlayerModel model1 = new SuperPlayerModel();
        model1.currentPosition = detail.getLookTimes();
        model1.id = liveId;
        model1.url = detail.liveBackVideo;
        model1.lookTimes = detail.getLookTimes();
        // Quality entries are added in SD, HD, HQ order and index 0 is the default, so with only
        // HD and HQ present, HD plays first.
        if (detail.videoJson != null) {
            model1.multiURLs = new ArrayList<>();
            if (!TextUtils.isEmpty(detail.videoJson.getSD())) {
                SuperPlayerModel.SuperPlayerURL url = new SuperPlayerModel.SuperPlayerURL(detail.videoJson.getSD(), "流畅");
                model1.multiURLs.add(url);
            }
            if (!TextUtils.isEmpty(detail.videoJson.getHD())) {
                SuperPlayerModel.SuperPlayerURL url = new SuperPlayerModel.SuperPlayerURL(detail.videoJson.getHD(), "高清");
                model1.multiURLs.add(url);
            }
            if (!TextUtils.isEmpty(detail.videoJson.getHQ())) {
                SuperPlayerModel.SuperPlayerURL url = new SuperPlayerModel.SuperPlayerURL(detail.videoJson.getHQ(), "超清");
                model1.multiURLs.add(url);
            }
        }
        model1.playDefaultIndex = 0;
        topPlayer.currentPosition = 0;
        topPlayer.isTeacherHead(false, detail.liveType);
        // The socket is opened, and handed to the player, only when none exists yet; an existing
        // socket keeps its earlier address.
        if (socketManagers == null) {
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
            topPlayer.setManagers(socketManagers, socketUrl);
        }
        topPlayer.playLiveModel(model1,this);
    }

    /**
     * Plays the recorded video for state 9 from the live's current play time, so every viewer sees
     * the same moment, and installs a head fragment for the camera URL without starting it.
     */
    private void initFakeVideo(String pOffURl) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = detail.liveVideo;
        model.currentPosition = detail.getLiveVideoPlayTime();
        model.id = liveId;
        // The start position is stored on the player class for its own timing of the recorded
        // live.
        SuperPlayerView.fakeLiveStartPosition = detail.getLiveVideoPlayTime();
        topPlayer.playLiveModel(model,this);
        if (!SuperPlayerView.isLastFakeLive){
            SuperPlayerView.fakeLiveOpenPosition = detail.getLiveVideoPlayTime() + detail.getOpenRegister()*60;
            SuperPlayerView.fakeLiveClosePosition = detail.getLiveVideoPlayTime() + detail.getCloseRegister()*60;
        }
        topPlayer.isTeacherHead(false, detail.liveType);
        topPlayer.setPhoneNum(isLiveSy ? UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile : "" );
        topPlayer.setPlayerViewCallback(this);
        playerHeadFra = LivePlayerHeadFra.newInstance(pOffURl);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.flPlayer, playerHeadFra);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Joins the TRTC room as audience and, on success, turns into an anchor; only the linked
     * user's own microphone is unmuted, and other devices stay muted.
     */
    private void initTrtc() {
        TRTCCloudService.getInstance().init(this);
        TRTCCloudService.getInstance().setDelegate(this);
        TRTCCloudService.getInstance().enterRoom(appid, roomId, userId, userSig, TRTCCloudDef.TRTCRoleAudience, new TXCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Non-zero codes are ignored, leaving the players as they were.
                if (code == 0) {
                    TRTCCloudService.getInstance().switchToAnchor();
                    //主讲 原流
                    if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
                        //直播中
                        if ("1".equals(detail.liveType)) {
                            playerHeadFra.onPlayPause();
                        } else if ("2".equals(detail.liveType)) {
                            playerHeadFra.setMute(true);
                        }
                    }
                    topPlayer.onPause();
                    if (userId.equals(userID)) {
                        TRTCCloudService.getInstance().muteLocalAudio(false);
                    } else {
                        TRTCCloudService.getInstance().muteLocalAudio(true);
                    }
                }
            }
        });
    }

    /**
     * Leaves the TRTC room if it was entered and puts local audio back to unmuted; the players
     * resume only when the linked user was this device.
     */
    private void exitTrtc() {
        if (TRTCCloudService.getInstance().isEnterRoom()) {
            TRTCCloudService.getInstance().switchToAudience();
            TRTCCloudService.getInstance().exitRoom(null);
            TRTCCloudService.getInstance().muteLocalAudio(false);
        }
        // userID and detail may still be null if no mic link or detail has arrived.
        if (userID != null && detail != null&& userID.equals(userId)) {
            if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
                //直播中
                if ("1".equals(detail.liveType)) {
                    playerHeadFra.onPlayResume();
                } else if ("2".equals(detail.liveType)) {
                    playerHeadFra.setMute(false);
                }
            }
            if (topPlayer != null) {
                topPlayer.onResume();
            }

        }
    }

    /**
     * Restarts the head player when returning to the screen by pressing its replay control if it
     * had ended or paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playerHeadFra.playerHead.getmWindowPlayer() != null) {

            if (playerHeadFra.playerHead.getPlayerState() == SuperPlayerDef.PlayerState.END
                    || playerHeadFra.playerHead.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE){
                playerHeadFra.playerHead.getmWindowPlayer().getmLayoutReplay().performClick();
            }

        }

    }

    /**
     * Sets the delegate before init and login so no room event is missed, then enters the chat
     * room once login succeeds.
     */
    private void initIM() {
        IMRoomService.getInstance().setDelegate(this);
        IMRoomService.getInstance().init(LiveAct.this);
        Log.i("LiveLog", "live userId:" + userId);
        Log.i("LiveLog", "live appid:" + appid);

        IMRoomService.getInstance().login(appid, userId, userSig, new TXCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("LiveLog", "onCallback: " + code + "  msg:" + msg);
                if (code == 0) {
                    // The nickname and avatar are set before entering, so the first messages
                    // already carry them.
                    IMRoomService.getInstance().setSelfProfile(UserUtils.getInstance().getUserName(), UserUtils.getInstance().getUserInfo().headImage, null);
                    Log.e("LiveLog", "roomId: " + roomId);
                    // The room is entered a second time one second later, so the join is retried
                    // if the first one fails.
                    IMRoomService.getInstance().enterRoom(roomId, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IMRoomService.getInstance().enterRoom(roomId, null);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Fetches room members page by page, starting at next and following getNextSeq until it is 0,
     * handing each page to the member tab.
     */
    private void getUserList(int next) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IMRoomService.getInstance().getAllUserInfo(next, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {

                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, "getAllUserInfo: " + i + "  msg:" + s);
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult groupMemberList) {
                        personFrm.setMemberList(groupMemberList);
                        if (groupMemberList.getNextSeq() > 0) {
                            // Each follow-up page is fetched from inside the previous page's
                            // success callback, so pages arrive in order.
                            getUserList((int) groupMemberList.getNextSeq());
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts down from time seconds and refetches the detail when done, so the screen switches to
     * the next state once the live starts.
     */
    private void startTimer(int time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // For time 90 this runs 90,000 ms with a tick every 1,000 ms. time * 1000 is int
        // arithmetic, so values above Integer.MAX_VALUE / 1000 wrap before widening to long.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondLeft = (int) (millisUntilFinished / 1000);
                if (tvCountDown != null) {
                    tvCountDown.setText("距开播还有 " + LiveDetailPresenter.getTime(secondLeft));
                }
            }

            @Override
            public void onFinish() {
                // Refetching runs setLiveDetail again, which turns the finished countdown into a
                // new state.
                getLiveDetail();
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * shutdownNow interrupts the polling thread, and the field is cleared so startTimer can build
     * a new one.
     */
    private void stopExecutorTimer() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Polls every 18 s, first after 18 s, on one background thread; the presenter's socket type is
     * set from the state and player status.
     */
    private void startTimer() {
        stopExecutorTimer();
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(1);
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Live states 2 and 9 always poll with type 9, and a playing recording in
                    // state 7 polls with type 10.
                    if (type == 2 || type == 9) {
                        getPresenter().setSocketType(9);
                    } else {
                        if (topPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING && type == 7) {
                            getPresenter().setSocketType(10);
                        } else if (topPlayer.getPlayerState() == SuperPlayerDef.PlayerState.LOADING) {
                            return;
                        } else {
                            stopExecutorTimer();
                        }

                    }
                }
            }, 18000, 18000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Event 1005 carries the Integer start position of the member list.
     */
    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        if (event.getIndex() == 1005) {
            int next = (Integer) event.getMessage();
            getUserList(next);
        }
    }

    /**
     * Socket text arrives on the main thread and goes straight to the presenter for parsing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(SocketManagers.SocketMessage event) {
        String messages = event.message;
        getPresenter().handleSocketMessage(messages);
    }

    /**
     * Called by the presenter; expects a socket that a state method has already created.
     */
    @Override
    public void sendSocketMessage(String messages) {
        socketManagers.sendMessage(messages, socketUrl);
    }

    /**
     * Nothing happens when the state is unchanged, so repeated server updates do not enter or
     * leave TRTC twice. As handType starts at 0, an early updateHandType(0) does nothing.
     */
    @Override
    public void updateHandType(int handType) {
        if (this.handType == handType) {
            return;
        }
        this.handType = handType;
        switch (this.handType) {

            // State 0 (not linked): head view and labels hidden, TRTC left, and both link dialogs
            // closed.
            case 0://未连麦
                flStudentHead.setVisibility(View.GONE);
                tvHand.setVisibility(View.GONE);
                ivHand.setSelected(false);
                tvHands.setVisibility(View.GONE);
                ivHands.setBackgroundResource(R.mipmap.icon_hands_white);
                ivHand.setBackgroundResource(R.mipmap.icon_hands_white);
                exitTrtc();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialogs != null && dialogs.isShowing()) {
                    dialogs.dismiss();
                }
                break;
            // State 1 (queued): blue icons, labels hidden, dialogs closed.
            case 1://排队中
                tvHand.setVisibility(View.GONE);
                tvHand.setText("取消连麦");
                ivHand.setSelected(true);
                tvHands.setVisibility(View.GONE);
                tvHands.setText("取消连麦");
                ivHands.setBackgroundResource(R.mipmap.icon_hands_blue);
                ivHand.setBackgroundResource(R.mipmap.icon_hands_blue);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialogs != null && dialogs.isShowing()) {
                    dialogs.dismiss();
                }
                break;
            // State 2 (linked): labels show and initTrtc joins the audio call.
            case 2://连麦中
                tvHand.setVisibility(View.VISIBLE);
                tvHand.setText("连麦中...");
                ivHand.setSelected(true);
                tvHands.setVisibility(View.VISIBLE);
                tvHands.setText("连麦中...");
                ivHands.setBackgroundResource(R.mipmap.icon_hands_blues);
                ivHand.setBackgroundResource(R.mipmap.icon_hands_blues);
                initTrtc();
                break;
        }
    }

    /**
     * Shows the linked user's avatar and name; when that user is this device, it moves to state 2
     * and opens the link dialog.
     */
    @Override
    public void onUserLinkMic(String userID, String keyBord, String name) {
        this.userID = userID;
        flStudentHead.setVisibility(View.VISIBLE);
        GlideUtils.setHead(ivStudentHead, keyBord, R.mipmap.default_head_weekly);
        tv_name.setText(name);
        if (userId.equals(userID)) {
            updateHandType(2);
            dialog = DialogUtil.showHandsOkDialog(this, keyBord, name, new DialogUtil.showHandsOkDialogLintenter() {
                @Override
                public void ok() {
                    // Confirming the cancel sets the socket type to 4, sends it, closes the link
                    // dialog and restores the streams through updata.
                    dialogs = DialogUtil.showCommonDialog("确认要取消连麦么？", "", "取消", "取消连麦", LiveAct.this, (v, ok) -> {
                        if (ok) {
                            getPresenter().socketType = 4;
                            getPresenter().sendSocketMessage();
                            dialog.dismiss();

                            updata();

                        }
                    });
                }
            });
        }
    }

    /**
     * Clears the head view and drops to state 0, which leaves TRTC.
     */
    @Override
    public void onUserNotLinkMic(String userID, String keyBorad) {
        this.userID = userID;
        flStudentHead.setVisibility(View.GONE);
        updateHandType(0);
    }

    /**
     * Whatever the dialog returns, apply status is set to "0" and the state is rebuilt from the
     * same detail.
     */
    @Override
    public void subscribeOk(String activityId) {
        DialogUtil.showLiveSubscribeDialog(this, new DialogUtil.OnClick<Boolean>() {
            @Override
            public void onClick(View view, Boolean flag) {
                detail.applyStatus = "0";
                setCurrentStatus();
            }
        });
    }

    @Override
    public void getLiveDetail() {
        getPresenter().getLiveDetail(liveId);
    }


    /**
     * Shows the ended message, then takes the normal back path so all cleanup runs.
     */
    @Override
    public void closeLive() {
        ToastUtils.showToast("直播已结束");
        onBackPressed();
    }

    /**
     * Stores the room's hand-raise flag and shows the matching hand button: flHands in full
     * screen, flHand in window. Turning it off forces state 0 and white icons.
     */
    @Override
    public void setIsAllowHandsUp(String status) {
        detail.isAllowHandsUp = status;
        if ("1".equals(detail.isAllowHandsUp)) {
            if (isFullScreen) {
                flHands.setVisibility(View.VISIBLE);
                flHand.setVisibility(View.INVISIBLE);
            } else {
                flHands.setVisibility(View.GONE);
                flHand.setVisibility(View.VISIBLE);
            }
        } else {
            updateHandType(0);
            flHands.setVisibility(View.GONE);
            flHand.setVisibility(View.INVISIBLE);
            ivHands.setBackgroundResource(R.mipmap.icon_hands_white);
            ivHand.setBackgroundResource(R.mipmap.icon_hands_white);
        }
    }

    @Override
    public String getPlaybackSpeed() {
        return topPlayer.playbackSpeed;
    }

    /**
     * Replaces the detail with the presenter's copy; in state 9 the layout is left alone.
     */
    @Override
    public void updateShareUrl(CourseDetailBean detail) {
        this.detail = detail;
        if (type == 9) {
            return;
        }
        startScreenOrHead();

    }

    /**
     * type "1" is the camera and "2" the screen, onLine "1" means online. A new URL is played at
     * once while the live runs; going offline stores an empty stream, and the layout is rebuilt in
     * every case.
     */
    @Override
    public void updateHeadUrl(String type, String onLine, String url, String camreaLoaction) {
        // camreaLoaction is stored as cameraStatus, which startScreenOrHead checks before showing
        // the head player.
        if ("1".equals(type) && !TextUtils.isEmpty(camreaLoaction)) {
            detail.cameraStatus = camreaLoaction;
        }

        if ("2".equals(type)) {
            //屏幕 上线状态 1 上线 0 下线
            if ("1".equals(onLine)) {
                // An empty URL is stored as null, so TextUtils.isEmpty treats it the same as
                // offline.
                detail.screenStream = TextUtils.isEmpty(url) ? null : url;
                if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
                    //直播中
                    if (!TextUtils.isEmpty(detail.screenStream)) {
                        SuperPlayerModel model = new SuperPlayerModel();
                        model.url = detail.screenStream;
                        topPlayer.isTeacherHead(false, detail.liveType);
                        topPlayer.setPhoneNum(isLiveSy ? UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile : "");
                        topPlayer.playLiveModel(model,this);
                    }
                }
            } else {
                detail.screenStream = "";
            }
        }
        if ("1".equals(type)) {
            if ("1".equals(onLine)) {
                // The camera is only restarted when its URL changed, so repeated notices do not
                // reload the stream.
                if (!TextUtils.equals(detail.cameraStream, url)) {
                    detail.cameraStream = TextUtils.isEmpty(url) ? null : url;
                    if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
                        if (!TextUtils.isEmpty(detail.cameraStream)) {
                            SuperPlayerModel model = new SuperPlayerModel();
                            model.url = detail.cameraStream;
                            playerHeadFra.isTeacherHead(true, "1");
                            playerHeadFra.setPhoneNum("");
                            playerHeadFra.playWithModel(model);
                        }
                    }
                }
            } else {
                detail.cameraStream = "";
            }
        }
        startScreenOrHead();
    }

    /**
     * Brings both players back to the current streams while the live runs, or pauses them when
     * this device is still linked (handType 2).
     */
    public void updata() {
        if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
            //直播中
            if (!TextUtils.isEmpty(detail.screenStream)) {

                if (handType == 2) {
                    if (topPlayer != null) {
                        topPlayer.onPause();
                    }
                } else {
                    SuperPlayerModel model = new SuperPlayerModel();
                    model.url = detail.screenStream;
                    topPlayer.isTeacherHead(false, detail.liveType);
                    topPlayer.setPhoneNum(isLiveSy ? UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile : "");
                    topPlayer.playLiveModel(model,this);
                }
            }
        }
        if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus) && !TextUtils.isEmpty(detail.cameraStream)) {
            if (handType == 2) {
                playerHeadFra.onPlayPause();
            } else {
                SuperPlayerModel model = new SuperPlayerModel();
                model.url = detail.cameraStream;
                playerHeadFra.isTeacherHead(true, "1");
                playerHeadFra.setPhoneNum("");
                playerHeadFra.playWithModel(model);
            }
        }
        startScreenOrHead();
    }

    @BindView(R.id.ll_ivCover)
    RelativeLayout ll_ivCover;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_jzz)
    LinearLayout ll_jzz;

    /**
     * Lays out the player area from the shared state: the running-live branch shows the stream
     * views and input, the other branch shows a 16:9 cover image only.
     */
    public void startScreenOrHead() {
        if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {
            flNv.setVisibility(View.VISIBLE);
            if ("1".equals(detail.liveType)) {
                ll_ivCover.setVisibility(TextUtils.isEmpty(detail.screenStream) ? View.VISIBLE : View.GONE);
            }

            llHead.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            // The head player shows only when cameraStatus is "1" and a camera stream exists.
            if (TextUtils.isEmpty(detail.cameraStatus)) {
                flPlayer.setVisibility(View.GONE);
            } else {
                if ("1".equals(detail.cameraStatus)) {
                    flPlayer.setVisibility(TextUtils.isEmpty(detail.cameraStream) ? View.GONE : View.VISIBLE);
                } else {
                    flPlayer.setVisibility(View.GONE);
                }
            }
            ivCover.setBackground(getResources().getDrawable(R.mipmap.icon_live_mb));
            RelativeLayout.LayoutParams ptwo = (RelativeLayout.LayoutParams) ll_ivCover.getLayoutParams();
            ptwo.width = (int) DeviceUtils.getScreenWidth();
            // The cover height is copied from the top area in a post, after that area has been
            // laid out.
            ll_ivCover.post(new Runnable() {
                @Override
                public void run() {
                    ptwo.height = rl_top.getHeight();
                    ll_ivCover.setLayoutParams(ptwo);
                }
            });
            llLive.setVisibility(View.VISIBLE);
            ll_jzz.setVisibility(View.VISIBLE);
            ll_jzz.bringToFront();
            llEt.setVisibility(View.VISIBLE);

            // Only the first non-zero height is kept, so full-screen sizes never overwrite the
            // windowed height.
            if (rlTopHeight ==0){
                rlTopHeight = rl_top.getHeight();
            }
            // Re-applies the hand-raise rule so the hand buttons match the current screen mode.
            setIsAllowHandsUp(detail.isAllowHandsUp);
        } else {
            ll_ivCover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ptwo = (RelativeLayout.LayoutParams) ll_ivCover.getLayoutParams();
            ptwo.width = (int) DeviceUtils.getScreenWidth();
            // On a 1080-pixel-wide screen this gives a cover about 607 pixels tall.
            ptwo.height = (int) (DeviceUtils.getScreenWidth() * 9 / 16);
            ll_jzz.setVisibility(View.GONE);
            ll_ivCover.setLayoutParams(ptwo);
            GlideUtils.setUpAHeadDefaultImage(ivCover, detail.image);
            flNv.setVisibility(View.GONE);
            llLive.setVisibility(View.GONE);
            llEt.setVisibility(View.GONE);

        }

    }


    /**
     * In window mode the keyboard pushes the bottom panel up by its own height and hides the hand
     * icons; the send key posts the comment to the chat room.
     */
    private void initKeyBordListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
                rvExpression.setVisibility(View.GONE);
                // In full screen the layout is left as it is when the keyboard opens.
                if (isFullScreen) {

                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flAll.getLayoutParams();
                    params.bottomMargin = height;
                    flAll.setLayoutParams(params);
                    //隐藏连麦显示键盘
                    ivHand.setVisibility(View.GONE);
                    ivHands.setVisibility(View.GONE);
                }


            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flAll.getLayoutParams();
                params.bottomMargin = 0;
                flAll.setLayoutParams(params);
                ivHand.setVisibility(View.VISIBLE);
                ivHands.setVisibility(View.VISIBLE);

            }
        });
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);//设置软键盘的发送按钮
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    SoftWareUtil.hideInput(LiveAct.this);
                    String key = etComment.getText().toString();
                    // An empty comment is not sent and returns false.
                    if (TextUtils.isEmpty(key)) {
                        return false;
                    }
                    UserInfo info = UserUtils.getInstance().getUserInfo();
                    // Each message is the sender's nickname and text, sent as Gson JSON; incoming
                    // messages are read back the same way in setMsg.
                    ChatBean chatBean= new ChatBean(info.nickName,key);

                    String json=new Gson().toJson(chatBean);

                    IMRoomService.getInstance().sendRoomTextMsg(json, new TXCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.e(TAG, "onCallback: code:  " + code + "   msg:" + msg + "  text:" + json);
                            // On success the message is added to the local chat and the box
                            // cleared; code 10017 shows the muted toast, and other codes are only
                            // logged.
                            if (code == 0) {
                                setMsg(json);
                                etComment.setText("");
                            } else if (code == 10017) {
                                ToastUtils.showToast("您已被禁言");
                            }
                        }
                    });
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Parses a chat JSON message and adds it to the chat tab; used for both sent and received
     * messages.
     */
    private void setMsg(String json) {
        ChatBean bean = JSONUtils.fromJson(json, ChatBean.class);
        chatFrm.addMessage(bean);
    }

    /**
     * In full screen, back only returns to window mode; otherwise the activity finishes and the
     * player, rooms, timers and presenter are shut down.
     */
    @Override
    public void onBackPressed() {
        if (topPlayer != null
                && topPlayer.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            topPlayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
            // Clears the class-wide recording id so the next screen does not treat it as the same
            // recording.
            SuperPlayerView.fakeLiveId = "";
            leaveRoom();

            if (topPlayer != null) {
                topPlayer.release();
                topPlayer.resetPlayer();
            }
            if (playerHeadFra != null) {
                playerHeadFra.restPlay();
            }
            getPresenter().stop();
        }

    }


    @NonNull
    @Override
    public LiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter();
    }

    @Override
    public void onError(int errCode, String errInfo) {

    }

    /**
     * Room text messages use the same JSON form as sent ones and go to the chat tab.
     */
    @Override
    public void onRoomRecvRoomTextMsg(String groupId, String message, IMUserInfo info) {
        Log.e(TAG, "onRoomRecvRoomTextMsg: " + message);
        setMsg(message);
    }

    @Override
    public void onRoomRecvRoomCustomMsg(String groupId, String roomId, String message, IMUserInfo info) {

    }

    /**
     * Builds member entries off the UI thread, using the user id when the nickname is empty, then
     * adds them to the member tab on the UI thread.
     */
    @Override
    public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> v2TIMGroupMemberInfoList) {
        Log.e(TAG, "onMemberEnter: " + v2TIMGroupMemberInfoList);
        List<ChatBean> enterMembers = new ArrayList<>();
        for (V2TIMGroupMemberInfo testout : v2TIMGroupMemberInfoList) {
            String userName = testout.getNickName();
            if (TextUtils.isEmpty(userName))
                userName = testout.getUserID();
            ChatBean chatBean = new ChatBean(userName, testout.getFaceUrl());
            enterMembers.add(chatBean);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                personFrm.addOrRemoveMember(enterMembers, true);
            }
        });
    }

    /**
     * Removes one leaving member from the member tab, with the same nickname fallback.
     */
    @Override
    public void onMemberLeave(String groupId, V2TIMGroupMemberInfo member) {
        List<ChatBean> leaveMembers = new ArrayList<>();
        String userName = member.getNickName();
        if (TextUtils.isEmpty(userName))
            userName = member.getUserID();
        ChatBean chatBeans = new ChatBean(userName, member.getFaceUrl());
        leaveMembers.add(chatBeans);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                personFrm.addOrRemoveMember(leaveMembers, false);
            }
        });
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

    }

    @Override
    public void onTRTCAnchorEnter(String userId) {

    }

    @Override
    public void onTRTCAnchorExit(String userId) {

    }

    @Override
    public void onTRTCAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onStreamEventType(String userId, String eventType) {

    }

    /**
     * Hides window-only views, switches the hand button to the full-screen one and, after 200 ms,
     * stretches the cover to the full screen.
     */
    @Override
    public void onStartFullScreenPlay() {
        KeyBoardUtils.hideInput(this);
        isFullScreen = true;
        viewTitle.setVisibility(View.GONE);
        llLive.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        tvShareNum.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        tvShareNum1.setVisibility(!isFullScreen ? View.VISIBLE : View.GONE);
        if ("1".equals(detail.isAllowHandsUp)) {
            flHands.setVisibility(View.VISIBLE);
            flHand.setVisibility(View.INVISIBLE);
        } else {
            // When hand raising is off, entering full screen also drops any mic link.
            updateHandType(0);
        }
        // The 200 ms delay lets the layout change settle before the cover is resized and relaid
        // out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {

                    RelativeLayout.LayoutParams ptwo = (RelativeLayout.LayoutParams) ll_ivCover.getLayoutParams();
                    ptwo.width = (int) DeviceUtils.getScreenWidth();
                    ptwo.height = (int) DeviceUtils.getScreenHeight();
                    ll_ivCover.setLayoutParams(ptwo);
                    ivCover.setBackground(getResources().getDrawable(R.mipmap.icon_live_mb));
                }
                startScreenOrHead();
            }
        }, 200);

    }

    /**
     * Restores window views and, after 200 ms, shrinks the cover to the cached top height; a
     * queued medal dialog is then shown once.
     */
    @Override
    public void onStopFullScreenPlay() {

        isFullScreen = false;
        viewTitle.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        llLive.setVisibility(llLiveVisible ? View.VISIBLE : View.GONE);
        tvShareNum.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        tvShareNum1.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if ("1".equals(detail.isAllowHandsUp)) {
            flHands.setVisibility(View.GONE);
            flHand.setVisibility(View.VISIBLE);
        } else {
            updateHandType(0);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("2".equals(detail.liveStatus) && "0".equals(detail.applyStatus)) {

                    RelativeLayout.LayoutParams ptwo = (RelativeLayout.LayoutParams) ll_ivCover.getLayoutParams();
                    ptwo.width = (int) DeviceUtils.getScreenWidth();
                    // Uses the height cached by startScreenOrHead; it stays 0 if that was never
                    // measured.
                    ptwo.height = rlTopHeight;
                    ll_ivCover.setLayoutParams(ptwo);
                    ivCover.setBackground(getResources().getDrawable(R.mipmap.icon_live_mb));
                }
                startScreenOrHead();
            }
        }, 200);
        Log.i("MedalLog","isShowMedalDialog" +isShowMedalDialog);
        if ( medalPushBean == null ){
            Log.i("MedalLog","medalPushBean is null");
            return;
        }
        if (isShowMedalDialog){
            Log.i("MedalLog","勋章对话框准备就绪了");
            DialogUtil.showMedalGradeDialog(LiveAct.this, medalPushBean,true);
            isShowMedalDialog = false;
        }
    }

    public SuperPlayerView getTopPlayer() {
        return topPlayer;
    }

    //关闭悬浮窗时清理播放器
    @Override
    public void onClickFloatCloseBtn() {
        SuperPlayerView.fakeLiveId = "";
        sendCloseSuperPlayerViewEvent();
        leaveRoom();
        this.finish();
    }

    /** Disconnects the room's socket, stops its timers and leaves the TRTC call and the IM room. */
    private void leaveRoom() {
        // The socket is null when the detail state never opened one.
        if (socketManagers != null) {
            socketManagers.disConnected(socketUrl);
        }
        stopTimer();
        stopExecutorTimer();
        exitTrtc();
        IMRoomService.getInstance().exitRoom(null);
    }


    //点击小窗口的返回按钮,展示小悬浮窗
    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    private void showFloatWindow() {
        playerHeadFra.showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void playBegin() {

    }

    /**
     * When the recording in state 9 ends, every live panel and the sign-up button are hidden and
     * the player is reset.
     */
    @Override
    public void playEnd() {
        if (type == 9 && ivSignUpNow != null) {
            setUIVisible(false, false, false, false, false, false);
            ivSignUpNow.setVisibility(View.GONE);
            topPlayer.resetPlayer();
        }
    }

    @Override
    public void playAt5Minutes() {

    }

    /**
     * Lets the player show or hide the sign-up button; visible is a View visibility constant.
     */
    @Override
    public void btnVisible(int visible) {
        if (ivSignUpNow != null) {
            ivSignUpNow.setVisibility(visible);
        }
    }

    @Override
    public void post(Runnable fun) {

    }

    /**
     * Builds the share data and fills its images later: the mini-program QR, the user's avatar and
     * the share picture each load on their own and may still be null when sharing starts.
     */
    public void initShareData() {
        // detail.liveId is overwritten with the intent's id here, before the share bean and QR
        // parameters read it.
        shareBean = new CaseBean(detail.liveId = liveId, detail.name, "", "");
        shareBean.miniShareImageUrl=detail.miniShareImage;
        JSONObject object = new JSONObject();
        try {
            object.put("scene", "liveId=" + detail.liveId);
            // The QR page depends on liveType: "1" opens the live page and any other value the
            // playback page.
            object.put("page", "1".equals(detail.liveType)?Constants.XCX_LIVE_DETAIL:Constants.XCX_LIVE_DETAIL_PLAYBACK);
            object.put("width", 430);
            shareBean.jsonParam = String.valueOf(object);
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
                .load(detail.miniShareImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBean.miniShareImage = resource;
                    }
                });
    }

    /**
     * When the player pauses, the cover comes back for liveType "1" only if no screen stream is
     * present.
     */
    @Override
    public void pause() {

        if ("1".equals(detail.liveType)) {
            ll_ivCover.setVisibility(TextUtils.isEmpty(detail.screenStream) ? View.VISIBLE : View.GONE);
        }

        ivCover.setBackground(getResources().getDrawable(R.mipmap.icon_live_mb));
    }

    /**
     * Hides the cover when the player starts showing video.
     */
    @Override
    public void show() {
        ll_ivCover.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The sign-up timer is cancelled here, since it would otherwise keep ticking after the
        // screen closes.
        countDownTimer.cancel();
        if ("BANNER".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
        }
        super.onDestroy();
    }

    /**
     * A first back press is routed to onBackPressed; the method returns false in all cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return false;
        }
        return false;
    }

    /**
     * Orientation changes are only logged; layout changes come from the player's full-screen
     * callbacks.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation ==
                Configuration.ORIENTATION_PORTRAIT
        ) {
            Log.i("LiveLog", "竖屏了");
        } else if (newConfig.orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("LiveLog", "横屏了");
        }
    }
}
