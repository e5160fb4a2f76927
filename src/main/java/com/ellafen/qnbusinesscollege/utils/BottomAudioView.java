/*
 * Shows a bottom audio bar with a cover image, title, favourite, share, play/pause and close
 * controls. start() builds an AudioPlayUtil whose state callback drives three things: the play
 * icon, a one-second Timer that writes elapsed/total text, and hiding the bar when playback ends.
 * Clicks are handed to listeners that the host sets through the setters. Once playback reaches 30
 * seconds, a task report is sent, at most once for each instance of this view.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class BottomAudioView extends LinearLayout {

    /**
     * Only the (Context, AttributeSet) constructor stores this and inflates the layout. The other
     * two constructors leave context null and the bar without children.
     */
    Context context;

    @BindView(R.id.iv_icons)
    ImageView ivIcons;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLove)
    ImageView ivLove;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.view)
    View view;

    public int type = -1;
    /**
     * Starts true and is flipped by the action button. It can differ from isPlay(), which asks the
     * player directly.
     */
    public boolean isPlay = true;

    public ClickActionListener actionListener;
    public CloseListener closeListener;
    public ClickFavoriteListener favoriteListener;
    public ClickShareListener shareListener;

    private AudioPlayUtil audioPlayUtil;

    /**
     * Formatted total duration, set when the player reports state 3. Both the timer text and the
     * completion text are built from it.
     */
    private String total;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Once set it is never reset, so later tracks played in the same view send no further
     * 30-second report.
     */
    private boolean isPlayTaskComplete;

    public BottomAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BottomAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomAudioView(Context context) {
        super(context);
    }

    /**
     * Lays out only the first child, at a fixed height of 60dp whatever the measured height. For
     * example, at density 2 the child spans from the top padding to 120px minus the bottom
     * padding, and from the left padding to the measured width minus the right padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = Utils.dip2px(context, 60.0F);
        int lpadding = getPaddingLeft();
        int toppadding = getPaddingTop();
        //设置一个子view来加载布局
        View childView = getChildAt(0);
        if (childView != null) {
            childView.layout(lpadding, toppadding, width - getPaddingRight(), height - getPaddingBottom());
        }
    }

    /**
     * Binding must come after inflating, because the binding looks up the inflated children by id.
     */
    public void initView(Context context) {
        View.inflate(context, R.layout.audio_bottom_layout, this);
        ButterKnife.bind(this, this);
    }


    @OnClick({R.id.ivClose, R.id.ivLove, R.id.ivShare, R.id.ivAction, R.id.view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLove:
                if (favoriteListener != null) {
                    favoriteListener.call();
                }
                break;
            case R.id.ivShare:
                if (shareListener != null) {
                    shareListener.call();
                }
                break;
            // Nothing happens unless an action listener is set. The flag and icon flip before the
            // listener runs. audioPlayUtil must already have been created by start(), because it
            // is used here without a null check.
            case R.id.ivAction:
                if (actionListener != null) {
                    isPlay = !isPlay;
                    setPlayState(isPlay);
                    actionListener.call();
                    if (isPlay) {
                        audioPlayUtil.start();
                    } else {
                        audioPlayUtil.pause();
                    }
                }
                break;
            // The bar is hidden with GONE, the player and timer are stopped, and only then is the
            // close listener told.
            case R.id.ivClose:
                setVisibility(View.GONE);
                if (null != audioPlayUtil) {
                    audioPlayUtil.stop();
                }
                stopTimer();
                if (closeListener != null) {
                    closeListener.call();
                }
                break;
            case R.id.view:
                break;
        }
    }

    public boolean isPlay() {
        if (null != audioPlayUtil) {
            return audioPlayUtil.isPlaying();
        } else {
            return false;
        }
    }


    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }

    public void setFavorite(boolean type) {
        if (type) {
            ivLove.setImageResource(R.mipmap.icon_audio_collected);
        } else {
            ivLove.setImageResource(R.mipmap.icon_audio_collect);
        }
    }

    public void setHeaderImage(String url) {
        GlideUtils.setBenDiImages(ivIcons, url);
    }

    public void setPlayState(boolean play) {
        if (play) {
            ivAction.setImageResource(R.mipmap.icon_fd_paly);
        } else {
            ivAction.setImageResource(R.mipmap.icon_audio_stop);
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setFavoriteListener(ClickFavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setShareListener(ClickShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setActionListener(ClickActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CloseListener {
        void call();
    }

    public interface ClickFavoriteListener {
        void call();
    }

    public interface ClickShareListener {
        void call();
    }

    public interface ClickActionListener {
        void call();
    }

    public interface CompleteListener {
        void call();
    }

    private CompleteListener completeListener;

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * stop and pause differ only in the player call they make; both cancel the progress timer.
     */
    public void stop() {
        if (null != audioPlayUtil) {
            audioPlayUtil.stop();
        }
        stopTimer();
    }

    public void pause() {
        if (null != audioPlayUtil) {
            audioPlayUtil.pause();
        }
        stopTimer();
    }


    /**
     * Any previous player is released before a new one is made, so only one plays at a time. The
     * annotation limits callers to API 23 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void start(final Activity activity, final String path, String courseId) {
        if (null != audioPlayUtil) {
            audioPlayUtil.release();
        }
        audioPlayUtil = new AudioPlayUtil(new AudioPlayUtil.Play() {
            @Override
            public void playItem(String path, int state) {
                // States 0 and 4 finish playback: the text shows total/total and the bar becomes
                // INVISIBLE, which keeps its space, unlike close, which uses GONE. The complete
                // listener is then notified.
                if (0 == state || 4 == state) {
                    tvTime.setText(total + "/" + total);
                    setPlayState(false);
                    stopTimer();
                    setVisibility(View.INVISIBLE);
                    if (null != completeListener) {
                        completeListener.call();
                    }
                } else if (1 == state) {
                    setPlayState(true);
                    initTimer(activity, audioPlayUtil.totalSecond);
                } else if (2 == state) {
                    setPlayState(false);
                    stopTimer();
                } else if (3 == state) {
                    initTimer(activity, audioPlayUtil.totalSecond);
                    setPlayState(true);
                    total = AudioPlayUtil.getDate(Long.parseLong("" + audioPlayUtil.totalSecond));
                    initTimer(activity, audioPlayUtil.totalSecond);
                }
            }
        });
        // A non-empty result from the download lookup for this course makes the player use that
        // local file instead of the given path.
        String localPath = DownloadUtil.ergodicIdUrl(courseId, path);
        if (!TextUtils.isEmpty(localPath)) {
            audioPlayUtil.setLocalPath(localPath);
        } else {
            audioPlayUtil.setPath(path);
        }
    }


    /**
     * 初始化timer
     *
     * @param totalSecond
     */
    public void initTimer(final Activity activity, int totalSecond) {
        // For example, a 125-second track gives 125000 ms, the limit that the position is compared
        // against.
        final int totalMillis = totalSecond * 1000;
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //新建一个任务
        timerTask = new TimerTask() {
            public void run() {
                if (null == audioPlayUtil) {
                    return;
                }
                // 每次需要执行的代码放到这里面。
                final int currentPosition = audioPlayUtil.getCurrentPosition();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The position is in milliseconds, so the report fires at the first tick
                        // at or after 30000 ms.
                        if (currentPosition >= 30 * 1000 && !isPlayTaskComplete) {
                            shortVideoTaskComplete();
                            isPlayTaskComplete = true;
                        }
                        Log.i("tag56", "倒计时....");
                        // For example, a position of 65400 ms gives currentSec 65, which is
                        // formatted after the total. Once the position reaches totalMillis, the
                        // text resets to zeros and the timer stops itself.
                        if (currentPosition < totalMillis) {
                            final int currentSec = currentPosition / 1000;
                            tvTime.setText(total + "/" + AudioPlayUtil.getDate(currentSec));
                        } else {
                            tvTime.setText("00:00/00:00");
                            setPlayState(false);
                            stopTimer();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The null checks let this run when no timer exists, so close, stop and pause can all call it.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
            timerTask = null;
        }
    }


    /**
     * Sends an empty parameter map and ignores the reply; isPlayTaskComplete is set by the caller,
     * not here.
     */
    void shortVideoTaskComplete() {
        HashMap<String, String> param = new HashMap<>(1);
        Api.getInstanceNullService()
                .shortVideoTaskComplete(param)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {

                    }
                });
    }

}
