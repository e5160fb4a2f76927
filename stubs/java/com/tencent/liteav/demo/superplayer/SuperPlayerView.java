// Stand-in for Tencent SuperPlayer demo's SuperPlayerView (not served here): it decodes and draws no video. It keeps the
// model, mode and state, and while playing advances a play clock on the main looper (one second per second), so the
// pages' progress, study-time, trial-limit and end callbacks run. Every medium counts as MEDIA_SECONDS long.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;
import com.tencent.liteav.demo.superplayer.model.SocketMessageBean;
import com.tencent.liteav.demo.superplayer.observable.EventCar;
import com.tencent.liteav.demo.superplayer.ui.player.FloatPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SuperPlayerView extends FrameLayout implements View.OnClickListener {
    /**
     * Set by the pages before they play: 0 plays fully, 1 and 3 are trials that stop at the audition time
     * (setAuditionTime, 60 s unless set), 2 has no right to play.
     */
    public static int PLAY_TYPE = 0;
    public static String fakeLiveId = "";
    public static int fakeLiveStartPosition;
    public static int fakeLiveOpenPosition;
    public static int fakeLiveClosePosition;
    public static boolean isLastFakeLive;

    private static final long MEDIA_SECONDS = 1800;

    public long currentPosition;
    /**
     * The clock ignores this value and always adds one second per tick; it only rides along in the
     * study reports, while the real player changes its playback rate with it.
     */
    public String playbackSpeed = "1.0";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private final TextView mStatus;
    private final TextView mMark;
    private final WindowPlayer mWindowPlayer;
    private final FloatPlayer mFloatPlayer;
    private PlayerMode mMode = PlayerMode.WINDOW;
    private PlayerState mState = PlayerState.END;
    private SuperPlayerModel mModel;
    private long mTicks;
    private int mAuditionTime = 60;
    private boolean mMute;
    private boolean mTeacherHead;
    private OnSuperPlayerViewCallback mCallback;
    private StudyDataInterface mStudyData;
    private liveLententer mLiveListener;
    private SocketManagers mManagers;
    private String mSocketUrl;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void playAt5Minutes();

        void playBegin();

        void playEnd();

        void btnVisible(int visibility);
    }

    public interface liveLententer {
        void pause();

        void show();
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setTag("toggle");
        mStatus.setOnClickListener(this);
        addView(mStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMark = new TextView(context);
        mMark.setTextColor(0x80FFFFFF);
        addView(mMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mWindowPlayer = new WindowPlayer(context);
        mWindowPlayer.setControlListener(this);
        addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFloatPlayer = new FloatPlayer(context);
        mFloatPlayer.setControlListener(this);
        addView(mFloatPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showStatus();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    public void steStudyDataInterface(StudyDataInterface studyData) {
        mStudyData = studyData;
    }

    public void setManagers(SocketManagers managers, String url) {
        mManagers = managers;
        mSocketUrl = url;
    }

    public void setAuditionTime(int seconds) {
        mAuditionTime = seconds;
    }

    public void setPhoneNum(String phoneNum) {
        mMark.setText(phoneNum);
    }

    public void setMute(boolean mute) {
        mMute = mute;
        showStatus();
    }

    public void isTeacherHead(boolean isTeacher, String type) {
        mTeacherHead = isTeacher;
        showControls();
    }

    /**
     * The stand-in draws no live-only views.
     */
    public void setLiveViewGone() {
    }

    public void playLiveModel(liveLententer listener) {
        mLiveListener = listener;
    }

    public void playLiveModel(SuperPlayerModel model, liveLententer listener) {
        mLiveListener = listener;
        playWithModel(model);
    }

    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        currentPosition = model.currentPosition;
        mTicks = 0;
        start();
    }

    private void start() {
        mWindowPlayer.getmLayoutReplay().setVisibility(GONE);
        if (!canPlay()) {
            setState(PlayerState.END);
            return;
        }
        resetRegisterEventBus();
        if (overLimit()) {
            setState(PlayerState.PAUSE);
            if (mCallback != null) mCallback.playAt5Minutes();
            return;
        }
        setState(PlayerState.PLAYING);
        if (mCallback != null) mCallback.playBegin();
    }

    private boolean canPlay() {
        if (mModel == null || PLAY_TYPE == 2) return false;
        if (mModel.multiURLs != null && !mModel.multiURLs.isEmpty()) {
            return !TextUtils.isEmpty(mModel.multiURLs.get(Math.min(mModel.playDefaultIndex, mModel.multiURLs.size() - 1)).url);
        }
        return !TextUtils.isEmpty(mModel.url);
    }

    private boolean overLimit() {
        return (PLAY_TYPE == 1 || PLAY_TYPE == 3) && currentPosition >= mAuditionTime;
    }

    public void onPause() {
        if (mState == PlayerState.PLAYING) {
            setState(PlayerState.PAUSE);
        }
    }

    public void onResume() {
        if (mState != PlayerState.PAUSE) return;
        if (overLimit()) {
            if (mCallback != null) mCallback.playAt5Minutes();
        } else {
            setState(PlayerState.PLAYING);
        }
    }

    public void seekTo(int seconds) {
        currentPosition = seconds;
        if (mState == PlayerState.END && canPlay()) {
            mWindowPlayer.getmLayoutReplay().setVisibility(GONE);
            setState(PlayerState.PAUSE);
        }
        showStatus();
    }

    public void release() {
        setState(PlayerState.END);
        mModel = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void resetPlayer() {
        release();
        switchPlayMode(PlayerMode.WINDOW);
        currentPosition = 0;
        mWindowPlayer.getmLayoutReplay().setVisibility(GONE);
        showStatus();
    }

    public void resetRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * "close_superPlayerView" closes a floating player and pauses one shown in its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(String event) {
        if ("close_superPlayerView".equals(event)) {
            if (mMode == PlayerMode.FLOAT) {
                resetPlayer();
            } else {
                onPause();
            }
        }
    }

    public void switchPlayMode(PlayerMode mode) {
        if (mode == mMode) return;
        PlayerMode old = mMode;
        mMode = mode;
        mFloatPlayer.setShowing(mode == PlayerMode.FLOAT);
        mWindowPlayer.setFullscreen(mode == PlayerMode.FULLSCREEN);
        showControls();
        if (mCallback != null) {
            if (old == PlayerMode.FULLSCREEN) mCallback.onStopFullScreenPlay();
            if (mode == PlayerMode.FULLSCREEN) mCallback.onStartFullScreenPlay();
            if (mode == PlayerMode.FLOAT) mCallback.onStartFloatWindowPlay();
        }
        if (mStudyData != null && (old == PlayerMode.FLOAT || mode == PlayerMode.FLOAT)) {
            mStudyData.isXuanfu(mode == PlayerMode.FLOAT);
        }
    }

    public PlayerMode getPlayerMode() {
        return mMode;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public WindowPlayer getmWindowPlayer() {
        return mWindowPlayer;
    }

    public FloatPlayer getmFloatPlayer() {
        return mFloatPlayer;
    }

    @Override
    public void onClick(View v) {
        switch (String.valueOf(v.getTag())) {
            case "toggle":
                if (mState == PlayerState.PLAYING) onPause(); else onResume();
                break;
            case "fullscreen":
                switchPlayMode(mMode == PlayerMode.FULLSCREEN ? PlayerMode.WINDOW : PlayerMode.FULLSCREEN);
                break;
            case "return":
                if (mCallback != null) mCallback.onClickSmallReturnBtn();
                break;
            case "replay":
                if (mModel != null) {
                    currentPosition = 0;
                    start();
                }
                break;
            case "close":
                if (mCallback != null) mCallback.onClickFloatCloseBtn(); else resetPlayer();
                break;
            case "float":
                switchPlayMode(PlayerMode.WINDOW);
                break;
        }
    }

    /**
     * A page that is gone stops its player, unless the player floats on.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMode != PlayerMode.FLOAT) release();
    }

    private void setState(PlayerState state) {
        PlayerState old = mState;
        mState = state;
        mHandler.removeCallbacks(mTick);
        if (state == PlayerState.PLAYING) mHandler.postDelayed(mTick, 1000);
        if (mLiveListener != null && old != state) {
            if (state == PlayerState.PLAYING) mLiveListener.show();
            else if (old == PlayerState.PLAYING) mLiveListener.pause();
        }
        showStatus();
    }

    private void tick() {
        currentPosition++;
        mTicks++;
        if (mStudyData != null) mStudyData.onLookTimes(String.valueOf(currentPosition), playbackSpeed);
        if (mTicks % (ConUtils.STUDY_TIME_API / 1000) == 0 && !TextUtils.isEmpty(mModel.TYPE)) {
            EventCar.getDefault().post(studyData());
        }
        if (mManagers != null && mTicks % (ConUtils.STUDY_TIME / 1000) == 0) sendStudy(false);
        if (currentPosition >= MEDIA_SECONDS) {
            setState(PlayerState.END);
            mWindowPlayer.getmLayoutReplay().setVisibility(VISIBLE);
            if (mManagers != null) sendStudy(true);
            if (mCallback != null) mCallback.playEnd();
        } else if (overLimit()) {
            setState(PlayerState.PAUSE);
            if (mCallback != null) mCallback.playAt5Minutes();
        } else {
            setState(PlayerState.PLAYING);
        }
    }

    private Map<String, String> studyData() {
        Map<String, String> map = new HashMap<>();
        map.put("userStudyId", mModel.userStudyId);
        map.put("type", mModel.TYPE);
        map.put("otherId", mModel.id);
        map.put("subjectId", mModel.subjectId);
        map.put("lookTimes", String.valueOf(currentPosition));
        map.put("playbackSpeed", playbackSpeed);
        return map;
    }

    /**
     * Reports the replay position on the live socket, in the study message form the audio page sends.
     */
    private void sendStudy(boolean end) {
        SocketMessageBean bean = new SocketMessageBean();
        bean.code = "0";
        bean.type = "LIVEBACK";
        bean.liveId = mModel.id;
        bean.otherId = mModel.id;
        bean.ifFinish = end ? "1" : "0";
        bean.lookTimes = String.valueOf(currentPosition);
        bean.playbackSpeed = playbackSpeed;
        mManagers.sendMessage(new Gson().toJson(bean), mSocketUrl);
    }

    private void showControls() {
        mWindowPlayer.setVisibility(mMode != PlayerMode.FLOAT && !mTeacherHead ? VISIBLE : GONE);
    }

    private void showStatus() {
        String text;
        if (mState == PlayerState.PLAYING) {
            text = "播放中 ";
        } else if (mState == PlayerState.PAUSE) {
            text = "已暂停 ";
        } else {
            text = canPlay() ? "播放结束 " : "";
        }
        if (!text.isEmpty()) {
            text += String.format(Locale.ROOT, "%02d:%02d", currentPosition / 60, currentPosition % 60);
        }
        mStatus.setText(mMute ? text + " 静音" : text);
    }
}
