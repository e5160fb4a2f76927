/*
 * Plays one course's audio on a detail screen that also hosts synopsis, catalog and student tabs,
 * a seek bar, speed control, and collect, share and study-material actions. initEvent builds the
 * tabs and listeners, creates the player in initPlayer, then loads the saved course into
 * setCourseDetail, which picks a play mode in setPlayType and starts playback. The player's status
 * callback starts or stops a 50 ms ticker; each tick runs handleAudioStatus, which moves the seek
 * bar, cuts off trial listening at canPlayTime seconds and sends progress over the study socket.
 * The static current carries the last played second back to the caller when the screen is
 * destroyed.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.gson.Gson;
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.model.SocketMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the student tab's listener, so presenter callbacks
 * (setCourseDetail, okCollect, okGetMail) and okSkip arrive here.
 */
public class CourseAudioDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements CourseDetailView, CourseStudentFrm.CourseStudentFrmLintenter {
    /**
     * Last played position in whole seconds, written by handleAudioStatus; it is static, so every
     * instance shares it. It goes into socket messages and, when nonzero, is returned as the
     * "current" extra with result code 999 in onDestroy.
     */
    public static int current = 0;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindArray(R.array.course_detail)
    String[] titles;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDownloadName)
    TextView tvDownloadName;
    @BindView(R.id.llStudy)
    LinearLayout llStudy;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvProTime)
    TextView tvTimeStart;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.llEt)
    LinearLayout llEt;
    @BindView(R.id.tv_course_section_course_detail_audio)
    TextView tv_course_section_course_detail_audio;
    @BindView(R.id.tv_expert_teacher_name_audio)
    TextView tv_expert_teacher_name_audio;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    /**
     * Set by onStop and onResume and forwarded to the presenter; onResume restarts playback only
     * while it is false, which includes the first resume.
     */
    public boolean isForeground = false;

    /**
     * 播放状态
     */
    private int playStatus;
    /**
     * 音频链接
     */
    private String playUrl;
    /**
     * 课程对象
     */
    private CourseDetailBean courseDetail;
    /**
     * 课程大纲
     */
    private CourseSynopsisFrm synopsisFrm;
    /**
     * 课程目录
     */
    private CourseCatalogFrm catalogFrm;
    /**
     * 课程学员
     */
    private CourseStudentFrm studentFrm;
    /**
     * 1--未登录试听  2--不可播放  3--限时试听  0--默认
     */
    private int playType;
    /**
     * Seconds of trial listening allowed, 60 by default and replaced from auditionTimes when
     * isAudition is "3"; the logged-out prompt shows it as whole minutes.
     */
    private int canPlayTime = 60;
    private Dialog getStudyMeansDialog;
    /**
     * Single-thread ticker owned by startTimer and stopTimer; startTimer always stops the old one
     * first, so at most one runs.
     */
    private ScheduledThreadPoolExecutor executor;
    /**
     * Milliseconds counter raised by 50 each tick; reaching 18000 while playing sends a progress
     * message and resets it to 0.
     */
    private int playSecond;
    private CaseBean shareBean;
    /**
     * Read from the intent; when true, onDestroy leaves the socket connected.
     */
    private boolean isConnect;
    private SocketManagers socketManagers;
    private String socketUrl;
    private String subjectClassId;
    private String subjectId;

    private AudioPlayUtil audioPlayUtil;
    private TipsDialog dialog;
    public String isShowSign;
    public String status;

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void initEvent() {
        // Registers this screen in CourseDetailAct's shared activity list.
        CourseDetailAct.activityList.add(this);
        sendCloseSuperPlayerViewEvent();
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        status = getIntent().getStringExtra("status");
        isShowSign = getIntent().getStringExtra("isShowSign");
        // Sizes the top spacer view to the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);
        synopsisFrm = CourseSynopsisFrm.newInstance();
        catalogFrm = CourseCatalogFrm.newInstance();
        studentFrm = CourseStudentFrm.newInstance();
        studentFrm.setCourseStudentFrmLintenter(this);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(synopsisFrm);
        fragmentList.add(catalogFrm);
        fragmentList.add(studentFrm);
        vp.setAdapter(new FragmentAdapter(fragmentList, getSupportFragmentManager()));
        myNv.setTitles(new ArrayList<>(Arrays.asList(titles)), null, vp);
        myNv.setRegularSelected(1);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the third tab, the students page, shows the comment input bar.
                if (i == 2) {
                    llEt.setVisibility(View.VISIBLE);
                } else {
                    llEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because case 3 of the player callback sets the seek
                // bar max to the duration in ms; 75000 is shown as 75 seconds.
                tvTimeStart.setText(AudioPlayUtil.getDate(progress / 1000));
                // Logged-out trial (playType 1) stops at the limit and shows the prompt; any other
                // position is reported to the presenter in seconds.
                if (seekBar.getProgress() / 1000 >= canPlayTime && playType == 1) {
                    playAt5Minutes();
                    audioPlayUtil.pause();
                } else {
                    getPresenter().setLookTimes(progress / 1000 + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Remembers the position before the drag so the seek can be reported as a
                // start/end pair.
                startTime = getSeekTime(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With max equal to the duration in ms, progress/1000 divided by max times
                // duration gives seconds: 150000 of 300000 becomes 150/300000 × 300000 = 150.
                int progress = seekBar.getProgress() / 1000;
                float r = (float) progress / seekBar.getMax();
                float rturn = (float) (audioPlayUtil.getDuration() * r);
                endTime = (long) rturn;
                // Only logged-in users report the seek range to the presenter.
                if (UserUtils.getInstance().isLogin()) {
                    ((CourseDetailPresenter) presenter).noticeSeekPull(courseDetail.subjectClassId, startTime + "", endTime + "");
                }
                // Past the trial limit, the bar snaps back to the real play position instead of
                // seeking.
                if (seekBar.getProgress() / 1000 >= canPlayTime && playType == 1) {
                    seekBar.setProgress(audioPlayUtil.getCurrentPosition());
                    playAt5Minutes();
                    audioPlayUtil.pause();
                } else {
                    audioPlayUtil.seekTo(seekBar.getProgress());
                }
            }
        });
        // The study socket exists only for a logged-in user and is keyed by the user id;
        // sendMessage does nothing without it.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            socketUrl = "wss://websocket.example/study/notice/" + UserUtils.getInstance().getUserInfo().userId;
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
        }
        // Must run before setCourseDetail, because initAudio calls play on the player created
        // here.
        initPlayer();
        //获取课程对象数据
        setCourseDetail(JSONUtils.fromJson(SPUtils.getString("courseDetail"), CourseDetailBean.class));
        if (socketManagers != null) {
            socketManagers.setLintenter(new SocketManagers.okLintenter() {
                @Override
                public void OK(boolean isOk) {
                }
            });
        }
        tvShareNum.setVisibility(View.VISIBLE);
    }

    /**
     * Current playback rate, 1 meaning normal; it is passed back to the speed dialog as the
     * preselected value.
     */
    float speedStr = 1;

    private void initPlayer() {
        // Status codes from AudioPlayUtil: 0 and 2 stop the ticker and send an unfinished message,
        // 1 starts the ticker, 3 sets up duration display, 4 stops with a finished message.
        audioPlayUtil = new AudioPlayUtil((mp, status) -> {
            playStatus = status;
            // The presenter is told to show (true) only for statuses 1 and 3.
            getPresenter().setIsShow(status == 0 || status == 2 || status == 4 ? false : true);
            switch (status) {
                case 0:
                case 2:
                    stopTimer(false);
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.icon_i_pause);
                    }
                    // On pause or stop, progress is flushed only while the socket reports itself
                    // connected.
                    if (socketManagers != null && socketManagers.isConnect) {
                        sendMessage(false);
                    }
                    break;
                case 1:
                    startTimer();
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.icon_i_play);
                    }
                    break;
                case 3:
                    // The duration in ms becomes the seek bar max, which makes every later
                    // progress value a millisecond position.
                    long duration = audioPlayUtil.getDuration();//音频总时间
                    if (seekBar != null) seekBar.setMax((int) duration);
                    if (ivPlay != null) ivPlay.setImageResource(R.mipmap.icon_i_play);
                    String date = AudioPlayUtil.getDate((int) (duration / 1000));
                    if (tvTotalTime != null) tvTotalTime.setText(date);


                    break;
                case 4:
                    // stopTimer(true) sends a message with ifFinish "1".
                    stopTimer(true);
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.icon_i_pause);
                        // Parks the player at its end so the next play tap sees progress equal to
                        // max and rewinds to 0.
                        audioPlayUtil.seekTo((int) audioPlayUtil.getDuration());
                    }

                    break;
            }
        });
    }

    /**
     * 根据数据初始化界面
     */
    @Override
    public void setCourseDetail(CourseDetailBean courseDetail) {
        // Order matters: initShareData reads this field, and initAudio sets playType before the
        // catalog tab receives playType == 0.
        this.courseDetail = courseDetail;
        initShareData();
        // Study tracking starts only for a logged-in user.
        if (UserUtils.getInstance().getUserInfo() != null && UserUtils.getInstance().isLogin()) {
            getPresenter().startStudyData(courseDetail, 1);
        }
        subjectClassId = courseDetail.subjectClassId;
        subjectId = courseDetail.subjectId;
        // Starts playback at the saved position lookTimes.
        initAudio(courseDetail.getLookTimes());
        tvTitle.setText(courseDetail.name);
        tvPeopleNum.setText(String.format("%s人", courseDetail.views));
        tvStartTime.setText(String.format("%s", courseDetail.startDate));
        tvDownloadName.setText(String.format("%s.rar", courseDetail.name));
        synopsisFrm.setCourseDetail(courseDetail);
        catalogFrm.setSubjectIdId(courseDetail.subjectId, courseDetail.subjectClassId, true, courseDetail.isBuy(), playType == 0);
        studentFrm.setSubjectIdId(courseDetail.subjectId, courseDetail.isBuy());
        // Empty section or class counts are shown as 0.
        tv_course_section_course_detail_audio.setText(String.format("共%s章·%s节课", TextUtils.isEmpty(courseDetail.subjectSectionCount) ? 0 : courseDetail.subjectSectionCount, TextUtils.isEmpty(courseDetail.subjectClassCount) ? 0 : courseDetail.subjectClassCount));
        // The star is selected when ifCollect is "1".
        tvStarNum.setSelected("1".equals(courseDetail.ifCollect));
        llStudy.setVisibility(TextUtils.isEmpty(courseDetail.studyPath) ? View.GONE : View.VISIBLE);
        GlideUtils.setUpAHeadDefaultImage(ivCover, courseDetail.voiceImage);
        // Joins expert names with "、" and drops the trailing one, so names A and B give "A、B".
        if (courseDetail.experts != null && courseDetail.experts.size() > 0) {
            StringBuilder expertsName = new StringBuilder();
            for (ExpertBean expertBean : courseDetail.experts) {
                expertsName.append(expertBean.expertName).append("、");
            }
            tv_expert_teacher_name_audio.setText(expertsName.substring(0, expertsName.length() - 1));
        }
    }

    private void initAudio(int lookTimes) {
        setPlayType();
        // Looks for a downloaded copy named subjectId + subjectSectionId + subjectClassId +
        // ".mp4"; a non-empty result is played instead of voicePath.
        String localUrl = DownloadUtil.ergodicIdUrl(courseDetail.subjectId + courseDetail.subjectSectionId + courseDetail.subjectClassId + ".mp4", courseDetail.voicePath);
        if (!TextUtils.isEmpty(localUrl)) {
            playUrl = localUrl;
        } else {
            playUrl = courseDetail.voicePath;
        }
        // Mode 2 leaves the player idle; the play button then shows a toast.
        if (playType != 2) {
            audioPlayUtil.play(playUrl, lookTimes);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes the play mode from the current login state when the screen returns from the
        // background.
        setPlayType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending stopLastVideo posts and other messages on this handler.
        handler.removeCallbacksAndMessages(null);
        if (audioPlayUtil != null) {
            audioPlayUtil.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayUtil != null) {
            audioPlayUtil.stop();
        }
        // Disconnects only sockets this screen did not receive as already connected.
        if (socketManagers != null && !isConnect) {
            socketManagers.disConnected(socketUrl);
        }
        if (current != 0) {
            Intent intent1 = getIntent();
            intent1.putExtra("current", current);
            setResult(999, intent1);
        }
        // Stops the presenter's own timer and sends noticeStartEnd(1).
        getPresenter().stopTimer();
        getPresenter().noticeStartEnd(1);
    }

    /**
     * Decision table: isStart "0" gives 2; logged out, isAudition "1" gives 1, "3" gives 3, else
     * 2; logged in, "1" gives 0, "3" gives 3, else 0 only if ifBuy is "1" and subjectSectionLock
     * is "0", otherwise 2.
     */
    private void setPlayType() {
        boolean login = UserUtils.getInstance().isLogin();
        if ("0".equals(courseDetail.isStart)) {
            playType = 2;
        } else if (!login) {
            if ("1".equals(courseDetail.isAudition)) {
                playType = 1;
            } else if ("3".equals(courseDetail.isAudition)) {
                playType = 3;
                // Falls back to 10 seconds when auditionTimes does not parse, null included, since
                // parseInt(null) throws NumberFormatException; "120" gives 120.
                int time = 10;
                try {
                    time = Integer.parseInt(courseDetail.auditionTimes);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                canPlayTime = time;
            } else {
                playType = 2;
            }
        } else {
            if ("1".equals(courseDetail.isAudition)) {
                playType = 0;
            } else if ("3".equals(courseDetail.isAudition)) {
                playType = 3;
                int time = 10;
                try {
                    time = Integer.parseInt(courseDetail.auditionTimes);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                canPlayTime = time;
            } else {
                if ("1".equals(courseDetail.ifBuy) && "0".equals(courseDetail.subjectSectionLock)) {
                    playType = 0;
                } else {
                    playType = 2;
                }
            }
        }
    }

    @Override
    public void setCourseCatalog(CourseCatalogBean catalog) {

    }

    /**
     * 收藏回调
     */
    @Override
    public void okCollect(boolean ifCollect) {
        tvStarNum.setSelected(ifCollect);
    }

    @Override
    public void okGetMail() {
        // The study-material dialog is closed once the presenter confirms the email request.
        if (getStudyMeansDialog != null) {
            getStudyMeansDialog.dismiss();
        }
    }

    /**
     * The play, speed, seek, share and comment ids are handled without login; collect and receive
     * need a logged-in user.
     */
    @OnClick({R.id.ivPlay, R.id.tvSpeed, R.id.iv_beisu, R.id.iv_fast_rewind, R.id.iv_fast_forward, R.id.tvStarNum, R.id.tvReceive, R.id.tvShareNum, R.id.ivExpression, R.id.etComment})
    public void onClick(View view) {
        if (view.getId() == R.id.ivPlay) {
            // At the end of the track the play tap rewinds to 0 first.
            if (seekBar.getProgress() == seekBar.getMax()) {
                audioPlayUtil.seekTo(0);
            }
            // Posts MessageEvent 1007, the same event stopLastVideo sends.
            EventBus.getDefault().post(new MessageEvent(1007));
            if (audioPlayUtil.isPlaying()) {
                audioPlayUtil.pause();
                stopTimer(false);
            } else {
                startTimer();
                //当前为试看听，但试看听时长小于播放时长
                if (playType == 1 && audioPlayUtil.getCurrentPosition() / 1000 >= canPlayTime) {
                    audioPlayUtil.play(playUrl);
                } else {//正常播放
                    // startTimer has already run at this point, so mode 2 still starts the ticker
                    // although only a toast is shown.
                    if (playType == 2) {
                        ToastUtils.showToast("当前不可播放");
                    } else {
                        audioPlayUtil.start();
                    }
                }
            }
            return;
        } else if (view.getId() == R.id.tvSpeed || view.getId() == R.id.iv_beisu) {

            // Speed can only be changed after the player reports preparation complete.
            if (!audioPlayUtil.getPrepareComplete()) {
                ToastUtils.showToast("音频暂未加载完毕，不可设置倍速播放");
                return;
            }

            DialogUtil.playSpeed(this, new DialogUtil.OnClick<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view, String data) {
                    // The chosen value is parsed as a float; 1 is labelled "正常速度", anything else
                    // shows the number, e.g. "1.5".
                    speedStr = Float.parseFloat(data);
                    audioPlayUtil.setPlaySpeed(Float.parseFloat(data));
                    String str = speedStr + "";
                    if (speedStr == 1) {
                        str = "正常速度";
                    }
                    tvSpeed.setText(str);
                    getPresenter().setPlaybackSpeed(data);
                }
            }, speedStr);
            return;
        } else if (view.getId() == R.id.iv_fast_rewind) {
            // Reports a 15-second jump back clamped at 0: start 40 gives end 25, start 10 gives
            // end 0.
            startTime = getSeekTime(seekBar);
            audioPlayUtil.forward(15);
            startTimer();
            if (startTime - 15 < 0) {
                endTime = 0;
            } else {
                endTime = startTime - 15;
            }
            if (UserUtils.getInstance().isLogin()) {
                presenter.noticeSeekPull(courseDetail.subjectClassId, startTime + "", endTime + "");
            }
            return;
        } else if (view.getId() == R.id.iv_fast_forward) {
            startTime = getSeekTime(seekBar);
            audioPlayUtil.backward(15);
            // Within the last 15 seconds, the player is pinned to its end.
            if (audioPlayUtil.getDuration() - audioPlayUtil.getCurrentPosition() <= 15 * 1000) {
                audioPlayUtil.seekTo((int) audioPlayUtil.getDuration());
            }
            startTimer();
            // Reports a 15-second jump forward clamped to the duration: start 290 with a 300000 ms
            // track gives end 300.
            endTime = startTime + 15;
            if (endTime > audioPlayUtil.getDuration() / 1000) {
                endTime = audioPlayUtil.getDuration() / 1000;
            }
            if (UserUtils.getInstance().isLogin()) {
                presenter.noticeSeekPull(courseDetail.subjectClassId, startTime + "", endTime + "");
            }
            return;
        } else if (view.getId() == R.id.tvShareNum) {
            DialogUtil.shareCourse(this, shareBean, courseDetail);
            return;
        } else if (view.getId() == R.id.etComment) {
            studentFrm.showCommentDialog(false);
            return;
        } else if (view.getId() == R.id.ivExpression) {
            studentFrm.showCommentDialog(true);
            return;
        }

        // Everything below needs login; otherwise the app's login screen opens.
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.tvStarNum: {
                if (courseDetail == null) {
                    return;
                }
                getPresenter().collect(courseDetail.subjectId, courseDetail.subjectClassId, !tvStarNum.isSelected());
                break;
            }
            case R.id.tvReceive: {
                // A course not yet bought dials the service line instead of sending materials.
                if (!courseDetail.isBuy()) {//添加客服
                    H.callPhone("13800000000", true, this);
                } else {
                    UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                    // Without a saved email the dialog collects one before requesting; otherwise
                    // the request goes out at once.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.email)) {
                        getStudyMeansDialog = DialogUtil.getStudyMeansDialog(this, (view1, data) -> getPresenter().getSubjectEmail(courseDetail.subjectId));
                    } else {
                        getPresenter().getSubjectEmail(courseDetail.subjectId);
                    }
                }
                break;
            }

        }
    }

    private long startTime;
    private long endTime;

    /**
     * Same ratio as onStopTrackingTouch: seconds, as long as max equals the duration in ms.
     */
    private long getSeekTime(SeekBar bar) {
        float progress = bar.getProgress() / 1000f;
        float r = progress / bar.getMax();
        float rturn = (float) (audioPlayUtil.getDuration() * r);
        return (long) rturn;
    }

    @OnClick({R.id.ivBack, R.id.tvTitleBack})
    public void onClick() {
        finish();
    }

    /**
     * playSecond is preset to 40000, so the first tick already exceeds 18000 and sends a progress
     * message if status is 1.
     */
    private void startTimer() {
        stopTimer(false);
        playSecond = 40 * 1000;
        executor = new ScheduledThreadPoolExecutor(1);
        // Ticks every 50 ms on the pool thread and hands the work to the UI thread, because
        // handleAudioStatus changes views.
        executor.scheduleAtFixedRate(() -> runOnUiThread(() -> handleAudioStatus()), 0, 50, TimeUnit.MILLISECONDS);
    }

    private void handleAudioStatus() {
        int currentTime = audioPlayUtil.getCurrentPosition();
        // After a reset to 0, the next message needs 360 ticks, about 18 seconds.
        playSecond = playSecond + 50;
        int time = currentTime / 1000;

        //当前为试看听，但试看听时长小于播放时长
        if (time >= canPlayTime && (playType == 1 || playType == 3)) {
            tvTimeStart.setText(AudioPlayUtil.getDate(time));
            seekBar.setProgress(currentTime);
            playAt5Minutes();
            audioPlayUtil.pause();
            return;
        }
        if (playSecond >= 18 * 1000 && playStatus == 1) {
            sendMessage(false);
            playSecond = 0;
        }

        // At or past the end, the UI is pinned to the total time, the player to its end and the
        // button to the paused icon.
        if (currentTime >= audioPlayUtil.getDuration()) {
            if (tvTimeStart != null)
                tvTimeStart.setText(AudioPlayUtil.getDate((int) (audioPlayUtil.getDuration() / 1000)));
            seekBar.setProgress(seekBar.getMax());
            audioPlayUtil.pause();
            audioPlayUtil.seekTo((int) audioPlayUtil.getDuration());
            ivPlay.setImageResource(R.mipmap.icon_i_pause);
        } else {
            // current changes only before the end is reached.
            current = time;
            if (tvTimeStart != null) {
                tvTimeStart.setText(AudioPlayUtil.getDate(current));
                seekBar.setProgress(currentTime);
            }
        }
    }

    private void sendMessage(boolean isOk) {
        // Needs the socket and its URL, which exist only after a logged-in start.
        if (socketManagers != null && socketUrl != null) {
            SocketMessageBean messageBean = new SocketMessageBean();
            messageBean.code = "0";
            messageBean.type = "SUBJECT";
            messageBean.otherId = subjectClassId;
            messageBean.subjectId = subjectId;
            messageBean.ifFinish = isOk ? "1" : "0";
            // A position of 0 sends nothing, so a message is only sent once current is nonzero.
            if (current != 0) {
                messageBean.lookTimes = current + "";
                messageBean.playbackSpeed = String.valueOf(audioPlayUtil.getSpeed());
                String json = new Gson().toJson(messageBean);
                socketManagers.sendMessage(json, socketUrl);
            }
        }

    }

    /**
     * shutdownNow cancels the fixed-rate task; a true argument also sends a finished message.
     */
    public void stopTimer(boolean isFinis) {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (isFinis) {
            sendMessage(true);
        }
    }

    /**
     * 试听时长用完时弹出提示
     */

    public void playAt5Minutes() {
        // Logged-out users get a login prompt, skipped when Utils.isFastDoubleClick reports true.
        if (!UserUtils.getInstance().isLogin()) {//未登录
            if (dialog != null) {
                dialog = null;
            }
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // canPlayTime / 60 is integer division: 60 shows 1 minute, 90 also shows 1.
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
                    .setContent("非登录用户只可试听前" + canPlayTime / 60 + "分钟音频，是否前往登录？")
                    .create();
        } else {
            // Logged-in users get a plain "trial ended" notice, replacing any notice still
            // showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new TipsDialog.Builder(this)
                    .setConfirmBtn("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setTitle("温馨提示")
                    .setContent("试听已结束")
                    .create();

        }
        dialog.show();
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Builds the share payload: the JSON asks for a mini-program code with scene "seriesId=" plus
     * the class id, page XCX_COURSE_DETAIL and width 430. The QR code and the two bitmaps are
     * filled in later by their callbacks, so until then those fields stay unset.
     */
    public void initShareData() {
        shareBean = new CaseBean(courseDetail.subjectClassId, courseDetail.name, "", "");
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
            public void qrCode(Bitmap data) {
                shareBean.miniQrImage = data;
            }
        });
        // The avatar is loaded only for a logged-in user with a non-empty headImage.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            Glide.with(App.getAppContext()).asBitmap().load(UserUtils.getInstance().getUserInfo().headImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    shareBean.userHeadImage = bitmap;
                }
            });
        }
        Glide.with(App.getAppContext()).asBitmap().load(courseDetail.miniShareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                shareBean.miniShareImage = bitmap;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks background only when the whole app, not just this screen, has left the foreground.
        if (!AppUtils.isAppOnForeground(this)) {
            isForeground = false;
            getPresenter().setIsForeground(isForeground);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only after a trip to the background, or on the first resume since the
        // flag starts false.
        if (!isForeground) {
            isForeground = true;
            getPresenter().setIsForeground(isForeground);
            if (audioPlayUtil != null) {
                audioPlayUtil.start();
            }
        }
        // Sets the presenter's static audio flag.
        CourseDetailPresenter.isAudio=1;
        // Posts event 1007 again after 2 s and 4 s; onPause cancels whatever has not fired yet.
        stopLastVideo(2000);
        stopLastVideo(4000);
    }

    private Handler handler = new Handler();

    private void stopLastVideo(int time) {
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
        // Request 188 forwards its result data to the student tab's updatePhoto.
        if (requestCode == 188) {
            studentFrm.updatePhoto(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_detail_audio;
    }

    @Override
    public void okSkip() {
        // Callback from the student tab; it sends the same noticeStartEnd(1) as onDestroy.
        getPresenter().noticeStartEnd(1);
    }
}
