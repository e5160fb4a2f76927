/*
 * Plays a single short audio item on a screen that also shows its rich-text page in a web view,
 * and lets the user step to neighbouring items, change speed, seek, collect, share and download.
 * Intent extras set the source page, search flags and list limit; the presenter then fetches
 * detail, which arrives in getDetailData and restarts the player on a local file or the remote
 * URL. Playback progress is polled by a Timer running PlayProgressTask every 50 ms, started and
 * stopped by play, seek and player-state callbacks through startTimer and stopTimer. Downloads go
 * through downAction, which a permission aspect gates before downActionBody runs, and download
 * progress comes back as event-bus messages.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.aspect.SysPermissionAspect;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.MyCollectionAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.AudioPlayerManager;
import com.ellafen.qnbusinesscollege.widget.CircleBar2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.just.agentweb.AgentWebView;
import com.umeng.socialize.UMShareAPI;

import java.lang.annotation.Annotation;
import java.util.Timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThreeMinutesDetailAct extends BaseMvpAct<ThreeMinutesDetailView, ThreeMinutesDetailPresenter> implements ThreeMinutesDetailView {
    /**
     * Permission annotation of downAction, read once by reflection on first use and then reused
     * for every later call.
     */
    private static Annotation downActionAnnotation;
    private static JoinPoint.StaticPart downActionStaticPart;
    public static String MYCOLLECT_PAGE = "0";                //audio来自我的收藏
    public static String NORMAL_PAGE = "1";                  //来自普通audio列表
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvProTime)
    TextView tvTimeStart;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.wvContent)
    AgentWebView mWebView;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvDown)
    TextView tvDown;
    @BindView(R.id.tvDown1)
    TextView tvDown1;
    @BindView(R.id.tv_shear)
    TextView tv_shear;
    @BindView(R.id.iv_fm)
    ImageView iv_fm;
    @BindView(R.id.circleBar)
    CircleBar2 circleBar;

    /**
     * Player for the current item; it is replaced in getDetailData whenever new detail arrives and
     * released in onDestroy. It is package-private, like the bound views it is used with, so
     * PlayProgressTask can read it.
     */
    AudioPlayerManager audioPlayerManager;
    /**
     * Polling timer; startTimer cancels any previous one first, so at most one PlayProgressTask is
     * scheduled from this field.
     */
    private Timer timer;
    private AudioPlayUtil audioPlayUtil;
    private AudioIdBean audioIdBean;
    private ShortVideoBean bean;
    private boolean isFromCollect = false;
    /**
     * True only while the player has reported ready with playWhenReady; every other state change
     * clears it.
     */
    private boolean isPrepareComplete;
    /**
     * Static, so its value is shared by every instance and outlives this activity; initEvent and
     * onNewIntent overwrite it from the intent.
     */
    public static String pageFrom = NORMAL_PAGE;                          //我的收藏 来的
    private boolean isSearch;                         //搜索来的
    private String searchKey;
    private boolean isRequest = false;                        //是否请求学习时长接口
    /**
     * Current playback speed. It is reapplied each time the player reports ready and playing, and
     * reset to 1 when moving to another item.
     */
    float speedStr = 1.0f;
    private Handler handler = new Handler();
    private int limit;
    /**
     * Local collected flag. It is flipped before each collect request and resynced from the bean
     * in getDetailData.
     */
    private boolean isCollect = false;

    static {
        // join point descriptor used to route downAction() through the permission aspect
        Factory factory = new Factory("ThreeMinutesDetailAct.java", ThreeMinutesDetailAct.class);
        downActionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "downAction",
                        "com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct", "", "", "",
                        "void"), 458);
    }

    /**
     * Reads the launch extras, wires the seek bar, then requests detail and the neighbouring list.
     * The web page is loaded from the intent's id right away and loaded again once detail arrives.
     */
    @Override
    protected void initEvent() {
        sendCloseSuperPlayerViewEvent();
        pageFrom = getIntent().getStringExtra("pagefrom");
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        searchKey = getIntent().getStringExtra("searchKey");
        limit = getIntent().getIntExtra("limit", 20);
        if (getIntent().hasExtra("audio")) {
            audioIdBean = (AudioIdBean) getIntent().getSerializableExtra("audio");
            getPresenter().setCurrentAudio(audioIdBean);
        }
        tvRight.setVisibility(View.VISIBLE);
        // Opening from the collection hides the right-hand button that leads to the collection
        // screen. The two comparisons set isFromCollect, which is passed to every getOtherAudioId
        // call and gates the open and close tracking events.
        if (pageFrom.equals(MYCOLLECT_PAGE)) {
            isFromCollect = true;
            tvRight.setVisibility(View.GONE);
        }
        if (pageFrom.equals(NORMAL_PAGE)) {
            isFromCollect = false;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTimeStart.setText(AudioPlayerManager.getDate(progress / 1000));
                // Reports the study task once per item when progress passes 30000 ms (30 s).
                // Progress set by the polling timer also lands here, so normal playback triggers
                // it too. isRequest blocks repeats until the next-item or download click clears
                // it.
                if (seekBar.getProgress() >= 30000 && !isRequest) {
                    isRequest = true;
                    getPresenter().shortVideoTaskComplete();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops while dragging so the timer does not keep moving the thumb under
                // the finger.
                stopTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dropping at the maximum seeks to the player's own duration; any other position
                // is used directly as milliseconds. Polling then restarts.
                if (seekBar.getProgress() == seekBar.getMax())
                    audioPlayerManager.seekTo((int) audioPlayerManager.getDuration());
                else audioPlayerManager.seekTo(seekBar.getProgress());
                startTimer(audioPlayerManager.getDuration());
                tvTimeStart.setText(AudioPlayerManager.getDate(seekBar.getProgress() / 1000));
            }
        });
        audioPlayerManager = AudioPlayerManager.getInstance(this);
        if (audioIdBean != null) {
            getPresenter().getDetail(audioIdBean.id);
            //获取当前可播放列表
            getPresenter().getOtherAudioId(isFromCollect, isSearch, searchKey, limit);
        }
        tv_shear.setVisibility(View.VISIBLE);

        minitWebView(Constants.ROCH_TEXT_HTML + "shortVideo&id=" + audioIdBean.id);

        // The open tracking event fires only for the AUDIO event type and not when opened from the
        // collection; onDestroy sends the matching close event under the same condition.
        if ("AUDIO".equals(HomeAct.eventType) && !isFromCollect) {
            enterBuriedPoint("OPEN_AUDIO", audioIdBean.id);
        }

    }
    /**
     * Reuses this instance for a new item with the same steps as initEvent, except that searchKey
     * is kept from the earlier intent and the right-hand button's visibility is left as it was.
     * Without an audio extra, the previously held item is requested again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendCloseSuperPlayerViewEvent();
        pageFrom = intent.getStringExtra("pagefrom");
        isSearch = intent.getBooleanExtra("isSearch", false);
        limit = intent.getIntExtra("limit", 20);
        if (intent.hasExtra("audio")) {
            audioIdBean = (AudioIdBean) intent.getSerializableExtra("audio");
            getPresenter().setCurrentAudio(audioIdBean);
        }
        if (pageFrom.equals(MYCOLLECT_PAGE)) {
            isFromCollect = true;
        }
        if (pageFrom.equals(NORMAL_PAGE)) {
            isFromCollect = false;
        }
        if (audioIdBean != null) {
            getPresenter().getDetail(audioIdBean.id);
            //获取当前可播放列表
            getPresenter().getOtherAudioId(isFromCollect, isSearch, searchKey, limit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendCloseSuperPlayerViewEvent();
    }

    /**
     * Requires login and otherwise sends the user to the login screen; it opens the same target as
     * the tv_right click case.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        startActivity(new Intent(this, MyCollectionAct.class).putExtra("tag", "qiaoruo"));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.ivBack, R.id.ivPlay, R.id.ivPre, R.id.ll_speed, R.id.tvCollect, R.id.tv_right, R.id.rl_head_left, R.id.iv_fast_forward, R.id.iv_fast_rewind, R.id.tv_shear, R.id.tvDown})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_left:
                onBackPressed();
                break;
            case R.id.tvCollect:
                if (!UserUtils.getInstance().isLogin()) {
                    App.getAppContext().skipToLogin();
                    return;
                }
                // The flag flips only once detail has loaded with a non-empty id, and before the
                // request is sent.
                if (bean != null && !bean.id.isEmpty()) {
                    isCollect = !isCollect;
                    getPresenter().collect(bean.id, isCollect);
                }
                break;
            case R.id.ivBack:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Moving to another item resets the speed to 1. getUpAudio picks the target, and
                // the neighbouring list is requested again for it.
                speedStr = Float.parseFloat("1");
                tvSpeed.setText("正常倍速");
                if (getPresenter().getUpAudio() != null) {
                    getPresenter().getDetail(getPresenter().getUpAudio().id);
                    getPresenter().getOtherAudioId(isFromCollect, isSearch, searchKey, limit);
                }
                break;
            case R.id.ivPlay:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // A finished item restarts from 0 when play is pressed.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    audioPlayerManager.seekTo(0);
                }
                // While playing, a press shows the pause icon, pauses and stops polling. Otherwise
                // polling starts at once and playback begins 200 ms later on the handler.
                if (audioPlayerManager.isPlaying()) {
                    ivPlay.setImageResource(R.mipmap.icon_i_pause);
                    audioPlayerManager.pause();
                    stopTimer();
                } else {
                    startTimer(audioPlayerManager.getDuration());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            audioPlayerManager.start();
                        }
                    }, 200);
                }
                break;
            case R.id.ivPre:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Same as the ivBack case but takes getNextAudio, and it also clears isRequest so
                // the 30 s report can fire for the new item.
                speedStr = Float.parseFloat("1");
                tvSpeed.setText("正常倍速");
                isRequest = false;
                if (getPresenter().getNextAudio() != null) {
                    getPresenter().getDetail(getPresenter().getNextAudio().id);
                    getPresenter().getOtherAudioId(isFromCollect, isSearch, searchKey, limit);
                }
                break;
            case R.id.ll_speed:
                // The dialog hands back a speed string. For example, "1.5" sets speedStr to 1.5
                // and the label to 1.5倍速, while "1" shows 正常倍速.
                DialogUtil.playSpeed(this, new DialogUtil.OnClick<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v, String s) {
                        speedStr = Float.parseFloat(s);
                        audioPlayerManager.switchSpeed(speedStr);
                        tvSpeed.setText(s.equals("1") ? "正常倍速" : s + "倍速");
                    }
                }, speedStr);
                break;
            case R.id.tv_right:
                if (!UserUtils.getInstance().isLogin()) {
                    App.getAppContext().skipToLogin();
                    return;
                }
                startActivity(new Intent(this, MyCollectionAct.class).putExtra("tag", "qiaoruo"));
                break;
            case R.id.iv_fast_forward:
                // Calls backward(15). When 15000 ms or less then remain, it jumps to the end: with
                // duration 180000 and position 170000 after the call, 10000 remain, so it seeks to
                // 180000. Polling restarts either way.
                audioPlayerManager.backward(15);
                if (audioPlayerManager.getDuration() - audioPlayerManager.getCurrentPosition() <= 15 * 1000) {
                    audioPlayerManager.seekTo((int) audioPlayerManager.getDuration());
                }
                startTimer(audioPlayerManager.getDuration());
                break;
            case R.id.iv_fast_rewind:
                // At the exact end it restarts from 0; anywhere else it calls forward(15).
                if (audioPlayerManager.getDuration() == audioPlayerManager.getCurrentPosition())
                    audioPlayerManager.seekTo(0);
                else
                    audioPlayerManager.forward(15);
                startTimer(audioPlayerManager.getDuration());
                break;
            case R.id.tv_shear:

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!UserUtils.getInstance().isLogin()) {
                    App.getAppContext().skipToLogin();
                    return;
                }
                // Sharing needs loaded detail; the limit is passed to the dialog as text.
                if (bean == null) {
                    return;
                }
                CommonShareFragmentDialog.newInstance(bean.id, bean.name, "SHORT", "" + limit,pageFrom).show(getSupportFragmentManager(), "");
                break;
            case R.id.tvDown:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Clears isRequest, then goes through downAction so the permission aspect runs
                // before anything is downloaded.
                isRequest = false;
                downAction();
                break;
        }
    }

    /**
     * Builds the join point for this call and wraps it in DownActionClosure.
     * SysPermissionAspect.aroundJoinPoint, given the storage permissions from the annotation, then
     * decides whether downActionBody runs.
     */
    @Permission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            isRequire = false
    )
    public void downAction() {
        // the permission aspect checks storage access before running downActionBody
        try {
            JoinPoint joinPoint = Factory.makeJP(downActionStaticPart, this, this);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DownActionClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = downActionAnnotation;
            // The annotation is fetched by reflection only on the first call and cached in the
            // static field.
            if (annotation == null) {
                annotation = ThreeMinutesDetailAct.class.getDeclaredMethod("downAction").getAnnotation(Permission.class);
                downActionAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves this method unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads bean.downFile, so it needs getDetailData to have run. Statuses 0, 2 and 3 start a
     * download and swap the button for the progress circle; status 1 stops the running download;
     * any other status does nothing.
     */
    static final void downActionBody(ThreeMinutesDetailAct detailAct, JoinPoint joinPoint) {
        switch (detailAct.bean.downFile.getStatus()) {
            case 0:
            case 2:
            case 3:
                DownloadUtil.startDownload(detailAct.bean.downFile, detailAct);
                detailAct.tvDown1.setVisibility(View.VISIBLE);
                detailAct.circleBar.setVisibility(View.VISIBLE);
                detailAct.tvDown.setVisibility(View.GONE);
                break;
            case 1:
                DownloadUtil.stopDownload(detailAct.bean.downFile);
                break;
        }
    }

    @NonNull
    @Override
    public ThreeMinutesDetailPresenter createPresenter() {
        return new ThreeMinutesDetailPresenter();
    }

    /**
     * Called with fetched detail. It refreshes the title, web page, collect state and cover, then
     * restarts the player on a local file when DownloadUtil finds one for this id and URL, or else
     * on the remote voicePath.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getDetailData(ShortVideoBean bean) {
        this.bean = bean;
        tvTitle.setText(bean.name);
        String urls = Constants.ROCH_TEXT_HTML + "shortVideo&id=" + bean.id;
        mWebView.clearHistory();
        minitWebView(urls);
        tvCollect.setSelected(bean.isCollect());
        isCollect= bean.isCollect();
        GlideUtils.setBenDiImages(iv_fm, bean.imagePath);
        String dataPath = DownloadUtil.ergodicIdUrl(bean.id, bean.voicePath);
        // A non-empty path means a downloaded copy exists, so the button is disabled and greyed.
        // Otherwise the button stays active and dataPath falls back to the remote URL.
        if (!TextUtils.isEmpty(dataPath)) {
            tvDown.setSelected(false);
            tvDown.setEnabled(false);
            tvDown.setText("已下载");
            tvDown.setTextColor(Color.parseColor("#C1C1C1"));
        } else {
            tvDown.setSelected(true);
            tvDown.setEnabled(true);
            tvDown.setText("下载");
            tvDown.setTextColor(Color.parseColor("#83889A"));
            dataPath = bean.voicePath;
        }
        // The old player is released and an instance obtained again before the new source is
        // played.
        audioPlayerManager.release();
        audioPlayerManager = AudioPlayerManager.getInstance(this);
        audioPlayerManager.playWithCompletionListener(dataPath, new Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                isPrepareComplete = false;
                Log.i("terry", "playbackState：" + playbackState + "__playWhenReady:" + playWhenReady);
                switch (playbackState) {
                    case Player.STATE_BUFFERING: {//准备播放
                        break;
                    }
                    case Player.STATE_READY: {//播放暂停
                        // Ready but not set to play counts as paused: show the pause icon and stop
                        // polling. Views are null-checked throughout this listener.
                        if (!playWhenReady) {
                            if (ivPlay != null) {
                                ivPlay.setImageResource(R.mipmap.icon_i_pause);
                                stopTimer();
                            }
                        } else {//开始/继续播放
                            // Ready and playing: start polling, size the seek bar to the duration
                            // in ms, show the total time and apply the chosen speed. parseInt of
                            // the long's text throws for values beyond int range.
                            isPrepareComplete = true;
                            startTimer(audioPlayerManager.getDuration());
                            long totalTime = audioPlayerManager.getDuration();
                            if (seekBar != null)
                                seekBar.setMax(Integer.parseInt(totalTime + ""));
                            if (ivPlay != null)
                                ivPlay.setImageResource(R.mipmap.icon_i_play);
                            String date = AudioPlayerManager.getDate(audioPlayerManager.getDuration() / 1000);
                            if (tvTotalTime != null)
                                tvTotalTime.setText(date);
                            audioPlayerManager.switchSpeed(speedStr);
                        }
                        break;
                    }
                    case Player.STATE_IDLE:
                    // Idle and ended are handled alike. The UI is pinned to the end and the player
                    // sought to its duration, so the next play press restarts from 0 through the
                    // full-progress check.
                    case Player.STATE_ENDED: {//结束
                        if (ivPlay != null)
                            ivPlay.setImageResource(R.mipmap.icon_i_pause);
                        if (tvTimeStart != null)
                            tvTimeStart.setText(AudioPlayUtil.getDate(audioPlayerManager.getDuration() / 1000));
                        if (seekBar != null) {
                            seekBar.setProgress(seekBar.getMax());
                            audioPlayerManager.seekTo((int) audioPlayerManager.getDuration());
                        }
                        stopTimer();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Shows the collect result on the button; isCollect is not changed here.
     */
    @Override
    public void okCollect(boolean collect) {
        tvCollect.setSelected(collect);
    }

    @Override
    public void isLast(boolean isLast) {
        // At the last item the ivPre button, which moves to the next item, is greyed and disabled.
        ivPre.setImageResource(isLast ? R.mipmap.icon_forward_n : R.mipmap.icon_forward);
        ivPre.setEnabled(!isLast);
    }

    @Override
    public void isFirst(boolean isFirst) {
        // At the first item the ivBack button, which moves to the previous item, is greyed and
        // disabled.
        ivBack.setImageResource(isFirst ? R.mipmap.icon_i_back_n : R.mipmap.icon_i_back);
        ivBack.setEnabled(!isFirst);
    }

    @Override
    public void post(Runnable action) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_three_detail;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        audioPlayerManager.pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReceiveEventBus(MessageEvent messageEvent) {
        super.onReceiveEventBus(messageEvent);
        switch (messageEvent.getIndex()) {
            case 1001: // download progress update
                Intent message = ((Intent) messageEvent.getMessage());
                // Missing extras default to 0.
                int percent = message.getIntExtra("percent", 0);
                int status = message.getIntExtra("status", 0);
                circleBar.setRates(percent);
                if (status == 4) { // download finished
                    tvDown.setSelected(false);
                    tvDown.setEnabled(false);
                    tvDown.setText("已下载");
                    circleBar.setVisibility(View.GONE);
                    tvDown1.setVisibility(View.GONE);
                    tvDown.setVisibility(View.VISIBLE);
                    tvDown.setTextColor(Color.parseColor("#C1C1C1"));
                } else if (status == 3) {
                    tvDown.setSelected(true);
                    tvDown.setEnabled(true);
                    tvDown.setText("下载");
                    tvDown.setTextColor(Color.parseColor("#83889A"));
                    circleBar.setVisibility(View.GONE);
                    tvDown1.setVisibility(View.GONE);
                    tvDown.setVisibility(View.VISIBLE);
                    bean.downFile.setStatus(0);
                } else {
                    // Other statuses show the circle with a fraction; for example, percent 45
                    // gives 0.45.
                    circleBar.setRates(percent / 100f);
                    circleBar.setVisibility(View.VISIBLE);
                    tvDown.setVisibility(View.GONE);
                    tvDown1.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Cancels any running timer, then runs PlayProgressTask at once and every 50 ms after, with
     * time as its end point.
     */
    private void startTimer(long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new PlayProgressTask(this,time), 0, 50);
    }

    /**
     * Does nothing when no timer is running. It is package-private so PlayProgressTask can call
     * it.
     */
    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ("AUDIO".equals(HomeAct.eventType) && !isFromCollect) {
            // Uses the id of the item passed at launch or in the last new intent.
            exitBuriedPoint("COLSE_AUDIO", audioIdBean.id);
        }
        audioPlayerManager.stop(true);
        audioPlayerManager.switchSpeed(1f);
        audioPlayerManager.release();
        stopTimer();
    }

    /**
     * Configures the web view and loads the item page. It is called from initEvent and again for
     * each new detail, so the settings and clients are reapplied every time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void minitWebView(String urls) {
        WebSettings webSettings = mWebView.getSettings();
        // Images load automatically on KitKat and later; on older versions they are switched on in
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 也可以尝试换成软件加速

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true); // 是否允许执行Js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();  //设置webview支持多窗口
        webSettings.setBlockNetworkImage(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        // From API 21 third-party cookies must be enabled on the view explicitly.
        if (android.os.Build.VERSION.SDK_INT > 20) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // When loading reaches 100 the page is scrolled back to the top.
                if (newProgress == 100) {
                    if (mWebView != null) {
                        mWebView.scrollTo(0, 0);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Ignored once the activity is finishing or the view is gone.
                if (isFinished()) {
                    return;
                }
                if (mWebView == null) {
                    return;
                }
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                if (isFinished()) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // phone links and non-http schemes are swallowed
                if (url.startsWith("tel:")) {
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load.
                handler.cancel();
            }

        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes long presses so the view's default long-press action never runs.
                return true;
            }
        });
        Log.e("WebViewAct", urls);
        mWebView.loadUrl(urls);

        new Handler().postDelayed(new Runnable() {   //延迟300毫秒执行
            @Override
            public void run() {
                // A second load is forced by reloading after the delay, provided the view still
                // exists.
                if (mWebView != null)
                    mWebView.reload();
            }
        }, 300);
    }

    /**
     * Throws its argument unchanged. The cast to T is unchecked and erased, so checked exceptions
     * pass without being declared. It never returns; the RuntimeException return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
