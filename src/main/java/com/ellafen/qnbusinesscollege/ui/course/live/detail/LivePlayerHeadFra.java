/*
 * Plays a live course's head video in a SuperPlayerView, using the URL passed in through the
 * fragment arguments. ButterKnife binds the view in onCreateView and unbinds it in onDestroy. Each
 * onStart reads the URL back and starts playback in teacher-head mode. After that, the host drives
 * playback through small wrappers for pause, resume, mute, reset, switching models and
 * floating-window mode.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LivePlayerHeadFra extends Fragment {

    @BindView(R.id.playerHead)
    SuperPlayerView playerHead;

    private String headUrl;

    /**
     * Stores the URL under the "url" argument key, which is the only place initEvent reads it
     * from.
     */
    public static LivePlayerHeadFra newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LivePlayerHeadFra liveDetailHead = new LivePlayerHeadFra();
        liveDetailHead.setArguments(bundle);
        return liveDetailHead;
    }

    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_live_play_head, container, false);
        // Drops any earlier binding and binds the newly created view each time.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each time the fragment is started again it rebuilds the model
        // and replays from the argument URL.
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after unbind keeps a later onDestroy or onCreateView from calling unbind again,
        // which the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void initEvent() {
        // The URL comes from the arguments on every call, which replaces whatever setHeadUrl
        // stored in headUrl.
        headUrl = getArguments().getString("url");
        //初始化视频播放
        final SuperPlayerModel model = new SuperPlayerModel();
        model.url = headUrl;
        // playerHead is null until onCreateView binds it and again after onDestroy unbinds it.
        if (playerHead != null) {
            playerHead.isTeacherHead(true,"1");
            playerHead.setPhoneNum("");
            playerHead.playWithModel(model);
        }

    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Releases the player and then resets it, and expects the view to be bound.
     */
    public void restPlay() {
        playerHead.release();
        playerHead.resetPlayer();
    }


    public void onPlayPause() {
        if (null != playerHead) {
            playerHead.onPause();
        }
    }

    public void onPlayResume() {
        if (null != playerHead) {
            playerHead.onResume();
        }
    }

    public void setMute(boolean mute) {
        if (playerHead != null) {
            playerHead.setMute(mute);
        }
    }

    /**
     * Unlike the wrappers around it, this method and setPhoneNum call playerHead without a null
     * check, so they expect the view to be bound.
     */
    public void playWithModel(SuperPlayerModel model) {
        playerHead.playWithModel(model);
    }

    public void setPhoneNum(String phoneNum) {
        playerHead.setPhoneNum(phoneNum);
    }

    public void isTeacherHead(boolean isTeacher,String teacherId) {
        if (playerHead != null) {
            playerHead.isTeacherHead(isTeacher,teacherId);
        }
    }

    //已登录且正在播放时切换为悬浮窗播放
    public void showFloatWindow() {
            if (UserUtils.getInstance().isLogin() && playerHead.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                playerHead.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            }
    }


}
