/*
 * Runs the app's first launch screen. If no consent marker is saved, it shows a consent dialog:
 * accepting saves the marker and opens the guide page, and refusing closes this screen. Once
 * consent is saved, it shows the cached boot image at once and refreshes that image and the
 * second-ad flag through two asynchronous requests. It then starts a three-second countdown that
 * opens SplashActTwo when the last ad response carried an id, and HomeAct otherwise. Tapping the
 * image opens HomeAct first and sets hasStart, so the countdown's finish does nothing.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.UserDialog;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import retrofit2.Call;

public class SplashAct extends BaseAct {


    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {
        // A null or empty stored value means consent was never given, so the dialog is shown
        // instead of the countdown.
        if (TextUtils.isEmpty(UserUtils.getInstance().getC())) {
            tipsDialog = new UserDialog.Builder(this)
                    .setCancelBtn("拒绝", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipsDialog.dismiss();
                            SplashAct.this.finish();
                        }
                    }).setConfirmBtn("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipsDialog.dismiss();
                            // Storing a non-empty value makes every later launch skip the dialog
                            // and take the else branch.
                            UserUtils.getInstance().saveC("vwvbw");
                            startGuidePageAct();
                        }
                    }).setUserOneListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog's first link opens WebAct with type "0", and the second
                            // link, below, uses "1". The dialog stays open behind the web page.
                            startActivity(new Intent(new Intent(SplashAct.this, WebAct.class)).putExtra("type", "0"));


                        }
                    }).setUserTwoListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(new Intent(SplashAct.this, WebAct.class)).putExtra("type", "1"));
                        }
                    }).create();
            // Set before show, so the setting is already in place when the dialog appears.
            tipsDialog.setRootCanClick(false);
            tipsDialog.show();
        } else {

            // The response updates the cache and replaces the image shown from the cache just
            // below. Because the call is asynchronous, the cached image usually appears first and
            // the fresh one replaces it.
            Api.getInstanceNullService().getHomeBootPage().enqueue(new BaseCallback<DataResponse<BannerBean>>() {
                @Override
                public void onResponse(Call<DataResponse<BannerBean>> call, DataResponse<BannerBean> response) {

                    if (response.data != null) {
                        UserUtils.getInstance().saveImage(response.data);
                        GlideUtils.setSplashImages(image, response.data.image);
                    }

                }
            });
            // Shows the image saved on an earlier launch straight away, without waiting for the
            // network.
            if (UserUtils.getInstance().getImage() != null) {
                GlideUtils.setSplashImages(image, UserUtils.getInstance().getImage().image);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转的操作
                    if (UserUtils.getInstance().getImage() != null) {
                        // Acts only when a cached bean exists. Setting hasStart keeps the
                        // countdown's onFinish from opening a second screen.
                        startActivity(new Intent(SplashAct.this, HomeAct.class)
                                .putExtra("bean", UserUtils.getInstance().getImage()));
                        hasStart = true;
                        finish();
                    }

                }
            });
            // hasNextAd is read only when the countdown ends. A response arriving after the three
            // seconds has no effect, and the field keeps its earlier value, which starts as false.
            Api.getInstanceNullService().getBootAdv().enqueue(new BaseCallback<DataResponse<BannerBean>>() {
                @Override
                public void onResponse(Call<DataResponse<BannerBean>> call, DataResponse<BannerBean> response) {

                    if (response.data != null && !TextUtils.isEmpty(response.data.id)) {
                        hasNextAd = true;
                    } else {
                        hasNextAd = false;
                    }
                }
            });

            // The countdown starts only on the consented path. The dialog path leaves through its
            // buttons instead.
            start();
        }


    }

    /**
     * Reads the id query parameter from a VIEW intent into the static id. For example, a data URI
     * ending "?id=42" stores "42". An activity brought to the front finishes without counting
     * down.
     */
    public void start () {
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

        // Cancelling before starting stops any earlier run, so only one full three-second count is
        // pending.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    private UserDialog tipsDialog;

    /**
     * 跳转
     */
    public void startGuidePageAct() {
        // Finishing removes the splash screen, so Back from the guide page does not return here.
        startActivity(new Intent(this, GuidePageAct.class));
        finish();
    }

    /**
     * Set when a tap has already opened HomeAct, so the timer must not navigate again.
     */
    private boolean hasStart = false;
    private boolean hasNextAd = false;   //判断是否有下个广告页

    //每一秒为一个单位
    private CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        // When hasNextAd is true, SplashActTwo is opened, otherwise HomeAct. The zero transition
        // after finish skips the switch animation.
        @Override
        public void onFinish() {
            if (hasStart) {
                return;
            }
            if (hasNextAd) {  //二级页
                startActivity(new Intent(SplashAct.this, SplashActTwo.class));
            } else {  //首页
                startActivity(new Intent(SplashAct.this, HomeAct.class));
            }
            finish();
            //不使用切换动画
            overridePendingTransition(0, 0);
        }
    };

    /**
     * Cancelling first keeps a pending onFinish from starting another screen after this one is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        //关闭倒计时
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Bound by ButterKnife. It is used both for the cached image and by the network callback.
     */
    @BindView(R.id.image)
    ImageView image;
    /**
     * Static, so the deep-link id written by start stays readable after this activity finishes.
     */
    public static String id;
}
