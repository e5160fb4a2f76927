/*
 * Base screen for Mosby MVP on the Fragmentation SupportActivity. onCreate inflates the subclass
 * layout and binds ButterKnife views. It can lay content under a transparent status bar and wires
 * the CommonTitleView callbacks. It then registers with EventBus and the App screen list, creates
 * and attaches the presenter, and calls initEvent() last. onDestroy reverses the presenter attach,
 * the EventBus registration and the list entry. Subclasses supply getLayoutId() and
 * createPresenter(); the title, tracking, WebView and user helpers are shared by every screen.
 */
package com.ellafen.qnbusinesscollege.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有界面的基类：加载 getLayoutId() 布局并绑定控件，沉浸式状态栏，标题栏点击，EventBus 注册，
 * 加入 App 的界面列表，创建并绑定 Presenter 后调用 initEvent()。
 */
public abstract class BaseMvpAct<V extends MvpView, P extends MvpPresenter<V>> extends SupportActivity
        implements MvpView, CommonTitleView.OnTitleItemClickListener {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected CommonTitleView mTitleView;
    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Null when the layout has no view with id title_view; every later use checks for that.
        mTitleView = findViewById(R.id.title_view);
        // Runs after the title lookup so that setStatueBar can pad the title view.
        if (mersiveStatusBarColor()) {
            setStatueBar();
        }
        if (mTitleView != null) {
            mTitleView.setOnTitleItemClickListener(this);
        }
        // Registered here and unregistered in onDestroy; the @Subscribe method onReceiveEventBus
        // is what makes this class a subscriber EventBus accepts.
        EventBus.getDefault().register(this);
        App.getAppContext().addActivity(this);
        presenter = createPresenter();
        // The cast to V is unchecked, so it relies on each subclass implementing its own view type
        // V.
        presenter.attachView((V) this);
        // Called last so that a subclass sees bound views, the title listener and an attached
        // presenter.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getView() in the presenter returns null, so late network callbacks must
        // check it before touching the screen.
        presenter.detachView(false);
        EventBus.getDefault().unregister(this);
        // Removal is keyed by the class, while addActivity received the instance.
        App.getAppContext().removeActivity(getClass());
    }

    protected abstract int getLayoutId();

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * 在 Presenter 创建、控件绑定之后调用
     */
    protected void initEvent() {
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean mersiveStatusBarColor() {
        return true;
    }

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下，标题栏让出状态栏的高度
     */
    protected void setStatueBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the content behind the transparent status bar; LAYOUT_STABLE
        // keeps the insets fixed when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (mTitleView != null) {
            // The top padding equals the status bar height, so the title sits below the bar; any
            // left, right or bottom padding the title had is reset to 0.
            mTitleView.setPadding(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public CommonTitleView getTitleView() {
        return mTitleView;
    }

    @Override
    public void onLeftClick() {
        // The default back action of the title bar closes this screen.
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onRightImgClick(View view) {
    }

    @Override
    public void onTitleClick() {
    }

    /**
     * Delivered on the main thread; it does nothing here, and subclasses override it to react to
     * MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(MessageEvent event) {
    }

    /**
     * 关闭其他界面的视频播放器
     */
    protected void sendCloseSuperPlayerViewEvent() {
        // Posts a plain String, so only subscribers taking a String receive it;
        // onReceiveEventBus(MessageEvent) does not.
        EventBus.getDefault().post("close_superPlayerView");
    }

    /**
     * 进入页面埋点
     */
    protected void enterBuriedPoint(String eventType, String otherId) {
        DialogUtil.enterBuriedPoint(this, eventType, otherId);
    }

    /**
     * 离开页面埋点
     */
    protected void exitBuriedPoint(String eventType, String otherId) {
        DialogUtil.enterBuriedPoint(this, eventType, otherId);
    }

    /**
     * 在 WebView 中打开富文本等 H5 页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(WebView webView, String url) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage let H5 pages run; wide viewport plus overview mode fit the
        // page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public UserInfo getUserInfo() {
        return UserUtils.getInstance().getUserInfo();
    }

    protected boolean isFinished() {
        // True while the screen is finishing or after it is destroyed; check it before touching
        // views from async callbacks.
        return isFinishing() || isDestroyed();
    }
}
