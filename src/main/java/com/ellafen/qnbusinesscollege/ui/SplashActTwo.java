/*
 * Shows the second boot ad with a six-second skip countdown. The cached ad image is shown at once
 * while the current ad is requested. A response with an id is cached and displayed, and the jump
 * area is hidden when linkType is empty or "NO_LINK". A response without an id cancels the
 * countdown and opens HomeAct straight away. Tapping the jump area opens HomeAct with the cached
 * ad bean, and tapping the countdown text skips to HomeAct. Otherwise the timer opens HomeAct when
 * it runs out, and hasStart stops a second launch.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class SplashActTwo extends BaseAct {


    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_two;
    }

    @Override
    protected void initEvent() {
        Api.getInstanceNullService().getBootAdv().enqueue(new BaseCallback<DataResponse<BannerBean>>() {
            @Override
            public void onResponse(Call<DataResponse<BannerBean>> call, DataResponse<BannerBean> response) {
                // An ad counts only when data is non-null and its id is non-empty. For example,
                // data with id "" leaves through the else branch.
                if (response.data != null && !TextUtils.isEmpty(response.data.id)) {
                    UserUtils.getInstance().saveAdImage(response.data);
                } else {
                    // Cancelling and setting hasStart together keep the timer from opening HomeAct
                    // a second time.
                    countDownTimer.cancel();
                    startActivity(new Intent(SplashActTwo.this, HomeAct.class));
                    hasStart = true;
                    finish();
                }
                // Only null data returns here. Data with an empty id still sets the image and jump
                // area below, even though the activity is already finishing.
                if (response.data == null) {
                    return;
                }
                GlideUtils.setSplashImages(iv_splash, response.data.image);
                // Any linkType other than empty or "NO_LINK" shows the jump area. For example,
                // "NO_LINK" hides it and "URL" shows it.
                if (!TextUtils.isEmpty(response.data.linkType)) {
                    if (response.data.linkType.equals("NO_LINK")) {
                        ll_jump.setVisibility(View.GONE);
                    } else {
                        ll_jump.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_jump.setVisibility(View.GONE);
                }

            }
        });

        // Shows the ad cached on an earlier run before the response arrives.
        if (UserUtils.getInstance().getAdImage() != null) {
            GlideUtils.setSplashImages(iv_splash, UserUtils.getInstance().getAdImage().image);
        }

        // Passes the cached bean, which the callback above may just have replaced, to HomeAct as
        // "adbean". Nothing happens while no ad has been cached.
        ll_jump.setOnClickListener(v -> {
            if (UserUtils.getInstance().getAdImage() != null) {
                startActivity(new Intent(SplashActTwo.this, HomeAct.class)
                        .putExtra("adbean", UserUtils.getInstance().getAdImage()));
                hasStart = true;
                finish();
            }
        });
        // Skip button: it leaves immediately whether or not the ad response has arrived.
        tv_down_count.setOnClickListener(v -> {
            countDownTimer.cancel();
            startActivity(new Intent(SplashActTwo.this, HomeAct.class));
            hasStart = true;
            finish();
        });
        start();

    }

    private boolean hasStart = false;


    /**
     * Stores the deep-link id like SplashAct does but has no brought-to-front check. It restarts
     * the six-second timer.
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

        countDownTimer.cancel();
        countDownTimer.start();
    }

    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.ll_jump)
    LinearLayout ll_jump;
    @BindView(R.id.tv_down_count)
    TextView tv_down_count;


    //每一秒为一个单位
    private CountDownTimer countDownTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long l) {

            // Integer division shows whole seconds left. For example, 5400 ms remaining displays
            // 5.
            tv_down_count.setText("跳过 " + l / 1000);
        }

        @Override
        public void onFinish() {
            // hasStart is set by the jump tap, the skip tap or the no-ad branch, each of which has
            // already opened HomeAct.
            if (hasStart) {
                return;
            }
            startActivity(new Intent(SplashActTwo.this, HomeAct.class));
            finish();
        }
    };

    /**
     * Stops the timer so no tick updates the text and no finish launches HomeAct after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        //关闭倒计时
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void randomLoadAdvert() {
        urls.add("https://cdn.example/sys/image/202302/1675263959934_859_%E5%9C%A8%E7%BA%BF%E8%BD%BB%E8%BE%85%E5%AF%BC%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2_APP%E9%A6%96%E9%A1%B5.png");
        urls.add("https://cdn.example/sys/image/202212/%E5%9C%A8%E7%BA%BF%E8%BD%BB%E8%BE%85%E5%AF%BC%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%2021%20%281%29.png");
        urls.add("https://cdn.example/sys/image/202212/%E5%9C%A8%E7%BA%BF%E8%BD%BB%E8%BE%85%E5%AF%BC%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%2021%20%282%29.png");
        Random random = new Random();
        int i = random.nextInt(urls.size());
        String url = urls.get(i);
        if (SPUtils.getString("splash" + i) != null && SPUtils.getString("splash" + i).equals(urls.get(i))) {
            //URL地址没有变动
            GlideUtils.setSplashImages(iv_splash, SPUtils.getString("splash" + i));
        } else {
            Api.getInstanceNullService().getHomeBootPage().enqueue(new BaseCallback<DataResponse<BannerBean>>() {
                @Override
                public void onResponse(Call<DataResponse<BannerBean>> call, DataResponse<BannerBean> response) {
                    SPUtils.putString("splash" + i, url);
                    GlideUtils.setSplashImages(iv_splash, url);
                }
            });

        }
    }

    List<String> urls = new ArrayList<>();
    /**
     * Static deep-link id shared across instances and written by start.
     */
    public static String id;
}
