/*
 * Plays a splash video and opens HomeAct when playback ends or the player goes idle. initEvent
 * creates the player, attaches it to the view and adds the listener before preparing the media.
 * The media is loaded from an address produced by the app's proxy for a remote video, and a tap on
 * the view only finishes this screen. start and its three-second timer repeat SplashAct's
 * deep-link and countdown steps. onDestroy cancels the timer and releases the player.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoSplashAct extends BaseAct {

    SimpleExoPlayer player;

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash_video;
    }

    @Override
    protected void initEvent() {

        // Created in initEvent, so it exists before onDestroy calls release on it.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(player);

        // The listener is registered before prepare, so state changes reported during preparation,
        // including a failed load, reach it.
        setPlayerCallBack();

        String url = "https://v-cdn.zjol.com.cn/280443.mp4";
        Log.i("VideoSplash", "https://v-cdn.zjol.com.cn/280443.mp4");
        // The player receives the proxy's address for the remote URL, not the remote URL itself.
        Uri uri = Uri.parse(App.getProxy(this).getProxyUrl(url));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,"QnBusinessCollege"));
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // The two flags reset the playback position but keep the player's existing state.
        player.prepare(videoSource,true,false);
        // Playback starts by itself as soon as enough is buffered.
        player.setPlayWhenReady(true);

        // A tap finishes without opening HomeAct.
        playerView.setOnClickListener(v -> {
            VideoSplashAct.this.finish();
        });
    }

    /**
     * Reads the deep-link id and finishes when brought to the front, like SplashAct.start, before
     * restarting the three-second timer.
     */
    public void start() {
        //如果冷启动APP
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                this.id = id;
            }
        }

        //通过下面语句判断当前是重新启动的Counting Down，还是通过历史记录等操作打开的该Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        countDownTimer.cancel();
        countDownTimer.start();
    }

    private CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            startActivity(new Intent(VideoSplashAct.this, HomeAct.class));
            finish();
        }
    };
    private void setPlayerCallBack() {
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading){

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.i("VideoSplash","playbackState："+playbackState+"__playWhenReady:"+playWhenReady);
                //播放结束或空闲，跳到主页
                if(playbackState==1||playbackState==4){
                    startActivity(new Intent(VideoSplashAct.this, HomeAct.class));
                    finish();
                }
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
            public void onPositionDiscontinuity(int reason) {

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
        });
    }

    /**
     * The timer is cancelled before teardown, and the player is released last to free its playback
     * resources.
     */
    @Override
    protected void onDestroy() {
        //关闭倒计时
        countDownTimer.cancel();
        super.onDestroy();
        player.release();
    }

    /**
     * Bound by ButterKnife; initEvent attaches the player to it.
     */
    @BindView(R.id.player_view)
    PlayerView playerView;
    public static String id;
}
