/*
 * Audio course detail screen. It reads the cached course detail from SPUtils and decides a play
 * mode from the course flags and the login state. It then starts AudioPlayUtil at the saved
 * position and fills the header views, the teacher list and three tab fragments. Player status
 * callbacks start and stop a 50 ms UI poller that moves the seek bar, enforces the preview limit
 * and reports progress over a per-user WebSocket. On destroy it stops playback, disconnects the
 * socket unless launched with isConnect, and returns the last position in seconds under result
 * code 999.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.detail.comment.CourseStudentFrm;
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;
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
import com.tencent.liteav.demo.superplayer.SocketManagers;
import com.tencent.liteav.demo.superplayer.model.SocketMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频课程详情
 */
public class CourseAudioDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindArray(R.array.course_detail)
    String[] titles;

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvProTime)
    TextView tvTimeStart;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.llStudy)
    LinearLayout llStudy;
    @BindView(R.id.tvDownloadName)
    TextView tvDownloadName;
    private Dialog getStudyMeansDialog;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Set by setCourseDetail; setPlayType, initAudio, initShareData and the click handlers all
     * read it, so it must be set before any of them run.
     */
    private CourseDetailBean courseDetail;

    private CourseSynopsisFrm synopsisFrm;
    private CourseCatalogFrm catalogFrm;
    private CourseStudentFrm studentFrm;
    private AudioPlayUtil audioPlayUtil;
    private String playUrl;
    private SocketManagers socketManagers;
    private String socketUrl;
    private CaseBean shareBean;
    private boolean isConnect;
    private String subjectId;
    private String subjectClassId;
    /**
     * Preview limit in seconds, compared against player positions divided by 1000. It stays at 300
     * unless setPlayType parses auditionTimes for play type 3, falling back to 10 when that parse
     * fails.
     */
    private int canPlayTime = 300;//试听时长
    private int playType;//0.完整播放，1.试听状态，2.不可播放，3.限时试听
    private TipsDialog dialog;
    /**
     * Last status code received from the player callback; handleAudioStatus sends periodic
     * progress only while this is 1.
     */
    private int playStatus;
    private ScheduledThreadPoolExecutor executor;
    /**
     * Milliseconds since the last progress message. handleAudioStatus adds 50 on each tick and
     * sends once it reaches 18000.
     */
    private int playSecond;
    /**
     * Current playback rate, passed back to the speed dialog so it can show the current choice.
     */
    float speedStr = 1f;
    private BaseGuideAdapter<ExpertBean, BaseViewHolder> adapter;
    /**
     * Static playback position in whole seconds, shared by every instance. initAudio resets it,
     * the poller updates it, sendMessage reports it and onDestroy returns it.
     */
    public static int current = 0;
    public String isShowSign;
    public String status;

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_detail_audio;
    }

    @Override
    protected void initEvent() {
        // Adds this screen to CourseDetailAct's static activityList alongside the other course
        // detail screens.
        CourseDetailAct.activityList.add(this);
        sendCloseSuperPlayerViewEvent();
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        status = getIntent().getStringExtra("status");
        isShowSign = getIntent().getStringExtra("isShowSign");
        // Sizes the spacer view to the status bar height so the title row sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);
        synopsisFrm = CourseSynopsisFrm.newInstance();
        catalogFrm = CourseCatalogFrm.newInstance();
        studentFrm = CourseStudentFrm.newInstance();
        // The fragment order fixes the tab order: synopsis, catalog, students.
        List<Fragment> list = new ArrayList<>();
        list.add(synopsisFrm);
        list.add(catalogFrm);
        list.add(studentFrm);
        vp.setAdapter(new FragmentAdapter(list, getSupportFragmentManager()));
        myNv.setTitles(new ArrayList<String>(Arrays.asList(titles)), null, vp);
        // Passes 1, which is catalogFrm's index in the fragment list.
        myNv.setRegularSelected(1);
        // Must run before setCourseDetail, which hands the experts list to this adapter.
        initAdapter();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and getDate takes seconds. For example, 125000
                // becomes 125.
                tvTimeStart.setText(AudioPlayUtil.getDate(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In preview mode (playType 1), a drag that ends at or past the limit snaps back
                // to the real position, shows the preview-ended dialog and pauses. Any other drag
                // seeks to the dropped position in milliseconds.
                if (seekBar.getProgress() / 1000 >= canPlayTime && playType == 1) {
                    seekBar.setProgress(audioPlayUtil.getCurrentPosition());
                    playAt5Minutes();
                    audioPlayUtil.pause();
                } else
                    audioPlayUtil.seekTo(seekBar.getProgress());

            }
        });
        // The progress socket is created only for a logged-in user with user info. Its URL ends
        // with that user's id, so a guest gets no socket and sendMessage does nothing.
        if (null != UserUtils.getInstance().getUserInfo() && UserUtils.getInstance().isLogin()) {
            socketUrl = "wss://live.example/study/notice/" + UserUtils.getInstance().getUserInfo().userId;
            socketManagers = SocketManagers.get(socketUrl, App.getAppContext());
        }
        // The player must exist before setCourseDetail, because initAudio calls
        // audioPlayUtil.play.
        initPlayer();
        // Loads the course detail that was stored as JSON under "courseDetail"; the screen does
        // not fetch it itself.
        setCourseDetail(JSONUtils.fromJson(SPUtils.getString("courseDetail"), CourseDetailBean.class));
        if (socketManagers != null) {
            // Ties playback to the socket state: playback starts when the socket reports open and
            // pauses when it reports closed.
            socketManagers.setLintenter(new SocketManagers.okLintenter() {
                @Override
                public void OK(boolean isOpen) {
                    if (audioPlayUtil != null)
                        if (isOpen)
                            audioPlayUtil.start();
                        else
                            audioPlayUtil.pause();
                }
            });
        }
        tvShareNum.setVisibility(View.VISIBLE);
    }

    private void initPlayer() {
        // Each player status change is mirrored into playStatus, the play button icon and the
        // poller. Statuses 0 and 2 stop the poller and report unfinished progress; 1 starts it; 3
        // sets the seek bar maximum and the total time; 4 stops it and reports completion.
        audioPlayUtil = new AudioPlayUtil((event, playStatus) -> {
            this.playStatus = playStatus;
            switch (playStatus) {
                case 0:
                case 2:
                    // Passing false stops polling without marking the lesson finished; the
                    // unfinished report below is sent only if the socket is connected.
                    stopTimer(false);
                    if (ivPlay != null)
                        ivPlay.setImageResource(R.mipmap.icon_i_pause);
                    //这两种情况都需要发送一条连接socket的消息
                    if (socketManagers != null && socketManagers.isConnect)
                        sendMessage(false);
                    break;
                case 1:
                    startTimer();
                    if (ivPlay != null)
                        ivPlay.setImageResource(R.mipmap.icon_i_play);
                    break;
                case 3:
                    // The duration is in milliseconds. It becomes the seek bar maximum so that
                    // seek bar progress and the player position share one scale.
                    int duration = audioPlayUtil.getDuration();
                    if (seekBar != null)
                        seekBar.setMax(duration);
                    if (ivPlay != null)
                        ivPlay.setImageResource(R.mipmap.icon_i_play);
                    String totalTimeStr = AudioPlayUtil.getDate(duration / 1000);
                    if (null != tvTotalTime)
                        tvTotalTime.setText(totalTimeStr);
                    break;
                case 4:
                    // Passing true makes stopTimer send a progress message with ifFinish set to
                    // "1".
                    stopTimer(true);
                    if (ivPlay != null)
                        ivPlay.setImageResource(R.mipmap.icon_i_pause);
                    break;
            }
        });
    }

    private void initAdapter() {
        // The teacher list lays out in a flexbox and cannot scroll vertically on its own, so it
        // stays inside the page's scrolling.
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(this, 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTeacher.setLayoutManager(flexboxLayoutManager);
        adapter = new BaseGuideAdapter<ExpertBean, BaseViewHolder>(R.layout.item_teacher) {
            @Override
            protected void convert(BaseViewHolder holder, ExpertBean bean) {
                holder.setText(R.id.tvName, bean.expertName);
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvSubTitle) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvTeacher.setAdapter(adapter);
    }

    @Override
    public void setCourseDetail(CourseDetailBean bean) {
        courseDetail = bean;
        initShareData();
        subjectClassId = bean.subjectClassId;
        subjectId = bean.subjectId;
        initAudio(bean.getLookTimes());
        tvTitle.setText(bean.name);
        tvPeopleNum.setText(bean.views + "人");
        tvStartTime.setText("开课时间：" + bean.startDate);
        // The download label is the course name with ".rar" appended.
        tvDownloadName.setText(bean.name + ".rar");
        synopsisFrm.setCourseDetail(bean);
        catalogFrm.setSubjectIdId(bean.subjectId, bean.subjectClassId, true, bean.isBuy(), playType == 0);
        studentFrm.setSubjectIdId(bean.subjectId, bean.isBuy());
        tvStarNum.setSelected("1".equals(bean.ifCollect));
        // The study-materials row is shown only when studyPath is non-empty.
        llStudy.setVisibility(TextUtils.isEmpty(bean.studyPath) ? View.GONE : View.VISIBLE);
        GlideUtils.setUpAHeadDefaultImage(ivCover, bean.voiceImage);
        // The teacher list is updated only when experts is non-null and non-empty; otherwise the
        // adapter keeps whatever data it had.
        if (null != bean.experts && bean.experts.size() > 0)
            adapter.setDatas(bean.experts);
    }

    /**
     * skip is the saved look time in seconds, passed to the player as the start position.
     */
    private void initAudio(int skip) {
        setPlayType();
        // This lesson's own position, not the one left by the last lesson played.
        current = skip;
        // Looks for a local download keyed by subjectId + subjectSectionId + subjectClassId +
        // ".mp4". A non-empty result is played instead of the remote voicePath.
        String  tempStr = DownloadUtil.ergodicIdUrl(courseDetail.subjectId+courseDetail.subjectSectionId+courseDetail.subjectClassId+".mp4",courseDetail.voicePath);
        if(!TextUtils.isEmpty(tempStr))
            playUrl = tempStr;
        else
           playUrl = courseDetail.voicePath;
        // Mode 2 (not started or not allowed) never starts the player; the play button then only
        // shows a toast.
        if (playType != 2)
            audioPlayUtil.play(playUrl, skip);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes the mode when the user comes back, for example after logging in from the
        // preview dialog, so the next play tap follows the new state. It does not restart
        // playback.
        setPlayType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayUtil != null)
            audioPlayUtil.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayUtil != null)
            audioPlayUtil.stop();
        // The socket is left open when the caller passed isConnect = true.
        if (socketManagers != null && !isConnect)
            socketManagers.disConnected(socketUrl);
        // The position is returned only when it is non-zero. For example, stopping at 95 seconds
        // returns current = 95 with result code 999.
        if(current!=0)
        {
            Intent intent = getIntent();
            intent.putExtra("current",current);
            setResult(999,intent);
        }
    }

    /**
     * Picks playType from three inputs: whether the course has started, the login state and
     * isAudition. A course that has not started is always mode 2. A guest gets 1 for isAudition
     * "1", 3 for "3" and 2 otherwise. A logged-in user gets 0 for "1", 3 for "3", 0 if bought with
     * subjectSectionLock "0", and 2 otherwise.
     */
    private void setPlayType() {
        boolean isLogin = UserUtils.getInstance().isLogin();
        if ("0".equals(courseDetail.isStart))//未开始
            playType = 2;
        else if (!isLogin) {//未登录
            //未登录情况下课程信息为可试听
            if ("1".equals(courseDetail.isAudition)) {//公开课，可试听
                playType = 1;
            } else if ("3".equals(courseDetail.isAudition)) {//指定课程，是否可以试听
                playType = 3;
                try {
                    canPlayTime = Integer.parseInt(courseDetail.auditionTimes);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                    canPlayTime = 10;
                }
            } else playType = 2;//不可试听
        } else {//已登录，可录制源，可试听
            //已登录后直接进入详情页，服务器需要返回课程是否自己有权限相关信息
            if ("1".equals(courseDetail.isAudition)) {//公开课，可试听
                playType = 0;
            } else if ("3".equals(courseDetail.isAudition)) {//指定课程，是否可以试听
                playType = 3;
                try {
                    canPlayTime = Integer.parseInt(courseDetail.auditionTimes);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                    canPlayTime = 10;
                }
            } else if ("1".equals(courseDetail.ifBuy) && "0".equals(courseDetail.subjectSectionLock)) {//已报名且可加入学习
                playType = 0;
            } else playType = 2;//不可试听
        }
    }

    @Override
    public void okCollect(boolean star) {
        tvStarNum.setSelected(star);
    }

    @Override
    public void okGetMail() {
        if (getStudyMeansDialog != null)
            getStudyMeansDialog.dismiss();
    }

    /**
     * Speed and share work without login. Receive and collect require login and otherwise jump to
     * the login screen.
     */
    @OnClick({R.id.tvStarNum, R.id.tvReceive, R.id.tvShareNum, R.id.tvSpeed, R.id.ivPlay})
    public void onClick(View view) {
        if (view.getId() == R.id.ivPlay) {
            // In mode 1, once the position is at or past the limit, a tap restarts playback from
            // the beginning rather than resuming past the limit.
            if (audioPlayUtil.isPlaying())
                audioPlayUtil.pause();
            else if (playType == 1 && audioPlayUtil.getCurrentPosition() / 1000 >= canPlayTime)//试听完毕，从头重新播放
                audioPlayUtil.play(playUrl);
            else if (playType == 2)
                RxToast.showToast("当前不可播放");
            else {
                audioPlayUtil.start();
            }
            return;
        }
        if (view.getId() == R.id.tvSpeed) {
            DialogUtil.playSpeed(this, new DialogUtil.OnClick<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v, String regionName) {
                    // The dialog label is parsed as the rate, so "1.5" plays at 1.5x. It is shown
                    // as "1.5", while 1.0 is shown as the normal-speed text.
                    speedStr = Float.parseFloat(regionName);
                    audioPlayUtil.setPlaySpeed(Float.parseFloat(regionName));
                    String text = speedStr + "";
                    if (speedStr == 1f)
                        text = "正常速度";
                    tvSpeed.setText(text);
                }
            }, speedStr);
            return;
        }
        if (view.getId() == R.id.tvShareNum) {
            DialogUtil.shareCourse(this, shareBean, courseDetail);
            return;
        }
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.tvReceive:
                // Users who have not bought the course get a phone call prompt. Buyers request the
                // materials by email, and the email dialog is shown first when the user info has
                // no email; okGetMail closes that dialog.
                if (!courseDetail.isBuy())
                    H.callPhone("13800000000", true, this);
                else {
                    UserInfo info = UserUtils.getInstance().getUserInfo();
                    if (info == null || TextUtils.isEmpty(info.email))
                        getStudyMeansDialog = DialogUtil.getStudyMeansDialog(this, (outView, mEmail) -> getPresenter().getSubjectEmail(courseDetail.subjectId));
                    else
                        getPresenter().getSubjectEmail(courseDetail.subjectId);
                }
                break;
            case R.id.tvStarNum:
                if (courseDetail == null)
                    break;
                // Requests the opposite of the star's current selected state; okCollect then sets
                // the star from the result.
                getPresenter().collect(courseDetail.subjectId, courseDetail.subjectClassId, !tvStarNum.isSelected());
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.ivBackDelegate})
    public void onClick() {
        finish();
    }

    /**
     * Stopping any earlier executor first keeps a single poller running.
     */
    private void startTimer() {
        stopTimer(false);
        // Starting at 40000 makes the first tick cross the 18000 threshold, so progress is sent
        // immediately and then every 360 ticks (360 × 50 ms = 18 s).
        playSecond = 40000;//在start之前就要发一次socket,强制阻塞状态只给音频定时器开启后发
        executor = new ScheduledThreadPoolExecutor(1);
        // Ticks run on a background thread, but each one is posted to the UI thread because
        // handleAudioStatus touches views.
        executor.scheduleAtFixedRate(() -> runOnUiThread(() -> handleAudioStatus()), 0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * 处理音频状态数据
     */
    private void handleAudioStatus() {
        // Runs every 50 ms while playing. In modes 1 and 3 it stops playback at the preview limit;
        // otherwise it sends periodic progress and mirrors the position into the time label, seek
        // bar and current.
        int currentPosition = audioPlayUtil.getCurrentPosition();
        playSecond += 50;
        int currentPositionSecond = currentPosition / 1000;
        // With canPlayTime 300, a position of 300000 ms or more triggers the dialog and the pause.
        if (currentPositionSecond >= canPlayTime && (playType == 1 || playType == 3)) {
            tvTimeStart.setText(AudioPlayUtil.getDate(currentPositionSecond));
            seekBar.setProgress(currentPosition);
            playAt5Minutes();
            audioPlayUtil.pause();
        } else {
            if (playSecond >= 18000 && playStatus == 1) {//每18秒强制发一条，阻塞状态仍然在音频第一时间回调发送
                //此处发送消息是播放状态发，以及音频刚开始时发，所以不需要finish
                sendMessage(false);
                playSecond = 0;
            }
            // When the position reaches the duration, the display resets to 00:00 and the start
            // icon.
            if (currentPosition >= audioPlayUtil.getDuration()) {
                tvTimeStart.setText("00:00");
                seekBar.setProgress(0);
                ivPlay.setImageResource(R.mipmap.icon_i_pause);
            } else {
                // A zero reading does not overwrite current, so a saved position survives ticks
                // taken before playback moves.
                if(currentPositionSecond!=0)
                    current = currentPositionSecond;
                if (tvTimeStart != null) {
                    tvTimeStart.setText(AudioPlayUtil.getDate(current));
                    seekBar.setProgress(currentPosition);
                }
            }
        }
    }

    /**
     * 发送学习进度
     */
    private void sendMessage(boolean isFinish) {
        // Nothing is sent without a socket or URL, or while current is 0. lookTimes carries
        // current in seconds, and otherId carries the class id.
        if (socketManagers != null && socketUrl != null) {
            SocketMessageBean bean = new SocketMessageBean();
            bean.code = "0";
            bean.type = "SUBJECT";
            bean.otherId = subjectClassId;
            bean.subjectId = subjectId;
            bean.ifFinish = isFinish ? "1" : "0";
            if(current!=0) {
                bean.lookTimes = current+"";
                String json = new Gson().toJson(bean);
                socketManagers.sendMessage(json, socketUrl);
            }
        }
    }

    /**
     * 销毁音频监听线程
     */
    public void stopTimer(boolean isFinish) {
        // shutdownNow stops further ticks, and clearing the field lets startTimer create a new
        // executor.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (isFinish)
            sendMessage(true);
    }


    //试听结束时的提示，未登录时引导登录
    public void playAt5Minutes() {
        // Guests get a prompt offering login that states the preview length in whole minutes:
        // canPlayTime / 60 uses integer division, so 300 shows 5 and the fallback 10 shows 0.
        // Logged-in users get a plain notice. The dialog is kept in a field so its button listener
        // can dismiss it.
        if (!UserUtils.getInstance().isLogin()) {
            dialog = new TipsDialog.Builder(this)
                    .setCancelBtn("取消", v -> {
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
            dialog.show();
        } else {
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
            dialog.show();
        }
    }

    @Override
    @NonNull
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Builds the share payload. The mini-program parameters are the scene
     * "seriesId=<subjectClassId>", the page constant and width 430; if JSON building throws,
     * jsonParam is left unset.
     */
    public void initShareData() {
        shareBean = new CaseBean(courseDetail.subjectClassId, courseDetail.name, "", "");
        shareBean.miniShareImageUrl = courseDetail.miniShareImage;
        JSONObject params = new JSONObject();
        try {
            params.put("scene", "seriesId=" + courseDetail.subjectClassId);
            params.put("page", Constants.XCX_COURSE_DETAIL);
            params.put("width", 430);
            shareBean.jsonParam = String.valueOf(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The QR code, the user's head image and the share image are filled in when their
        // callbacks arrive, so a share opened earlier may lack them.
        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap bitmap) {
                shareBean.miniQrImage = bitmap;
            }
        });
        // The head image is loaded only for a logged-in user whose headImage is non-empty.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            Glide.with(App.getAppContext()).asBitmap().load(UserUtils.getInstance().getUserInfo().headImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareBean.userHeadImage = resource;
                }
            });
        }
        Glide.with(App.getAppContext()).asBitmap().load(courseDetail.miniShareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareBean.miniShareImage = resource;
            }
        });
    }

    /**
     * No-op; this screen does not use catalog results delivered to the view.
     */
    @Override
    public void setCourseCatalog(CourseCatalogBean bean) {

    }

    /**
     * No-op; runnables posted through the view interface are ignored here.
     */
    @Override
    public void post(Runnable runnable) {

    }
}
