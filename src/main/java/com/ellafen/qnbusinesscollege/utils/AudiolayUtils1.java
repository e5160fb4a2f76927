/*
 * Plays a raw resource or a network URL through one MediaPlayer and reports progress once per
 * second through a Timer. playLocalAudio and playNetAudio release the previous player and create a
 * new one. start plays at once when the player is prepared, or sets startOnPrepared so
 * onPlayerPrepared starts it later. begin schedules the Timer task, which reports the current
 * second to the TimerListener until playback reaches the duration. pause, the seek helpers,
 * completion and player replacement cancel that timer, and start schedules a fresh one.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
* 功能：播放工具类
 *
 * MediaPlayer
*/
public class AudiolayUtils1 {

    private MediaPlayer mediaPlayer;
    private TimerListener listener;
    /**
     * A Timer cannot be reused after cancel, and a TimerTask can be scheduled only once. So
     * cancelTimer nulls both, and begin rebuilds them through setTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    public int currentPosition;
    public int duration;
    private boolean isPlay =false;
    /**
     * Tells start whether it may play now or must wait for preparation.
     */
    private boolean prepared =false;
    /**
     * Set when start is called before preparation ends, and consumed by onPlayerPrepared.
     */
    private boolean startOnPrepared =false;
    public  MediaPlayer  getMediaPlayer(){
        return mediaPlayer ;
    }

    public int getCurrentPosition(){
        if(mediaPlayer!=null){
            return mediaPlayer.getCurrentPosition() ;
        }else {
            return 0 ;
        }
    }

    /**
     * 播放没有网络的音频文件
     * @param context
     * @param resId
     */
    public void playLocalAudio(Context context, int resId){
        // The timer is cancelled before release so its task stops reading a released player.
        if(mediaPlayer!=null){
            cancelTimer();
            mediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, so prepared is set without
        // waiting for a callback.
        mediaPlayer =  MediaPlayer.create(context, resId) ;
        prepared = true;
        startOnPrepared = false;
    }


    /**
     * 播放网络音频
     * @param context
     * @param audioPath
     */
    public void playNetAudio(Context context, String audioPath){
        if(mediaPlayer!=null){
            cancelTimer();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        prepared = false;
        startOnPrepared = false;
        // Registered before prepareAsync so completion of preparation always reaches
        // onPlayerPrepared. An IOException below is only logged, and the player stays unprepared.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPlayerPrepared();
            }
        });
        try {
           mediaPlayer.setDataSource(audioPath);
            // 设置完数据源后 一定要准备一下  prepare()/prepareAsync();
            // prepare() 准备方法是阻塞的,而prepareAsync():准备方法不会阻塞应用程序
            mediaPlayer.prepareAsync(); // 准备动作！
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 开始播放
     */
    public void start(){
        if(mediaPlayer ==null){
            this.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    begin();
                    mediaPlayer.start();
                }
            });

        }else if(!prepared){
            // The player is still preparing, so start is deferred until onPlayerPrepared runs.
            startOnPrepared = true;
        }else {
            // The progress timer is scheduled before playback begins, so its first report at delay
            // 0 shows the start position.
            isPlay =true;
            begin();
            mediaPlayer.start();
        }
    }
    /**
     * The flag is cleared before start runs, so start goes to the prepared branch instead of
     * deferring again.
     */
    private void onPlayerPrepared(){
        prepared = true;
        if(startOnPrepared){
            startOnPrepared = false;
            start();
        }
    }

    public boolean isplay(){
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            return  true;
        }else {
            return  false;
        }
    }

    /**
     * 暂停
     */
    public void pause(){
        // Works only while playing. It cancels the timer, and the next start schedules a new one.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            isPlay = false ;
            mediaPlayer.pause();
             cancelTimer();
        }
    }

    /**
     * 暂停播放音频，切换状态
     */
    public void action(){
        // Toggles playback: pauses if playing, otherwise resumes an existing player.
        if(isplay()){
            pause();
        }else {
            if(mediaPlayer==null){
                initAudio();
            }else {
                start();
            }
        }
    }
    public void initAudio(){

    }

    /**
     * 设置播放倍速
     * @param context
     * @param speed
     */
      public void setPlaySpeed(Context context,float speed){
        // PlaybackParams needs API 23. A failure shows a toast that includes the exception text.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M ){
            if(mediaPlayer!=null){
                try {
                             PlaybackParams params = mediaPlayer.getPlaybackParams();
                             params.setSpeed(speed);//设置播放速度
                             mediaPlayer.setPlaybackParams(params);
                         }catch (Exception e){
                             e.printStackTrace();
                             Toast.makeText(context,"设置倍速失败了" + e,Toast.LENGTH_LONG).show();
                         }
            }
        }
      }

    /**
     * 设置播放进度
     * @param currentPosition
     */
    public void setProgress(int currentPosition){
        // currentPosition is an absolute time in seconds; 75 seeks to 75000 ms. Works only while
        // playing, and start restarts the progress timer.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            cancelTimer();
            Log.i("tag6","当前播放进度="+getCurrentPosition()/1000+"增加="+currentPosition) ;
            mediaPlayer.seekTo(currentPosition * 1000);
            start();
        }
    }
    /**
     * 设置快退
     * @param timer
     */
    public void back15(int timer){
        // Moves back timer seconds. Within the first timer seconds it resumes in place without
        // seeking; with timer 15 at 12000 ms, no seek happens.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            pause();
                if (getCurrentPosition() <= timer * 1000) {
                    start();
                } else {
                    mediaPlayer.seekTo(getCurrentPosition() - timer * 1000);
                    start();
                }
        }
    }

    /**
     * 设置快进
     * @param timer
     */
    public void pre15(int timer){
        // Moves ahead timer seconds. When timer seconds or less remain, it resumes in place
        // without seeking.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                pause();
                if (getDuration() - getCurrentPosition() <= timer * 1000) {
                    start();
                } else {
                    mediaPlayer.seekTo(getCurrentPosition() + timer * 1000);
                    start();
                }
        }
    }


    /**
     * 设置准备完成
     */
    public interface OnPreparedListener{
         void onPrepared(MediaPlayer mp) ;
    }
    /**
     * 设置准备监听接口回调
     * @param onPreparedListener
     */
    public void setOnPreparedListener(final OnPreparedListener onPreparedListener){
        // Ignores a null listener and has no effect before a player exists. The wrapper records
        // duration and runs onPlayerPrepared before the caller's listener. It replaces the
        // listener set in playNetAudio.
        if(onPreparedListener==null){
            return;
        }
        if(mediaPlayer!=null){
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    duration = mp.getDuration() ;
                    onPlayerPrepared();
                    onPreparedListener.onPrepared(mp);
                }
            });
        }
    }

    /**
     * 播放失败
     * @param context
     * @param mediaPlayer
     */
    public void setOnErrorListener(Context context,MediaPlayer mediaPlayer){
             // Acts on the player passed in, not on the field. Returning false makes MediaPlayer
             // call the completion listener as well.
             if(mediaPlayer!=null){
                  mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                      @Override
                      public boolean onError(MediaPlayer mp, int what, int extra) {
                          Toast.makeText(context,"播放失败",Toast.LENGTH_LONG).show();
                          return  false ;
                      }
                  });
             }
    }

    /**
     * 播放完毕监听接口
     */
    public interface  CompleteListener{
        void complete(MediaPlayer mediaPlayer) ;
    }

    /**
     * 播放完毕执行
     * @param completeListener
     */
    public void setCompleteListener(final CompleteListener completeListener){
        // Must be called after each new player is created, since it attaches only to the current
        // one. Completion cancels the progress timer.
        if(mediaPlayer!=null){
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    cancelTimer();
                    if(completeListener!=null){
                        completeListener.complete(mp);
                    }
                }
            });
        }
    }
    /**
     * 音频总时长
     */
    public int getDuration(){
        if(mediaPlayer!=null){
            return  mediaPlayer.getDuration();
        }
        return 0 ;
    }

    /**
     * 播放进度监听接口
     */
    public interface TimerListener{
        /**
         * 播放进度回调
         * @param currentSecond
         */
        void onProgress(int currentSecond);
    }
    /**
     * 设置播放进度监听
     * @param listener
     */
    public void setTimer(TimerListener listener){
        // Stores the listener and builds a fresh timer and task, but does not schedule them. begin
        // does that.
        this.listener = listener ;
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread. It cancels itself once there is no listener or the
                // position has reached the duration.
                if(AudiolayUtils1.this.listener!=null && mediaPlayer.getCurrentPosition()<mediaPlayer.getDuration()){
                    AudiolayUtils1.this.listener.onProgress(mediaPlayer.getCurrentPosition()/1000);
                }else {
                    cancelTimer();
                }
            }
        };
    }

    /**
     * Schedules the task every 1000 ms starting now. If the pair was cancelled but a listener
     * remains, it rebuilds the pair and calls itself once. With neither, nothing runs.
     */
    public void begin(){
        if(timerTask!=null && timer !=null){
            timer.schedule(timerTask,0,1000);
        }else  if(listener!=null){
            setTimer(listener);
            begin();
        }
    }

    /**
     * Nulling both lets begin see that a new pair must be built.
     */
    public void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            timer =null ;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask =null ;
        }
    }

    /**
     * 秒数转时分秒格式
     * @param second
     * @return
     */
    public String getPlayFormat(int second){
        // No zero padding: 3725 gives "1:2:5".
        int h = second/(60*60);
        int m = (second -h*60*60)/60 ;
        int s =  second -h*60*60-m*60 ;
        return h+":"+m+":"+s ;
    }

}
