package com.ellafen.qnbusinesscollege.ui.webview;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.constants.Constants;

/**
 * 网页：extra "type" 为 "0" 用户协议、"1" 隐私政策，其他打开 extra "url" 的网页（如 banner 外链）。
 */
public class WebAct extends BaseMvpAct<WebViewView, WebPersenter> implements WebViewView {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_web_base)
    ProgressBar bar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_webs;
    }

    @Override
    protected void initEvent() {
        String type = getIntent().getStringExtra("type");
        String url;
        if ("0".equals(type) || "1".equals(type)) {
            getTitleView().setTitle("0".equals(type) ? "用户协议" : "隐私政策");
            url = Constants.WB_USER_AGREEMENT_PRIVACY_POLICY + type;
        } else {
            url = getIntent().getStringExtra("url");
        }
        mWebView.setWebChromeClient(new PaxWebChromeClient(this, bar) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getTitleView().setTitle(title);
            }
        });
        initWebView(mWebView, url);
    }

    @NonNull
    @Override
    public WebPersenter createPresenter() {
        return new WebPersenter();
    }
}
