/*
 * Plays one course class as audio, with a seek bar, preview limits and completion dialogs, beside
 * a comments tab and a knowledge-points tab. initEvent reads the intent extras, builds the pager
 * and listeners and creates the player; setCourseDetail then picks the play mode and starts the
 * audio. The player's status callback starts and stops a 50 ms timer. Each tick moves the seek
 * bar, enforces the preview limit and sends progress over the study socket from time to time. The
 * static current field holds the last played second and goes back to the caller in a 999 result.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.CourseTalkFrm;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.KnowledgePointsFrm;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.utils.CustomerServiceHelper;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.gson.Gson;
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.model.SocketMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseAudioDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements CourseDetailView, CourseTalkFrm.CourseTalkFrmLintenter {

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.stl_fragment)
    SmartTabLayout smartTabLayout;
    /**
     * Tab titles handed to FragmentAdapter alongside the two fragments, so their order must match
     * the comments tab first and the knowledge-points tab second.
     */
    @BindArray(R.array.video_detail_tabs)
    String[] titles;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvProTime)
    TextView tvTimeStart;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.llEt)
    LinearLayout llEt;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_go_practice)
    TextView tv_go_practice;
    @BindView(R.id.tv_practice_title)
    TextView tv_practice_title;
    @BindView(R.id.ll_practice)
    LinearLayout llPractice;
    private CourseTalkFrm courseTalkFrm;
    private KnowledgePointsFrm knowledgePointsFrm;
    private String classId;
    private ClassVideoDetailBean classDetailInfo;
    /**
     * Mirrored to the presenter in onResume and onStop. It only turns false when the whole app
     * leaves the foreground, not when another activity of the app covers this one.
     */
    public boolean isForeground = false;
    private String sectionId;
    private CourseDetailInfo courseDetailInfo;
    private String subjectId;
    private SocketManagers socketManagers;
    /**
     * Last playback position in whole seconds, written by each timer tick. Being static, it
     * outlives this instance and is read by setClassVideoDetail, onDestroy and the back handlers
     * to decide on the preview dialogs and the 999 result.
     */
    public static int current;

    /**
     * Read from the intent. When true, onDestroy leaves the socket connected so the calling screen
     * can keep using it.
     */
    private boolean isConnect;
    private String socketUrl;
    public String status;
    public String isShowSign;
    private String playUrl;
    /**
     * Millisecond counter for the socket heartbeat. startTimer seeds it at 40000 so the first tick
     * already passes the 18000 threshold in handleAudioStatus.
     */
    private int playSecond;
    /**
     * Last status code from the AudioPlayUtil callback. Progress messages are only sent from the
     * timer while it equals 1.
     */
    private int playStatus;
    private ScheduledThreadPoolExecutor executor;
    /**
     * Set only by setPlayType. 2 blocks playback in initAudio and on the play button, 1 and 3 stop
     * at canPlayTime, and 0 is the only mode that shows the completion dialog.
     */
    private int playType;
    /**
     * Preview limit in seconds, compared against position / 1000. It keeps 60 unless setPlayType
     * parses auditionTimes, and falls back to 10 when that value is not a number.
     */
    private int canPlayTime = 60;
    /**
     * startTime and endTime hold seek endpoints in seconds. They are written by the seek bar and
     * the skip buttons but not read elsewhere in this class.
     */
    private long startTime;
    private long endTime;
    /**
     * Cached preview-ended dialog, so showStDialog re-shows one instance instead of stacking new
     * ones.
     */
    private Dialog dialogs;
    private AudioPlayUtil audioPlayUtil;
    float speedStr = 1; // 默认正常播放速度
    private boolean isExistPractice; // 是否存在当前课节的练习
    private CaseBean shareBean;

    /**
     * Carries the delayed stopLastVideo posts. onPause clears all of its callbacks, so a page
     * paused within four seconds of resuming skips the remaining posts.
     */
    private Handler handler = new Handler();
    public boolean isSt = false, isBfWc = false, isBuy = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_course_detail_audio;
    }


    @Override
    protected void initEvent() {
        // Resets the stored practice flag before this page reads its own isExistPractice extra.
        SPUtils.putBoolean("isExistPractice", false);
        tv_go_practice.setOnClickListener(view -> goPractice());
        CourseDetailAct.activityList.add(this);
        sendCloseSuperPlayerViewEvent();
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        status = getIntent().getStringExtra("status");
        isShowSign = getIntent().getStringExtra("isShowSign");
        classId = getIntent().getStringExtra("classId");
        sectionId = getIntent().getStringExtra("sectionId");
        isExistPractice = getIntent().getBooleanExtra("isExistPractice", false);
        isSt = getIntent().getBooleanExtra("isSt", false);
        isBfWc = getIntent().getBooleanExtra("isBfWc", false);
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        if (isExistPractice) {
            llPractice.setVisibility(View.VISIBLE);
        } else {
            llPractice.setVisibility(View.GONE);
        }
        // isSt is cleared right after the dialog so it is not reported back as still pending
        // unless set again later.
        if (isSt) {
            showStDialog();
            isSt = false;
        }
        if (isBfWc) showBfWcDialog();
        // The top spacer view is resized to the status bar height so the title row sits below it
        // with the light status bar mode.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);
        StatusBarUtil.setLightMode(this);

        List<Fragment> list = new ArrayList<>();
        courseTalkFrm = CourseTalkFrm.newInstance();
        knowledgePointsFrm = KnowledgePointsFrm.newInstance();
        list.add(courseTalkFrm);
        list.add(knowledgePointsFrm);
        vp.setAdapter(new FragmentAdapter(list, titles, getSupportFragmentManager()));
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the page count (2), so both fragments stay alive and keep their state
        // while swiping.
        vp.setOffscreenPageLimit(list.size());
        smartTabLayout.setMargin(20);
        smartTabLayout.setViewPager(vp);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // The comment input row and its divider belong to the comments tab only, so they
                // are hidden on the knowledge-points page.
                if (position == 0) {
                    llEt.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    llEt.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the max is set to the duration in ms when
                // the player prepares. For example, progress 125000 gives 125 s for the label.
                // This also fires when the timer calls setProgress, not only on user drags.
                int i = progress / 1000;
                tvTimeStart.setText(AudioPlayUtil.getDate(i));
                // Only playType 1 is checked here. Past the limit it shows the login or preview
                // dialog and pauses; otherwise the played second is reported to the presenter.
                if (seekBar.getProgress() / 1000 >= canPlayTime && playType == 1) {
                    playAt5Minutes();
                    audioPlayUtil.pause();
                } else {
                    getPresenter().setLookTimes("" + i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = getSeekTime(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With max equal to the duration, seconds / max * duration collapses back to
                // seconds. For example, progress 90000 of a 300000 max gives 90 / 300000 * 300000
                // = 90.
                int seconds = seekBar.getProgress() / 1000;
                float v = (float) seconds / seekBar.getMax();
                float v1 = audioPlayUtil.getDuration() * v;
                endTime = (long) v1;
                if (seekBar.getProgress() / 1000 >= canPlayTime && playType == 1) {
                    // A drag past the preview limit in mode 1 snaps the thumb back to the real
                    // playback position instead of seeking.
                    seekBar.setProgress(audioPlayUtil.getCurrentPosition());
                    playAt5Minutes();
                    audioPlayUtil.pause();
                } else {
                    audioPlayUtil.seekTo(seekBar.getProgress());
                }
            }
        });
        // socketUrl and the socket are only set for a logged-in user. sendMessage sends nothing
        // while they are null.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            socketUrl = Constants.getSocketBase() + "study/notice/"
                    + UserUtils.getInstance().getUserInfo().userId;
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
        }

        // The player must exist before setCourseDetail, because initAudio calls it. Both detail
        // beans must be read first, since setCourseDetail dereferences them without null checks.
        initPlayer();
        courseDetailInfo = (CourseDetailInfo) getIntent().getSerializableExtra("courseDetailInfo");
        classDetailInfo = (ClassVideoDetailBean) getIntent().getSerializableExtra("classDetailInfo");
        setCourseDetail();
        if (socketManagers != null) {
            socketManagers.setLintenter(new SocketManagers.okLintenter() {
                @Override
                public void OK(boolean isOk) {
                }
            });
        }
        // The listener is static on NetworkReceiver, so this page replaces whatever was set
        // before. onPause removes it when finishing.
        NetworkReceiver.setOnNetworkChangedListener(new NetworkReceiver.OnNetworkChangedListener() {
            @Override
            public void onNetworkChange(boolean isNetworkAvalible) {
                if (!isNetworkAvalible) {
                    audioPlayUtil.pause();
                    DialogUtil.showCourseDetailPhone("网路异常，请重试", "",
                            "取消", -1,
                            "刷新", R.mipmap.icon_net_refresh,
                            CourseAudioDetailAct.this,
                            new DialogUtil.OnClick<Boolean>() {
                                @Override
                                public void onClick(View view, Boolean aBoolean) {
                                    if (view.getId() == R.id.ll_confirm) {
                                        // Confirm rechecks connectivity. If still offline, it
                                        // calls onNetworkChange again to show the same dialog.
                                        boolean clickNetState = NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity());
                                        if (clickNetState) {
                                            audioPlayUtil.start();
                                        } else {
                                            onNetworkChange(NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity()));
                                        }
                                    } else {
                                        // Cancel leaves the page and posts event 1009 on EventBus
                                        // for other listeners.
                                        finish();
                                        EventBus.getDefault().post(new MessageEvent(1009));
                                    }
                                }
                            }, false);
                } else {
                    audioPlayUtil.start();
                }
            }
        });
    }

    private void initPlayer() {
        // Every status change passes through here. Statuses 0, 2 and 4 count as not playing for
        // the presenter, and isBfWc is cleared first so only those three leave it true.
        audioPlayUtil = new AudioPlayUtil((mediaPlayer, status) -> {
            playStatus = status;
            boolean isPlaying = (status != 0 && status != 2 && status != 4);
            getPresenter().setIsShow(isPlaying);
            isBfWc = false;
            switch (status) {
                case 0:
                case 2:
                    Log.i("terry", "播放暂停");
                    isBfWc = true;
                    // stopTimer(false) cancels the ticker. It also shows the completion dialog if
                    // the elapsed and total labels already match.
                    stopTimer(false);
                    if (ivPlay != null) ivPlay.setImageResource(R.mipmap.icon_i_pause_new);
                    if (socketManagers != null && socketManagers.isConnect) {
                        sendMessage(false);
                    }
                    break;
                case 4:
                    Log.i("terry", "播放完成");
                    isBfWc = true;
                    // stopTimer(true) sends a final socket message with ifFinish "1". The seek to
                    // the duration then parks the player at the end, so the labels and seek bar
                    // show full length.
                    stopTimer(true);
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.icon_i_pause_new);
                        audioPlayUtil.seekTo(audioPlayUtil.getDuration());
                    }
                    break;
                case 3:
                    Log.i("terry", "准备完成");
                    int duration = audioPlayUtil.getDuration();
                    // Setting the max to the duration in ms is what lets the seek bar progress and
                    // getCurrentPosition use the same unit throughout this class.
                    if (seekBar != null) seekBar.setMax(duration);
                    if (ivPlay != null) ivPlay.setImageResource(R.mipmap.icon_i_play_new);
                    String date = AudioPlayUtil.getDate(duration / 1000);
                    if (tvTotalTime != null) tvTotalTime.setText(date);
                    break;
                case 1:
                    Log.i("terry", "播放开始");
                    startTimer();
                    if (ivPlay != null) ivPlay.setImageResource(R.mipmap.icon_i_play_new);
                    break;
                default:
                    break;
            }
        });
    }

    public void showBfWcDialog() {
        Log.i("terry", "isBfWc:" + isBfWc + "___" + playType + "__" + endDialog);
        // Only playType 0 gets the end-of-playback dialog. Setting endDialog here keeps stopTimer
        // from opening a second one while this one is visible.
        if (isBfWc && playType == 0) {
            endDialog = true;
            if (isExistPractice) {
                DialogUtil.showCourseDetailPhone("课节视频已播放完成，\n是否前往练习任务？", "",
                        "重播", R.mipmap.icon_reset_play,
                        "练习", R.mipmap.icon_video_practice,
                        CourseAudioDetailAct.this,
                        new DialogUtil.OnClick<Boolean>() {
                            @Override
                            public void onClick(View view, Boolean aBoolean) {
                                if (view.getId() == R.id.ll_confirm) {
                                    goPractice();
                                } else {
                                    audioPlayUtil.seekTo(0);
                                    // Replay seeks to 0 and then goes through onClick for the play
                                    // button, so the timer and preview checks run the same way as
                                    // a user tap.
                                    ivPlay.performClick();
                                }
                                // endDialog is cleared 200 ms after a choice, so status callbacks
                                // triggered by that choice don't reopen the dialog at once.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        endDialog = false;
                                    }
                                }, 200);
                            }
                        }, false);
            } else {
                DialogUtil.showCourseDetailPhone("课节视频已播放完成", "",
                        "取消", -1,
                        "重播", R.mipmap.icon_reset_play,
                        CourseAudioDetailAct.this,
                        new DialogUtil.OnClick<Boolean>() {
                            @Override
                            public void onClick(View view, Boolean aBoolean) {
                                if (view.getId() == R.id.ll_confirm) {
                                    audioPlayUtil.seekTo(0);
                                    ivPlay.performClick();
                                } else {
                                    finish();
                                    EventBus.getDefault().post(
                                            new MessageEvent(1009));
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        endDialog = false;
                                    }
                                }, 200);
                            }
                        }, false);
            }
        }
    }

    /**
     * Suppresses repeat completion dialogs. It is set by showBfWcDialog and cleared after a choice
     * or when the play button restarts from the end.
     */
    boolean endDialog;

    public void setCourseDetail() {
        // initShareData runs before classId is reassigned below, so the share data uses the
        // classId from the intent extra.
        initShareData();
        classId = classDetailInfo.getClassId();
        subjectId = courseDetailInfo.getSubjectId();

        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            classDetailInfo.setSubjectId(subjectId);
            getPresenter().startStudyData(classDetailInfo, 1);
        }
        // Audio only loads when lookTimes is non-empty. Its value is passed as the start position,
        // and a non-numeric string would make parseInt throw.
        if (!TextUtils.isEmpty(classDetailInfo.getLookTimes()))
            initAudio(Integer.parseInt(classDetailInfo.getLookTimes()));
        tvTitle.setText(classDetailInfo.getClassName());
        // The knowledge-points fragment gets the class detail after a 500 ms delay, while the
        // comments fragment below is configured immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                knowledgePointsFrm.setVideoDetail(classDetailInfo);
            }
        }, 500);
        if ("1".equals(classDetailInfo.getIsComplete())) {
            tv_go_practice.setText("去复习");
            tv_practice_title.setText("你已完成本节练习");
        } else {
            tv_go_practice.setText("前往练习");
            tv_practice_title.setText("学习完成后，请完成本节课程练习哦~");
        }
        courseTalkFrm.setSubjectIdId(subjectId, classId, "1".equals(courseDetailInfo.getIsBuy()), true, "CLASS");
    }

    private void goPractice() {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        // isBuy comes only from the intent extra. Users who have not bought are routed to customer
        // service instead of the practice page.
        if (!isBuy) {
            CustomerServiceHelper.callCustomerService(this);
            return;
        }
        // Request code 123 makes onActivityResult reload the class detail, so the review or
        // practice labels update after returning.
        startActivityForResult(new Intent(this, WebsAct.class)
                .putExtra("type", 5)
                .putExtra("subjectId", subjectId)
                .putExtra("subjectClassId", classId), 123);
    }

    private void initAudio(int seekPosition) {
        setPlayType();
        // Builds a name from the subject, section and class ids plus ".mp4" and asks DownloadUtil
        // for a matching path. If it returns empty, the remote voicePath is played instead.
        String urlPath = subjectId + sectionId + classId + ".mp4";
        urlPath = DownloadUtil.ergodicIdUrl(urlPath, classDetailInfo.getVoicePath());
        if (!TextUtils.isEmpty(urlPath)) {
            playUrl = urlPath;
        } else {
            playUrl = classDetailInfo.getVoicePath();
        }
        // playType is recomputed just above, so a class that may not be played is never loaded
        // into the player.
        if (playType != 2)
            audioPlayUtil.play(playUrl, seekPosition);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Login or purchase state may have changed on another screen, such as the login page
        // opened from the preview dialog, so the play mode is re-derived.
        setPlayType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops pending stopLastVideo posts, and any other callbacks on this handler, before
        // pausing.
        handler.removeCallbacksAndMessages(null);
        if (audioPlayUtil != null) {
            audioPlayUtil.pause();
        }
        // Leaving: the network listener goes before the page below resumes and sets its own.
        if (isFinishing()) {
            NetworkReceiver.setOnNetworkChangedListener(null);
        }
    }

    @Override
    protected boolean mersiveStatusBarColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayUtil != null) {
            audioPlayUtil.stop();
            audioPlayUtil.release();
        }
        // The socket is only torn down when the caller did not pass isConnect as true.
        if (socketManagers != null && !isConnect) {
            socketManagers.disConnected(socketUrl);
        }
        // The result is only set here when some progress was recorded. Back and the close buttons
        // set it unconditionally.
        if (current != 0) {
            Intent intent = getIntent();
            intent.putExtra("current", current);
            intent.putExtra("isPlaying", audioPlayUtil.isPlaying());
            intent.putExtra("isSt", isSt);
            setResult(999, intent);
        }
        getPresenter().stopTimer();
        getPresenter().noticeStartEnd(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so auto-repeat does not finish the
        // page twice. The caller receives current, isPlaying and isSt.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = getIntent();
            intent.putExtra("current", current);
            intent.putExtra("isPlaying", audioPlayUtil.isPlaying());
            intent.putExtra("isSt", isSt);
            setResult(999, intent);
            finish();
            return true;
        }
        return false;
    }

    private void setPlayType() {
        // Both branches read isAudition first. For a signed-in user, purchase only matters when
        // the class has neither preview value, and it then gives unrestricted mode 0.
        if (!UserUtils.getInstance().isLogin()) {
            if ("1".equals(classDetailInfo.getIsAudition())) { // 能试听
                // A guest on a previewable class gets mode 1, which keeps the existing canPlayTime
                // (60 by default).
                playType = 1;
            } else if ("3".equals(classDetailInfo.getIsAudition())) { // 能试听指定时长
                playType = 3;
                try {
                    canPlayTime = Integer.parseInt(classDetailInfo.getAuditionTimes());
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                    canPlayTime = 10;
                }
            } else { // 不能试听
                playType = 2;
            }
        } else {
            if ("1".equals(classDetailInfo.getIsAudition())) { // 能试听
                // A signed-in user on a class previewable in full gets unrestricted mode 0, with
                // no limit check.
                playType = 0;
            } else if ("3".equals(classDetailInfo.getIsAudition())) { // 能试听指定时长
                playType = 3;
                try {
                    canPlayTime = Integer.parseInt(classDetailInfo.getAuditionTimes());
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                    canPlayTime = 10;
                }
            } else if ("1".equals(courseDetailInfo.getIsBuy())) { // 已经购买
                playType = 0;
            } else { // 不能试听
                playType = 2;
            }
        }
    }

    @Override
    public void setClassVideoDetail(ClassVideoDetailBean dataBean) {
        // Called with refreshed class data, for instance after the request sent from
        // onActivityResult. A signed-in user whose isBuy is "0" sees the preview-ended dialog only
        // when the class allows some preview and 60 or more seconds were played.
        if (UserUtils.getInstance().isLogin()) {
            int progressValue = -1;
            switch (dataBean.isBuy) {
                case "0":
                    progressValue = 0;
                    break;
                case "1":
                    progressValue = 1;
                    break;
                default:
                    break;
            }
            if (progressValue == 0 && !"0".equals(dataBean.getIsAudition()) && current >= 60)
                showStDialog();
        } else if (current >= 60) {
            playAt5Minutes();
        }
        if ("1".equals(dataBean.getIsComplete())) {
            tv_go_practice.setText("去复习");
            tv_practice_title.setText("你已完成本节练习");
        } else {
            tv_go_practice.setText("前往练习");
            tv_practice_title.setText("学习完成后，请完成本节课程练习哦~");
        }
    }

    @OnClick({R.id.ivPlay, R.id.iv_beisu, R.id.iv_fast_rewind, R.id.iv_fast_forward,
            R.id.etComment, R.id.ivExpression})
    public void onClick(View view) {
        if (view.getId() == R.id.ivPlay) {
            // At the end, the thumb sits at max, so the tap restarts from 0 and clears both
            // completion flags, letting the dialog appear again next time.
            if (seekBar.getProgress() == seekBar.getMax()) {
                audioPlayUtil.seekTo(0);
                isBfWc = false;
                endDialog = false;
            }
            // Event 1007 is also what stopLastVideo posts after resume.
            EventBus.getDefault().post(new MessageEvent(1007));
            if (audioPlayUtil.isPlaying()) {
                audioPlayUtil.pause();
                stopTimer(false);
            } else {
                startTimer();
                // In mode 1, a position already past the limit makes the tap go through
                // play(playUrl) instead of resuming in place.
                if (playType == 1 && audioPlayUtil.getCurrentPosition() / 1000 >= canPlayTime) {
                    audioPlayUtil.play(playUrl);
                } else if (playType == 2) {
                    ToastUtils.showToast("当前不可播放");
                } else {
                    audioPlayUtil.start();
                }
            }
        } else if (view.getId() == R.id.iv_beisu) {
            // Changing speed before preparation has finished is refused with a toast.
            if (!audioPlayUtil.getPrepareComplete()) {
                ToastUtils.showToast("音频暂未加载完毕，不可设置倍速播放");
                return;
            }
            DialogUtil.playSpeed(this, new DialogUtil.OnClick<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view, String s) {
                    // The selected string is stored as the new default for the next dialog,
                    // applied to the player and sent to the presenter.
                    speedStr = Float.parseFloat(s);
                    audioPlayUtil.setPlaySpeed(Float.parseFloat(s));
                    getPresenter().setPlaybackSpeed(s);
                }
            }, speedStr);
        } else if (view.getId() == R.id.iv_fast_rewind) {
            startTime = getSeekTime(seekBar);
            audioPlayUtil.forward( 15);
            startTimer();
            // Clamped at 0. For example, startTime 10 gives endTime 0 instead of -5.
            if (startTime - 15 < 0)
                endTime = 0;
            else {
                endTime = startTime - 15;
            }
        } else if (view.getId() == R.id.iv_fast_forward) {
            startTime = getSeekTime(seekBar);
            audioPlayUtil.backward(15);
            // When 15 s or less remain, playback jumps straight to the duration so the end is
            // reached cleanly.
            if (audioPlayUtil.getDuration() - audioPlayUtil.getCurrentPosition() <= 15 * 1000) {
                audioPlayUtil.seekTo(audioPlayUtil.getDuration());
            }
            startTimer();
            endTime = startTime + 15;
            // Clamped to the duration in seconds. For example, a 200000 ms track with startTime
            // 190 gives 205, which becomes 200.
            if (endTime > (audioPlayUtil.getDuration() / 1000))
                endTime = (long) (audioPlayUtil.getDuration() / 1000);
        } else if (view.getId() == R.id.tvShareNum) {
        } else if (view.getId() == R.id.etComment) {
            courseTalkFrm.showCommentDialog(false);
        } else if (view.getId() == R.id.ivExpression) {
            courseTalkFrm.showCommentDialog(true);
        } else {
            if (!UserUtils.getInstance().isLogin()) {
                App.getAppContext().skipToLogin();
                return;
            }
        }
    }

    private long getSeekTime(SeekBar seekBar) {
        // Since the max equals the duration, the result is progress in seconds. For example,
        // 300000 * (150000 / 1000 / 300000) = 150.
        return (long) (audioPlayUtil.getDuration() * (((float) seekBar.getProgress()) / 1000 / seekBar.getMax()));
    }

    @OnClick({R.id.ivBack, R.id.ivReqturn})
    public void onClick() {
        Intent intent = getIntent();
        intent.putExtra("current", current);
        intent.putExtra("isPlaying", audioPlayUtil.isPlaying());
        intent.putExtra("isSt", isSt);
        setResult(999, intent);
        finish();
    }

    private void startTimer() {
        // Cancels any running ticker first, so at most one executor updates the UI at a time.
        stopTimer(false);
        playSecond = 40000;
        executor = new ScheduledThreadPoolExecutor(1);
        // The pool thread only schedules; each tick hops to the UI thread because views and the
        // player are touched in handleAudioStatus.
        executor.scheduleAtFixedRate(
                () -> {
                    // 切回UI线程刷新播放进度
                    runOnUiThread(() -> handleAudioStatus());
                }, 0, 50, TimeUnit.MILLISECONDS);
    }

    private void handleAudioStatus() {
        int playTime = audioPlayUtil.getCurrentPosition();
        // Advances by the tick period. With the seed of 40000, the first tick while playing sends
        // a message, and then one is sent every 18000 / 50 = 360 ticks, or about 18 s.
        playSecond += 50;
        current = playTime / 1000;
        // Past the limit in modes 1 and 3, the tick only refreshes the position. It pauses with
        // the dialog when isBuy is "0", and returns before the heartbeat and end checks.
        if (current >= canPlayTime && (playType == 1 || playType == 3)) { // 试听指定时间，且播放至试听秒数停止播放
            if (tvTimeStart == null) return;
            tvTimeStart.setText(AudioPlayUtil.getDate(current));
            seekBar.setProgress(playTime);
            if ("0".equals(courseDetailInfo.getIsBuy())) { // 用户还没购买
                playAt5Minutes();
                audioPlayUtil.pause();
            }
            return;
        }
        if (playSecond >= 18000 && playStatus == 1) {
            sendMessage(false);
            playSecond = 0;
        }
        // Reaching the duration pins the bar at max, pauses and seeks to the end, mirroring the
        // completed status handler.
        if (playTime >= audioPlayUtil.getDuration()) {
            if (tvTimeStart != null)
                tvTimeStart.setText(AudioPlayUtil.getDate(audioPlayUtil.getDuration() / 1000));
            seekBar.setProgress(seekBar.getMax());
            audioPlayUtil.pause();
            audioPlayUtil.seekTo(audioPlayUtil.getDuration());
            ivPlay.setImageResource(R.mipmap.icon_i_pause_new);
        } else {
            // Labels and progress only update while the time label is still bound.
            if (tvTimeStart != null) {
                tvTimeStart.setText(AudioPlayUtil.getDate(current));
                seekBar.setProgress(playTime);
            }
        }
    }

    private void sendMessage(boolean isEnd) {
        if (socketManagers != null && socketUrl != null) {
            SocketMessageBean bean = new SocketMessageBean();
            bean.code = "0";
            bean.type = "SUBJECT";
            bean.otherId = classId;
            bean.subjectId = subjectId;
            bean.ifFinish = isEnd ? "1" : "0";
            // No message is sent until at least one second has been played.
            if (current == 0) return;
            bean.lookTimes = current + "";
            // lookTimes is whole seconds and playbackSpeed is the player's current rate, both
            // serialized as strings into the Gson JSON.
            bean.playbackSpeed = String.valueOf(audioPlayUtil.getSpeed());
            String json = new Gson().toJson(bean);
            socketManagers.sendMessage(json, socketUrl);
        }
    }

    public void stopTimer(boolean isEnd) {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        // Only the completion path passes true, which adds the final ifFinish "1" message.
        if (isEnd) sendMessage(true);
        if (tvTimeStart != null && tvTotalTime != null) {
            // Equal label texts mean elapsed time has reached the total. That is the trigger for
            // the completion dialog, which additionally needs isBfWc and playType 0.
            if (tvTimeStart.getText().toString().equals(tvTotalTime.getText().toString())) {
                Log.i("terry", "endDialog:" + endDialog);
                if (!endDialog) showBfWcDialog();
            }

        }
    }

    public void playAt5Minutes() {
        //判断是否登录
        if (!UserUtils.getInstance().isLogin()) {//未登录
            // Both branches bail out on a rapid repeat call, because this method is reached from
            // every seek bar event and timer tick past the limit.
            if (Utils.isFastDoubleClick()) { //多次点击
                return;
            }
            // Integer division gives whole minutes. For example, canPlayTime 60 shows 1, and 90
            // also shows 1.
            DialogUtil.showCourseDetailPhone("非登录用户只可试听前" + canPlayTime / 60 + "分钟" + "音频，是否前往登录？", "",
                    "重播", R.mipmap.icon_reset_play,
                    "去登录", -1,
                    this, new DialogUtil.OnClick<Boolean>() {
                        @Override
                        public void onClick(View view, Boolean aBoolean) {
                            if (view.getId() == R.id.ll_confirm) {
                                // Login is started with request code 123, so returning reloads the
                                // class detail and onRestart recomputes the play mode.
                                startActivityForResult(new Intent(CourseAudioDetailAct.this, LoginActivity.class), 123);
                            } else {
                                audioPlayUtil.seekTo(0);
                                ivPlay.performClick();
                            }
                        }
                    }, false);

        } else {
            if (Utils.isFastDoubleClick()) { //多次点击
                return;
            }
            showStDialog();
        }
    }

    /**
     * 试听
     */
    public void showStDialog() {
        // An existing dialog is only re-shown if it is hidden, so repeated triggers never open
        // duplicates.
        if (dialogs != null) {
            if (!dialogs.isShowing()) dialogs.show();
        } else {
            dialogs = DialogUtil.showCourseDetailPhones("试听已结束\n有任何问题可以咨询您企业的客户经理或客服 13800000000",
                    "", "重播", R.mipmap.icon_reset_play,
                    "拨打", R.mipmap.icon_phone_dialog,
                    CourseAudioDetailAct.this, new DialogUtil.OnClick<Boolean>() {
                        @Override
                        public void onClick(View view, Boolean aBoolean) {
                            if (view.getId() == R.id.ll_confirm) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:13800000000");
                                intent.setData(data);
                                startActivity(intent);
                                // Dialing clears isSt and sets current to 1, which is non-zero, so
                                // onDestroy still returns a result.
                                isSt = false;
                                current = 1;
                            } else {
                                audioPlayUtil.seekTo(0);
                                ivPlay.performClick();
                            }
                        }
                    }, true);
        }
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * The view callbacks with empty bodies have no effect on this page.
     */
    @Override
    public void setCourseDetail(CourseDetailInfo courseDetail) {

    }

    @Override
    public void setCourseDetail(CourseDetailBean courseDetail) {

    }

    @Override
    public void okCollect(boolean isCollection) {

    }


    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void okGetMail() {

    }

    public void initShareData() {
        // Share data is filled in pieces. The QR code and both images arrive through async
        // callbacks, so those shareBean fields stay unset until each load completes.
        shareBean = new CaseBean(classId, courseDetailInfo.getSubjectName(),
                "", "");
        shareBean.miniShareImageUrl = courseDetailInfo.getSubjectImageMiniShare();
        JSONObject jsonObject = new JSONObject();
        try {
            // jsonParam is only set when all three puts succeed. The QR request then uses it.
            jsonObject.put("scene", "seriesId=" + classId);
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
        // The avatar is only fetched for a signed-in user with a non-empty headImage.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().
                getUserInfo().headImage)) {
            Glide.with(App.getAppContext()).asBitmap()
                    .load(UserUtils.getInstance().getUserInfo().headImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            shareBean.userHeadImage = resource;
                        }
                    });
        }
        Glide.with(App.getAppContext()).asBitmap().
                load(courseDetailInfo.getSubjectImageMiniShare())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        shareBean.miniShareImage = resource;
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The foreground flag is only cleared when the whole app goes to the background, not when
        // another activity of this app covers this one.
        if (!AppUtils.isAppOnForeground(this)) {
            isForeground = false;
            getPresenter().setIsForeground(isForeground);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After coming back to the foreground, a player that reports playing is re-seeked to its
        // own position and started again.
        if (!isForeground) {
            isForeground = true;
            getPresenter().setIsForeground(isForeground);
            if (audioPlayUtil != null) {
                if (audioPlayUtil.isPlaying()) {
                    audioPlayUtil.seekTo(audioPlayUtil.getCurrentPosition());
                    audioPlayUtil.start();
                }
            }
        }
        // Static flag on the presenter class, shared by every presenter instance.
        CourseDetailPresenter.isAudio = 1;
        // Event 1007 is posted twice, at 2 s and 4 s after resume. onPause cancels whichever has
        // not fired yet.
        stopLastVideo(2000);
        stopLastVideo(4000);
    }

    private void stopLastVideo(int time){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(1007));
            }
        }, time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // Request code 188 carries a picked photo to the comments fragment.
                courseTalkFrm.updatePhoto(data);
                break;
            case 123:
                // Request code 123 (practice or login) reloads class detail only when a classId is
                // known.
                if (!TextUtils.isEmpty(classId))
                    getPresenter().getCourseClassDetail(classId);
                break;
            default:
                break;
        }
    }

    @Override
    public void okSkip() {
        // Same start or end notice with argument 1 that onDestroy sends.
        getPresenter().noticeStartEnd(1);
    }
}
