/*
 * Hosts one in-app web page whose address is picked by the integer "type" intent extra, and
 * exposes native actions to that page. initEvent works in a set order: read the title and type,
 * build the URL (most variants add the status-bar height in dp and the logged-in user's access
 * token), configure WebSettings and cookies, install the chrome client, a WebViewClient that keeps
 * same-host links inside, and the "android" JavaScript bridge, and only then load the URL. Page
 * scripts then call AndroidInterface, which shares, searches, closes or reloads through this
 * activity and writes activity fields such as shareQaUrl.
 */
package com.ellafen.qnbusinesscollege.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.AnswersDetailBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.answers.SearchAnswerAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.MedalShareFragmentDialog;
import com.ellafen.qnbusinesscollege.utils.DeviceIdUtil;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class WebsAct extends BaseMvpAct<WebViewView, WebPersenter> implements WebViewView {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_web_base)
    ProgressBar bar;

    /**
     * Final URL loaded at startup. The WebViewClient also compares its host with every clicked
     * link, so it must stay set while the page is open. It stays null if type matches none of the
     * branches.
     */
    private String url;
    private PaxWebChromeClient chromeClient;
    private int type;
    private String title;
    /**
     * Only filled for type 11. It is also the id reported by the open and close buried-point
     * events, so for other types those events pass null.
     */
    private String id;
    private String shareQaUrl;
    private String medalId;
    @Override
    protected int getLayoutId() {
        return R.layout.act_webs;
    }

    // 日志中隐藏token
    private static String maskToken(String url) {
        // Replaces each token value up to the next ampersand, so "...&token=abc123&id=7" is logged
        // as "...&token=***&id=7". A null URL is returned as null.
        return url == null ? null : url.replaceAll("token=[^&]*", "token=***");
    }

    @Override
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initEvent() {
        // A missing "type" extra defaults to 0, which matches no branch below and leaves url null.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        getTitleView().setTitle(title);
        if (TextUtils.isEmpty(title)) getTitleView().setVisibility(View.GONE);
        else getTitleView().setVisibility(View.VISIBLE);

        if (type == 1) {
            String subjectId = getIntent().getStringExtra("subjectId");
            // Most branches read getUserInfo().accessToken without a null check, so they expect a
            // logged-in user. They insert the status-bar height, converted from px to dp, either
            // straight after the constant prefix or as a height parameter.
            url = Constants.WB_QUIZ + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&id=" + subjectId;

        } else if (type == 4) {//考试
            String subjectId = getIntent().getStringExtra("subjectId");
            String sectionId = getIntent().getStringExtra("sectionId");
            url = Constants.WB_EXAM_QUIZ + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&subjectId=" + subjectId + "&subjectSectionId=" + sectionId;

        } else if (type == 2) {//练习
            String subjectId = getIntent().getStringExtra("subjectId");
            String examName = getIntent().getStringExtra("examName");
            String subjectSectionId = getIntent().getStringExtra("subjectSectionId");
            url = Constants.WB_QUIZ_COURSE + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&subjectId=" + subjectId + "&examName=" + examName + "&subjectSectionId=" + subjectSectionId;

        } else if (type == 5) {//历年考试
            String subjectId = getIntent().getStringExtra("subjectId");
            String subjectClassId = getIntent().getStringExtra("subjectClassId");
            url = Constants.WB_EXAM_QUIZ + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&subjectId=" + subjectId + "&subjectClassId=" + subjectClassId;

        } else if (type == 3) {//历年练习
            String subjectClassId = getIntent().getStringExtra("subjectClassId");
            String subjectId = getIntent().getStringExtra("subjectId");
            String examName = getIntent().getStringExtra("examName");
            url = Constants.WB_QUIZ_COURSE + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&subjectId=" + subjectId + "&examName=" + examName + "&subjectClassId=" + subjectClassId;

        } else if (type == 6) {//考试列表
            String subjectId = getIntent().getStringExtra("subjectId");
            String subjectClassId = getIntent().getStringExtra("subjectClassId");
            url = Constants.WB_EXAM_LIST_QUIZ + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&id=" + subjectId;

        } else if (type == 7) {
            url = Constants.WB_MEDAL + "&height=" + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken;
            StatusBarUtil.setLightMode(this);
        } else if (type == 8) {
            url = Constants.ROCH_TEXT_HTML + "pointRule";
        } else if (type == 9) {
            String helpId = getIntent().getStringExtra("helpId");
            url = Constants.ROCH_TEXT_HTML + "questionAndAnswer&id=" + helpId + "&token=" + UserUtils.getInstance().getUserInfo().accessToken;
        } else if (type == 10) {
            String keyword = getIntent().getStringExtra("keyword");
            String id = getIntent().getStringExtra("id");
            String tagId = getIntent().getStringExtra("tagId");
            int page = getIntent().getIntExtra("page", 0);
            int limit = getIntent().getIntExtra("limit", 10);
            String topType = getIntent().getStringExtra("topType");
            // Unlike the other branches, type 10 accepts a missing user and sends an empty token.
            String token = UserUtils.getInstance().getUserInfo() == null ? "" : UserUtils.getInstance().getUserInfo().accessToken;
            // Both branches build the same query. The else branch sends an empty tagId value,
            // where plain concatenation would have written the text "null".
            if (!TextUtils.isEmpty(tagId)) {
                url = Constants.WEN_QA_DETAIL + id + "&token=" + token
                        + "&keyword=" + keyword + "&page=" + page + "&limit=" + limit
                        + "&tagId=" + tagId
                        + "&height=" + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this))
                        + "&type=" + topType
                        + "&did=" + DeviceIdUtil.getDeviceId(this);
            } else {
                url = Constants.WEN_QA_DETAIL + id + "&token=" + token
                        + "&keyword=" + keyword + "&page=" + page + "&limit=" + limit
                        + "&tagId="
                        + "&height=" + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this))
                        + "&type=" + topType
                        + "&did=" + DeviceIdUtil.getDeviceId(this);
            }
        } else if (type == 11) {
            id = getIntent().getStringExtra("id");
            if (UserUtils.getInstance().isLogin()) {
                // Logged-out users get the same essay page with no token parameter.
                url = Constants.ROCH_TEXT_HTML + "deepessay&id=" + id + "&token=" + UserUtils.getInstance().getUserInfo().accessToken;
            } else url = Constants.ROCH_TEXT_HTML + "deepessay&id=" + id;
        } else if (type == 12) {
            String helpId = getIntent().getStringExtra("id");
            url = Constants.ROCH_TEXT_HTML + "successfulCase" + "&id=" + helpId;
        } else if (type == 13) {
            url = Constants.WEB_INVITE_REG + getUserInfo().userId;
        } else if (type == 14) {
            StatusBarUtil.setLightMode(this);
            String medalDetailId = getIntent().getStringExtra("MedalDetailId");
            medalId = getIntent().getStringExtra("medalId");
            url = Constants.WB_MEDAL_DETAIL + "&height=" + DeviceUtils.pxTodp(DeviceUtils.getStatusBarHeight(this)) + "&token=" + UserUtils.getInstance().getUserInfo().accessToken + "&id=" + medalId + "&MedalDetailId=" + medalDetailId;
        }
        Log.i("devlog","url:"+maskToken(url));
        chromeClient = new PaxWebChromeClient(this, bar);
        WebSettings webSettings = mWebView.getSettings();
        // Below KitKat, images start disabled so text renders first. onPageFinished turns image
        // loading back on once the page has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true); //允许自动加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false); //禁止自动加载图片
        }
        //开启硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setDomStorageEnabled(true);   //打开本地缓存提供Javahascript使用
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // Even with file access enabled, pages loaded from file URLs may not read other files or
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        webSettings.setNeedInitialFocus(true);//设置当webview调用requestFocus时为webview设置节点
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);

        // From API 21, third-party cookies are off by default for each WebView, so they are turned
        // on here for mWebView only.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        // Resources are always fetched from the network and never served from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 不使用缓存
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
        // 开启application Cache功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The progress bar is hidden before the finishing check, so it is cleared even on
                // that path. The settings change is skipped once the activity is finishing or the
                // view has been unbound.
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                super.onPageFinished(webView, s);
                if (isFinished()) return;
                if (mWebView == null) return;
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (isFinished()) return;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates on its own. tel: links
                // and non-web schemes are dropped, and web links are either loaded here or handed
                // off explicitly.
                if (url.startsWith("tel:")) {
                    //截取拨打电话
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Hosts are compared case-insensitively with the start URL's host. If the
                    // start URL was on a.com, a link to A.COM/page loads in this view and a link
                    // to b.com opens in an external app.
                    String host = Uri.parse(url).getHost();
                    if (host != null && WebsAct.this.url != null
                            && host.equalsIgnoreCase(Uri.parse(WebsAct.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // When no app can handle the link, startActivity throws. The exception
                            // is logged and the click has no effect.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Log.e("WebViewAct", "no activity for external link");
                        }
                    }
                } else {
                    // 其他协议不加载
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load rather than proceeding, and the user
                // sees no message.
                sslErrorHandler.cancel();
            }
        });
        // Page scripts reach the AndroidInterface methods as window.android. Only methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new AndroidInterface(mWebView, this), "android");
        // Consuming long presses suppresses the WebView's default text selection and context menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Logged again through maskToken so the token value is hidden in logcat.
        Log.e("WebViewAct", maskToken(url));
        mWebView.loadUrl(url);
        // Pairs with the close event sent from onDestroy. Both are keyed on the same id field and
        // on HomeAct.eventType.
        if("SHARE_ARTICLE".equals(HomeAct.eventType)){
            enterBuriedPoint("OPEN_SHARE_ARTICLE",id);
        }
    }


    @NonNull
    @Override
    public WebPersenter createPresenter() {
        return new WebPersenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The close event is checked against HomeAct.eventType again at destroy time. If that
        // static value changed while this screen was open, no close event is sent.
        if("SHARE_ARTICLE".equals(HomeAct.eventType)){
            exitBuriedPoint("COLSE_SHARE_ARTICLE",id);
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    /*
     * js与android交互接口
     * */
    public class AndroidInterface {
        /**
         * Used only to build the intent to SearchAnswerAct; the other methods use WebsAct.this
         * directly.
         */
        private Context context;
        private WebView agent;

        public AndroidInterface(WebView agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        // 打电话
        @JavascriptInterface
        public void callPhone(String phone) {
            H.callPhone(phone, true, WebsAct.this);
        }

        //关闭
        @JavascriptInterface
        public void UIFinish() {
            // Lets the page close this screen. onDestroy then sends the close event when it
            // applies.
            WebsAct.this.finish();
        }

        //成就墙分享
        @JavascriptInterface
        public void medalListShare(String medalNum) {
            CaseBean caseBean = new CaseBean();
            caseBean.medalNum = medalNum;
            // The share path uses the medal wall URL with the current user's id rather than the
            // token. Share mode 7 is used here and mode 8 for Q&A details below.
            caseBean.xcxPath = Constants.WB_MEDAL + "&userId=" + UserUtils.getInstance().getUserInfo().userId;

            DialogUtil.share(WebsAct.this, 7, caseBean);

        }

        //成就详情分享
        @JavascriptInterface
        public void medalDetailShare(String medalNum) {
            MedalShareFragmentDialog dialog = MedalShareFragmentDialog.newInstance(
                    medalNum, "");
            dialog.show(getSupportFragmentManager(), "");

        }

        //搜索
        @JavascriptInterface
        public void queryQAListByKeyword(String keyword, String id) {
            Intent intent = new Intent(context, SearchAnswerAct.class);
            intent.putExtra("key", keyword);
            intent.putExtra("titleId", id);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareQADetail(String id) {
            // Stored in the activity field and on the CaseBean, where it fills both qa_url and
            // xcxPath.
            shareQaUrl = "https://prod-background.example/h5/#/shareQADetail?id=" + id;
            CaseBean caseBean = new CaseBean();
            caseBean.qa_url = shareQaUrl;
            caseBean.xcxPath = shareQaUrl;
            caseBean.id = id;
            Map<String,String> map = new HashMap<>(2);
            map.put("questionAnswerId",id);
            // The detail request runs asynchronously. Its callback fills the title, description,
            // head image and person name on this same CaseBean, and turns each <br/> in the answer
            // into a newline.
            Api.getInstanceService().getQuestionAnswerDetail(map)
                .enqueue(new BaseCallback<DataResponse<AnswersDetailBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<AnswersDetailBean>> call, DataResponse<AnswersDetailBean> response) {
                        caseBean.qa_title = response.data.questionName;
                        caseBean.qa_desc = response.data.answerName.replaceAll("<br/>","\n");
                        caseBean.qa_headImage = response.data.headImage;
                        caseBean.qa_personName = response.data.personName;
                    }
                });
            // A second tap in quick succession skips the dialog, although the detail request above
            // has already been sent.
            if(Utils.isFastDoubleClick()){
                return;
            }
            DialogUtil.share(WebsAct.this, 8, caseBean);
        }

        //刷新
        @JavascriptInterface
        public void reloadWebView(String url) {
            // Only http and https URLs are accepted, the same schemes shouldOverrideUrlLoading
            // handles.
            if (url == null || !(url.startsWith("http:") || url.startsWith("https:"))) {
                return;
            }
            if (mWebView != null) {
                // Bridge methods run on a WebView background thread, not the UI thread, so the
                // loading calls are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(url);
                        mWebView.reload();
                    }
                });

            }
        }

    }
}
