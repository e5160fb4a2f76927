/*
 * Plays an expert's introduction video and shows its title, expert name and content, identified by
 * the "id" extra (subjectIntroId) and the "subjectId" extra. initEvent, and onNewIntent when the
 * activity is reused, asks ExpertDetailPresenter for the detail. The presenter's callback,
 * expertData, stores it, builds the share data, fills the text views and starts playback at
 * currentPosition. The player's mode (WINDOW, FULLSCREEN or FLOAT) decides what back navigation,
 * onPause, onResume and onDestroy do, and the full-screen callbacks hide or show the title bar and
 * the whole-course button. The share bitmaps arrive asynchronously, so a share started early sees
 * them unset.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import static com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode.FLOAT;
import static com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode.FULLSCREEN;
import static com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode.WINDOW;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ExpertDetailBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertDetailAct extends BaseMvpAct<ExpertDetailView, ExpertDetailPresenter> implements SuperPlayerView.OnSuperPlayerViewCallback, ExpertDetailView {
    @BindView(R.id.videoPlayer)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvExpert)
    TextView tvExpert;
    @BindView(R.id.wvContent)
    WebView wvContent;
    @BindView(R.id.tvWholeCourse)
    TextView tvWholeCourse;
    @BindArray(R.array.course_detail)
    String[] titles;
    /**
     * Start position handed to the player model; comes from the "currentPosition" extra.
     */
    private long currentPosition;  //断点
    private String subjectIntroId;
    private String subjectId;
    /**
     * Null until expertData runs; the share button passes it to the dialog as is.
     */
    ExpertDetailBean detail;

    /**
     * Puts subjectIntroId under the key "id", which initEvent and onNewIntent read back.
     */
    public static void startExpertDetailActId(String subjectId, String subjectIntroId, Context context) {
        context.startActivity(new Intent(context, ExpertDetailAct.class).putExtra("subjectId", subjectId).putExtra("id", subjectIntroId));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so the getIntent calls below read the new extras rather than
        // the launching ones.
        setIntent(intent);
        subjectIntroId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(subjectIntroId)) {
            getPresenter().getDetail(subjectIntroId);
        }
        // Unlike initEvent, this always overwrites the position, resetting it to 0 when the extra
        // is absent.
        currentPosition = getIntent().getLongExtra("currentPosition", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expert_detail;
    }

    @Override
    protected void initEvent() {
        sendCloseSuperPlayerViewEvent();
        subjectIntroId = getIntent().getStringExtra("id");
        subjectId = getIntent().getStringExtra("subjectId");
        if (!TextUtils.isEmpty(subjectIntroId)) {
            getPresenter().getDetail(subjectIntroId);
        }
        // Keeps the field's default of 0 unless the extra is present.
        if (getIntent().hasExtra("currentPosition")) {
            currentPosition = getIntent().getLongExtra("currentPosition", 0);
        }
        // Sizes the spacer to the status bar height; the cast requires viewTitle's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        viewTitle.setLayoutParams(layoutParams);
        mSuperPlayerView.setPlayerViewCallback(this);
        // The player receives the logged-in user's getName4() value joined directly to the mobile
        // number.
        mSuperPlayerView.setPhoneNum(UserUtils.getInstance().getUserInfo().getName4() + UserUtils.getInstance().getUserInfo().mobile);
        tvShareNum.setVisibility(View.VISIBLE);
        // Paired with the exit event in onDestroy; both fire only while HomeAct.eventType is
        // "BANNER".
        if ("BANNER".equals(HomeAct.eventType))
            enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
    }

    /**
     * Builds a fresh model for each detail, using subjectIntroId as its id and starting from
     * currentPosition; for example, a position of 0 plays from the start.
     */
    private void initVideo(ExpertDetailBean detail) {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.currentPosition = currentPosition;
        superPlayerModel.id = subjectIntroId;
        superPlayerModel.url = detail.videoPath;
        superPlayerModel.playDefaultIndex = 0;
        mSuperPlayerView.playWithModel(superPlayerModel);
    }

    /**
     * Created anew by initShareData each time a detail arrives, so it is null before the first
     * one.
     */
    private CaseBean shareBean;

    @OnClick({R.id.ivLeft, R.id.tvShareNum, R.id.tvWholeCourse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // In float mode the activity is not finished; the expert list for the same subject
                // is opened instead.
                if (mSuperPlayerView.getPlayerMode() == FLOAT) {
                    startActivity(new Intent(this, ExpertAct.class).putExtra("subjectId", subjectId));
                } else {
                    finish();
                }
                break;
            case R.id.tvShareNum:
                DialogUtil.shareDongjian(this, shareBean, detail);
                break;
            case R.id.tvWholeCourse:
                // Drops to window mode before opening the course detail, so the player is not left
                // in full screen or float mode.
                mSuperPlayerView.switchPlayMode(WINDOW);
                CourseDetailAct.startCourseDetailFineWorkId(0, subjectId, this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From full screen, back only returns to window mode; a second press leaves the screen.
        if (mSuperPlayerView.getPlayerMode() == FULLSCREEN) {
            mSuperPlayerView.switchPlayMode(WINDOW);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is not paused in float mode, so playback continues in the floating window.
        if (mSuperPlayerView.getPlayerMode() != FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that is playing or paused, and brings a floating player back into
        // window mode.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == FLOAT) {
                mSuperPlayerView.switchPlayMode(WINDOW);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // release always runs, but resetPlayer is skipped when the player is floating.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        if ("BANNER".equals(HomeAct.eventType))
            exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
        super.onDestroy();
    }

    private void showFloatWindow() {
        // Float mode is entered only for a logged-in user whose video is playing; otherwise the
        // small return button does nothing.
        if (UserUtils.getInstance().isLogin()) {
            if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                mSuperPlayerView.switchPlayMode(FLOAT);
            }
        }

    }

    @Override
    public void onStartFullScreenPlay() {
        tvWholeCourse.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        viewTitle.setVisibility(View.VISIBLE);
        tvWholeCourse.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Closing the floating window resets the player and ends this screen.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {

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
    public void btnVisible(int show) {

    }

    @Override
    public void expertData(ExpertDetailBean data) {
        // detail is assigned first because initShareData reads it.
        detail = data;
        initShareData();
        tvTitle.setText(data.subjectIntroName);
        tvExpert.setText(data.expertName);
        initVideo(data);
        H.loadRichText(data.content, wvContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @NonNull
    public ExpertDetailPresenter createPresenter() {
        return new ExpertDetailPresenter();
    }

    public void initShareData() {
        // The last two constructor arguments are empty strings; the bitmaps are filled in later by
        // the callbacks below.
        shareBean = new CaseBean(detail.subjectIntroId, detail.subjectIntroName, "", "");
        shareBean.miniShareImageUrl = detail.miniShareImage;
        JSONObject jsonObject = new JSONObject();
        try {
            // For a subjectIntroId of "42" this gives
            // {"scene":"id=42","page":Constants.XCX_DONGJIAN_DETAIL,"width":430}.
            jsonObject.put("scene", "id=" + detail.subjectIntroId);
            jsonObject.put("page", Constants.XCX_DONGJIAN_DETAIL);
            jsonObject.put("width", 430);
            // Set only when every put succeeds; after a JSONException, jsonParam is left as it
            // was.
            shareBean.jsonParam = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取小程序二维码
        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap bitmap) {
                // The callback writes through the activity's shareBean field, so a late result
                // lands on whichever bean is current at that moment.
                shareBean.miniQrImage = bitmap;
            }
        });
        // The avatar is fetched only for a logged-in user with a non-empty headImage; otherwise
        // userHeadImage stays unset.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            // 获取用户头像
            Glide.with(App.getAppContext())
                    .asBitmap()
                    .load(UserUtils.getInstance().getUserInfo().headImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareBean.userHeadImage = resource;
                        }
                    });
        }
        // 获取后台返回的小程序分享中间图片
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(detail.miniShareImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The URL is the value the presenter chose, preferring
                        // subjectImageMiniShare when it is non-empty.
                        shareBean.miniShareImage = resource;
                    }
                });
    }

    /**
     * The runnable is ignored and never run.
     */
    @Override
    public void post(Runnable runnable) {

    }

}
