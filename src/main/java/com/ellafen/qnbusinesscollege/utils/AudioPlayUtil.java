/*
 * Drives one MediaPlayer for a URL or a local file and reports each state change to a Play
 * callback as a numeric flag: 3 when prepared, 1 on start, 2 on pause, 0 on stop, 4 on completion,
 * and -1 with url "-1" on errors. setPath and setLocalPath release any previous player, build a
 * new one, and start playback from its prepared listener. start applies the stored speed each time
 * playback begins. getDate is a separate static formatter that turns a second count into a clock
 * string.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;

/**
 * 音频控制
 * MediaPlayer
 */
public class AudioPlayUtil {
  private MediaPlayer mediaPlayer;
  /**
   * type is never reassigned in this class, so the completion check in start always passes.
   */
  private int type = AudioManager.STREAM_MUSIC;
  private String currentUrl;
  /**
   * Set from the duration in milliseconds once the player is prepared, truncated to whole seconds.
   */
  public int totalSecond;
  private float speed = 1.0f;
  /**
   * Start offset in seconds, applied as a seek after async preparation. It is only set by
   * play(path, times), so later calls keep the last value.
   */
  private int lookTimes;
  private boolean prepareComplete;
  private int currentPosition;
  private Play play;

  /**
   * flag is one of the codes listed for this class. On errors url is "-1".
   */
  public interface Play {
    void playItem(String url, int flag);
  }

  public AudioPlayUtil() {
  }

  public AudioPlayUtil(Play play) {
    this.play = play;
  }

  public void setSpeed(float s) {
    speed = s;
  }

  public float getSpeed() {
    return speed;
  }

  public boolean getPrepareComplete() {
    return prepareComplete;
  }

  public void play(String path, int times) {
    lookTimes = times;
    setPath(path);
  }

  public void play(String path) {
    setPath(path);
  }

  public void setPath(String path) {
    setPath(path, 0);
  }

  /**
   * Clears prepareComplete and releases the old player before building a new one. A data source
   * failure reports -1 and shows a toast. A prepareAsync failure only shows a toast, then returns
   * before any listener is attached.
   */
  public void setPath(final String path, int postion) {
    prepareComplete = false;
    release();
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(path);
    } catch (IOException e) {
      play.playItem("-1", -1);
      ToastUtils.showToast("音频不存在");
      e.printStackTrace();
    }

    try {
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      ToastUtils.showToast("播放出错");
      return;
    }
    // Runs when async preparation finishes: records the url and length, reports flag 3, starts
    // playback, then seeks to lookTimes seconds (90 gives 90000 ms). this.mediaPlayer is needed
    // because the lambda parameter has the same name.
    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
      currentUrl = path;
      totalSecond = getDuration() / 1000;
      play.playItem(currentUrl, 3);
      start();
      this.mediaPlayer.seekTo(lookTimes * 1000);
      prepareComplete = true;
    });

    // Returning false makes MediaPlayer call its completion listener after the error.
    mediaPlayer.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
      play.playItem("-1", -1);
      return false;

    });
  }

  /**
   * Prepares synchronously and does not seek to lookTimes or update prepareComplete.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void setLocalPath(final String path) {
    release();
    mediaPlayer = new MediaPlayer();
    File file = new File(path);
    try {
      mediaPlayer.setDataSource(file.getPath());
    } catch (IOException e) {
      ToastUtils.showToast("音频播放出错~~");
      e.printStackTrace();
      return;
    }

    try {
      mediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      ToastUtils.showToast("音频播放出错~~");
    }
    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
      currentUrl = path;
      totalSecond = getDuration() / 1000;
      play.playItem(currentUrl, 3);
      start();
    });

    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      play.playItem("-1", -1);
      return false;
    });
  }

  /**
   * Does nothing until a prepared listener has set currentUrl. Requires API 23 because of
   * PlaybackParams, and sets the stored speed after playback starts.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void start() {
    if(TextUtils.isEmpty(currentUrl)){
        return;
    }
    mediaPlayer.start();
    play.playItem(currentUrl, 1);
    // 倍速
    PlaybackParams params = mediaPlayer.getPlaybackParams();
    params.setSpeed(speed);
    mediaPlayer.setPlaybackParams(params);
    mediaPlayer.setOnCompletionListener(mediaPlayer -> {
      if (type == AudioManager.STREAM_MUSIC) {
        play.playItem(currentUrl, 4);
      }
    });
  }

  /**
   * Moves back s seconds and stops at 0. At 8000 ms with s=10 it seeks to 0; at 30000 ms it seeks
   * to 20000.
   */
  public void forward(int s) {
    if (getCurrentPosition() <= s * 1000) {
      mediaPlayer.seekTo(0);
    } else
      mediaPlayer.seekTo(getCurrentPosition() - s * 1000);
  }

  /**
   * Moves ahead s seconds. If s seconds or less remain, it seeks to the end instead.
   */
  public void backward(int s) {
    if (getDuration() - getCurrentPosition() <= s * 1000) {
      mediaPlayer.seekTo(getDuration());
    } else
      mediaPlayer.seekTo(getCurrentPosition() + s * 1000);
  }


  public void stop() {
    play.playItem(currentUrl, 0);
    if (mediaPlayer != null)
      mediaPlayer.stop();
  }

  /**
   * Reports flag 2 even when nothing is playing.
   */
  public void pause() {
    play.playItem(currentUrl, 2);
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  public int getDuration() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getDuration();
  }

  /**
   * Any exception from the player is reported as position 0.
   */
  public int getCurrentPosition() {
    if (mediaPlayer == null) {
      return 0;
    }
    try {
      return mediaPlayer.getCurrentPosition();
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * s is in milliseconds here, unlike forward and backward, which take seconds.
   */
  public void seekTo(int s) {
    if (mediaPlayer != null)
      mediaPlayer.seekTo(s);
  }

  public void setLooping(boolean b) {
    mediaPlayer.setLooping(b);
  }

  public boolean isLooping() {
    return mediaPlayer.isLooping();
  }

  public boolean isPlaying() {
    if(mediaPlayer==null){
      return false;
    }
    return mediaPlayer.isPlaying();
  }

  public void prepare() {
    try {
      mediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      ToastUtils.showToast("播放失败");
    }
  }

  public void prepareAsync() {
    mediaPlayer.prepareAsync();
  }

  /**
   * Nulling the field after release lets the null checks in the getters return defaults.
   */
  public void release() {
    if (mediaPlayer != null) {
      if (isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * Changing PlaybackParams on a paused player starts playback, so the earlier paused state is
   * restored afterward. speed is stored only on success. Returns false below API 23 or when an
   * exception is thrown.
   */
  public boolean setPlaySpeed(float playSpeed) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        PlaybackParams params = mediaPlayer.getPlaybackParams();
        params.setSpeed(playSpeed);//设置播放速度
        boolean isPlaying=mediaPlayer.isPlaying();
        mediaPlayer.setPlaybackParams(params);
        if(!isPlaying){
          mediaPlayer.pause();
        }
        speed = playSpeed;
        return true;
      } catch (Exception e) {
        ToastUtils.showToast("倍速设置失败！");
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Replaces the completion listener that start installs. The next start installs its own listener
   * again.
   */
  public void completeListener(MediaPlayer.OnCompletionListener onCompletionListener) {
    mediaPlayer.setOnCompletionListener(onCompletionListener);
  }

  /**
   * 时间转换
   */
  public static String getDate(long time){
    // Seconds become mm:ss under an hour, hh:mm:ss under a day and dd:hh:mm:ss beyond that, each
    // part padded to two digits; 45 gives "00:45".
    String showtime = null;
    if (time<60){
      if (time<10){
        showtime = "00" + ":0" + time ;
      }else {
        showtime = "00"+ ":"+ time ;
      }
    }else if (time>=60 && time<60*60){
      long minute =  time/60;
      long second = time%60;
      String minuteString;
      String second1;
      if (minute<10){
        minuteString = "0"+minute+ ":";
      }else {
        minuteString = minute+":";
      }
      if (second<10){
        second1 = "0" +second;
      }else {
        second1 = "" +second;
      }
      showtime =  minuteString + second1 ;
    }else if (time>=60*60&&time<60*60*24){
      long hour = time/60/60;
      long minute = time % 3600; // 剩余的秒数
      minute/=60;
      // The repeated modulo comes to time%60. For example, 3725 gives hour 1, minute 2, second 5,
      // which formats as "01:02:05".
      long second = time%3600%3600%60;
      String houreString;
      String minuteString;
      String second1;
      if (hour<10){
        houreString = "0" +hour + ":";
      }else {
        houreString = hour +":";
      }
      if (minute<10){
        minuteString = "0"+minute + ":";
      }else {
        minuteString = minute +":";
      }
      if (second<10){
        second1 = "0"+ second;
      }else {
        second1 = ""+ second;
      }
      showtime = houreString     + minuteString  + second1;
    }else {
      // For example, 90061 gives day 1 with 3661 left over, which formats as "01:01:01:01".
      long day = time/60/60/24;
      long hour = (time-day*24*60*60)/60/60;
      long minute = (time-day*24*60*60)%3600/60;
      long second = (time-day*24*60*60)%3600%60;
      String dayString;
      String houreString ;
      String minuteString ;
      String second1;
      if (day<10){
        dayString = "0" +day+":";
      }else {
        dayString = day+":";
      }
      if (hour<10){
        houreString = "0" +hour+":";
      }else {
        houreString = hour+":";
      }
      if (minute<10){
        minuteString = "0"+minute+":";
      }else {
        minuteString = minute+":";
      }
      if (second<10){
        second1 = "0"+second;
      }else {
        second1 = ""+second;
      }
      showtime = dayString   + houreString + minuteString  + second1;
    }
    return showtime;
  }
}
