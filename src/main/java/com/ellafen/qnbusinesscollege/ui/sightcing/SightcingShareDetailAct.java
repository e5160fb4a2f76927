/*
 * Shows the detail page for one shared item. It reads an id and title from the launching intent
 * and asks the presenter for the detail. When setSightcingShareDetail receives it, the page sets
 * up the SuperPlayerView with the video and its quality variants and loads rich-text content into
 * the WebView. The lifecycle overrides keep the player in step with the activity, and a floating
 * player is left running through pause and destroy. Static state shared with other screens is read
 * or written: SuperPlayerView.PLAY_TYPE, CourseAudioDetailAct.current, HomeAct.eventType and
 * App.downloadTaskHashMap.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.SightcingDetailBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseAudioDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.round_image.RoundedImageView;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 分享看点详情页
 */
public class SightcingShareDetailAct extends BaseMvpAct<SightcingShareDetailView, SightcingShareDetailPresenter> implements SuperPlayerView.OnSuperPlayerViewCallback, SightcingShareDetailView {
    @BindView(R.id.view_title_sightcing_share)
    View view_title_sightcing_share;
    @BindView(R.id.video_player_sightcing_share)
    SuperPlayerView video_player_sightcing_share;
    @BindView(R.id.iv_cover_sightcing_share)
    RoundedImageView iv_cover_sightcing_share;
    @BindView(R.id.tv_title_sightcing_share)
    TextView tv_title_sightcing_share;
    @BindView(R.id.wv_content_sightcing_share)
    WebView wv_content_sightcing_share;
    @BindView(R.id.rl_title_sightcing_share)
    RelativeLayout rl_title_sightcing_share;
    /**
     * Both come from the intent extras and default to an empty string when a key is missing. id
     * drives the detail request, the content URL and the BIAOGAN event calls; title only fills the
     * header text.
     */
    private String id, title;
    /**
     * Holds the latest detail; initVideo assigns it before calling setPlayType, which reads its
     * video, so that order must be kept.
     */
    private SightcingDetailBean sightcingDetailBean;
    /**
     * Set true in onResume, and set back to false in onStop only when AppUtils reports the whole
     * app is out of the foreground.
     */
    public boolean isForeground = false;


    @Override
    protected int getLayoutId() {
        return R.layout.act_sightcing_share_detail;
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        sendCloseSuperPlayerViewEvent();
        if (bundle != null) {
            id = bundle.getString("id", "");
            title = bundle.getString("title", "");
        }


        // This is a static on SuperPlayerView, so the value is shared with every other screen that
        // uses the player.
        SuperPlayerView.PLAY_TYPE = 0;

        // Sizes the spacer above the title bar to the status bar height; the cast requires the
        // spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view_title_sightcing_share.getLayoutParams();
        param.height = DeviceUtils.getStatusBarHeight(this);
        view_title_sightcing_share.setLayoutParams(param);
        if (!TextUtils.isEmpty(id)) {
            getPresenter().getSightcingShareDetail(id);
        }
        tv_title_sightcing_share.setText(title);
        video_player_sightcing_share.setPlayerViewCallback(this);
        // The open event is sent only when HomeAct.eventType equals BIAOGAN; onDestroy checks the
        // same condition before sending the close event.
        if ("BIAOGAN".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_BIAOGAN", id);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extras below come from this
        // launch instead of the first one.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        sendCloseSuperPlayerViewEvent();
        if (bundle != null) {
            id = bundle.getString("id", "");
            title = bundle.getString("title", "");
        }
        if (!TextUtils.isEmpty(id)) {
            getPresenter().getSightcingShareDetail(id);
        }
    }

    private void setPlayType() {
        if (!UserUtils.getInstance().isLogin()) {
            video_player_sightcing_share.setPhoneNum("");
        } else {
            // When the user is logged in, the player gets the getName4 value joined directly to
            // the mobile number; when logged out, it gets an empty string.
            video_player_sightcing_share.setPhoneNum(UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile);
        }
        iv_cover_sightcing_share.setVisibility(TextUtils.isEmpty(sightcingDetailBean.getVideo())?View.VISIBLE:View.GONE);
    }

    /**
     * 初始化视频
     *
     * @param item
     */
    private void initVideo(SightcingDetailBean item) {
        sightcingDetailBean = item;
        setPlayType();
        // Without a video URL the cover stays visible and the player is reset, so a video loaded
        // for an earlier id stops.
        if (TextUtils.isEmpty(item.getVideo())) {
            iv_cover_sightcing_share.setVisibility(View.VISIBLE);
            video_player_sightcing_share.resetPlayer();
            return;
        }
        SuperPlayerModel model1 = new SuperPlayerModel();
        model1.id = item.getId();
        model1.url = item.getVideo();
        // Variants are added in the order HD, SD, HQ, and empty ones are skipped. For example,
        // with an empty HD and the other two set, the list holds SD then HQ, so playDefaultIndex 0
        // selects SD.
        if (item.videoJson != null) {
            model1.multiURLs = new ArrayList<>();
            if (!TextUtils.isEmpty(item.videoJson.getHD()))
                model1.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(item.videoJson.getHD(), "高清"));
            if (!TextUtils.isEmpty(item.videoJson.getSD()))
                model1.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(item.videoJson.getSD(), "流畅"));
            if (!TextUtils.isEmpty(item.videoJson.getHQ()))
                model1.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(item.videoJson.getHQ(), "超清"));
        }
        model1.playDefaultIndex = 0;
        // Resetting currentPosition starts the new video from the beginning, not from where an
        // earlier one stopped.
        video_player_sightcing_share.currentPosition = 0;
        video_player_sightcing_share.playWithModel(model1);

    }

    @OnClick({R.id.iv_left_sightcing_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_sightcing_share:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only returns the player to window mode; a second press then leaves
        // the activity.
        if (video_player_sightcing_share.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            video_player_sightcing_share.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating player is not paused, so its playback goes on while this screen is hidden.
        if (video_player_sightcing_share.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            video_player_sightcing_share.onPause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!AppUtils.isAppOnForeground(this)) {
            isForeground = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity的onResume，SuperPlayerView也要跟着一起恢复;
        if (video_player_sightcing_share.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || video_player_sightcing_share.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            video_player_sightcing_share.onResume();
            if (video_player_sightcing_share.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                video_player_sightcing_share.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        if (!isForeground) {
            isForeground = true;
        }
    }

    @Override
    protected void onDestroy() {
        if ("BIAOGAN".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_BIAOGAN", id);
        }
        // Clears the static position that onActivityResult seeks to.
        CourseAudioDetailAct.current = 0;
        // A floating player is left alone here; the player is released and reset only in the other
        // modes.
        if (video_player_sightcing_share.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            video_player_sightcing_share.release();
            video_player_sightcing_share.resetPlayer();
        }
        // Cancels every task in the app-wide download map; the map itself keeps its entries.
        for (Map.Entry<String, DownloadTask> entry : App.downloadTaskHashMap.entrySet()
                ) {
            App.downloadTaskHashMap.get(entry.getKey()).cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 999, the player seeks to the static position shared with
        // CourseAudioDetailAct.
        if (requestCode == 999) {
            video_player_sightcing_share.seekTo(CourseAudioDetailAct.current);
        }
    }

    @Override
    @NonNull
    public SightcingShareDetailPresenter createPresenter() {
        return new SightcingShareDetailPresenter();
    }

    @Override
    public void onStartFullScreenPlay() {
        view_title_sightcing_share.setVisibility(View.GONE);
        rl_title_sightcing_share.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        view_title_sightcing_share.setVisibility(View.VISIBLE);
        rl_title_sightcing_share.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {
        sendCloseSuperPlayerViewEvent();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    private void showFloatWindow() {
        // Only a video that is playing moves into a floating window; in any other state the small
        // return button does nothing.
        if (video_player_sightcing_share.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            video_player_sightcing_share.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            video_player_sightcing_share.resetRegisterEventBus();
        }
    }


    @Override
    public void playBegin() {

    }

    @Override
    public void playEnd() {

    }

    @Override
    public void playAt5Minutes() {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void setSightcingShareDetail(SightcingDetailBean sightcingDetailBean) {
        initVideo(sightcingDetailBean);
        // The content URL appends the intent's id to Constants.ROCH_TEXT_HTML, not the id carried
        // inside the returned detail.
        String richText = Constants.ROCH_TEXT_HTML + "businessLeader&id=" + id;
        initWebView(wv_content_sightcing_share, richText);
    }

    @Override
    public void btnVisible(int visible) {

    }
}
