/*
 * Wraps one SimpleExoPlayer held in a static field, so every screen that calls getInstance
 * controls the same playback. Most methods forward straight to the player. forward and backward
 * turn a count of seconds into a clamped seek.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;

import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * One ExoPlayer for the short audio lessons. getInstance hands out the current manager, or a new
 * one after release. Times are in ms, except getDate and the 15 s jumps.
 */
public class AudioPlayerManager {

    private static AudioPlayerManager instance;

    private final SimpleExoPlayer player;

    private AudioPlayerManager(Context context) {
        // Built from the application context, so the static instance does not hold on to an
        // activity.
        player = new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
    }

    public static AudioPlayerManager getInstance(Context context) {
        // The context matters only when a manager is created. Later calls return the existing
        // manager whatever context they pass.
        if (instance == null) {
            instance = new AudioPlayerManager(context);
        }
        return instance;
    }

    /**
     * time in seconds, shown as "mm:ss" (see AudioPlayUtil.getDate).
     */
    public static String getDate(long time) {
        return AudioPlayUtil.getDate(time);
    }

    /**
     * Plays the URL or local file path at once; the listener follows the player's states until
     * release.
     */
    public void playWithCompletionListener(String url, Player.EventListener listener) {
        // addListener stacks, so after two calls both listeners receive events until release.
        player.addListener(listener);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void start() {
        player.setPlayWhenReady(true);
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public void stop(boolean reset) {
        // stop(true) also clears the media and the position, while stop(false) keeps them for a
        // later prepare.
        player.stop(reset);
    }

    public void release() {
        player.release();
        // Clears the static field only if it still points here, so releasing an old manager never
        // drops a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public long getDuration() {
        // Returns C.TIME_UNSET, a negative value, until the media's duration is known.
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void switchSpeed(float speed) {
        // Speed is a multiplier: 1.0 is normal and 1.5 plays half again as fast.
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    /**
     * Goes back s seconds, not before 0.
     */
    public void forward(int s) {
        // For example, at 10000 ms, forward(15) seeks to max(10000 - 15000, 0) = 0.
        player.seekTo(Math.max(getCurrentPosition() - s * 1000L, 0));
    }

    /**
     * Goes ahead s seconds, not past the end.
     */
    public void backward(int s) {
        // For example, at 50000 ms of a 60000 ms track, backward(15) seeks to min(65000, 60000) =
        // 60000, the end.
        player.seekTo(Math.min(getCurrentPosition() + s * 1000L, getDuration()));
    }
}
