/*
 * Shows a course's introduction by loading a live page, Constants.LIVE_HTML plus the course's
 * liveId, into a WebView. The course can arrive before or after the views are bound.
 * setCourseDetail loads the page at once if the WebView exists, and initEvent loads a course
 * stored earlier. initWebView configures the settings and clients on each call, keeps navigation
 * inside the view, and switches layer types around page loads.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Uses a plain LifePresenter that makes no requests; all data comes in through setCourseDetail.
 */
public class CourseSynopsisFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.wvContent) WebView mWebView;

    BaseGuideAdapter<ExpertBean, BaseViewHolder> adapter;

    /**
     * Set by setCourseDetail; while it is null, initEvent loads nothing.
     */
    private CourseDetailBean courseDetail;

    /**
     * Creates the fragment with an empty argument bundle; the course is supplied afterwards
     * through setCourseDetail.
     */
    public static CourseSynopsisFrm newInstance() {
        Bundle bundle = new Bundle();
        CourseSynopsisFrm f = new CourseSynopsisFrm();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initEvent() {
        // Loads a course that setCourseDetail stored earlier; with none stored, nothing loads
        // here.
        if(courseDetail != null){
            initWebView(Constants.LIVE_HTML + courseDetail.liveId);
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds an expert's avatar through GlideUtils with a default head image, and
        // fills the name, synopsis and position texts.
        adapter = new BaseGuideAdapter<ExpertBean, BaseViewHolder>(R.layout.item_course_synopsis) {
            @Override
            protected void convert(BaseViewHolder helper, ExpertBean item) {
                ImageView ivHead = helper.getView(R.id.ivHead);
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvContent = helper.getView(R.id.tvContent);
                TextView tvPosition = helper.getView(R.id.tvPosition);
                GlideUtils.setHead(ivHead, item.avatar, R.mipmap.default_head_weekly);
                tvName.setText(item.expertName);
                tvContent.setText(item.synopsis);
                tvPosition.setText(item.position);
            }

            @Override
            public void initEmpty(TextView tv_tip, TextView tvTip2) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        recyclerView.setAdapter(adapter);
    }



    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
        // Before the WebView is bound, only the course is stored and initEvent loads it later; a
        // null courseDetail would throw here on liveId.
        if(mWebView != null){
            initWebView(Constants.LIVE_HTML + courseDetail.liveId);
        }
    }

    @NotNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Applies settings and clients on every call, so a later setCourseDetail applies them again
     * and loads the new URL into the same WebView.
     */
    private void initWebView(String url){
        WebSettings websettings = mWebView.getSettings();

        // Before KitKat, images start disabled and onPageFinished turns them back on, so text
        // shows before images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            websettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            websettings.setLoadsImagesAutomatically(false); // 不支持自动加载图片
        }

        // The software layer set further down replaces this hardware layer, so loading starts in
        // software; onPageStarted switches to software and onPageFinished back to hardware for
        // each page.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content rather than blocking
            // all of it.
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        websettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        websettings.setDomStorageEnabled(true); // 载入Dom Storages配置
        websettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        websettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        websettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        websettings.setAllowFileAccessFromFileURLs(false); //javascript是否可以读取文件，默认值 false，避免文件攻击。可用file:///android_asset/的方式快速获取assets里的文件，而不用走服务器咯
        websettings.setAllowUniversalAccessFromFileURLs(false);//javascript可否读取其他文件，默认值：false，避免跨越安全问题
        websettings.setJavaScriptEnabled(true);
        websettings.setDisplayZoomControls(false);
        websettings.setPluginState(WebSettings.PluginState.ON); // 启用插件
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列
        websettings.supportMultipleWindows();
        websettings.setBlockNetworkImage(false);
        websettings.setNeedInitialFocus(true);                       //当web p 面加载时是否需要获取焦点
        websettings.setLoadWithOverviewMode(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);  // resolve openwindow is invalid
        websettings.setGeolocationEnabled(true);
        websettings.setSupportZoom(true);
        //设置第三方Cookies被访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Accepts third-party cookies for this WebView only, on Lollipop and later where the
            // call exists.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        //cache
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置HTML5的功能和支持
        websettings.setAppCacheEnabled(true);    //启用或禁用应用程序缓存api
        websettings.setDomStorageEnabled(true);  //是否启用DomStorage API。默认为假。设置为true使WebView支持使用JS和HTML DOM的Storage API。
        websettings.setDatabaseEnabled(true);    //启用或禁用数据库api。默认为假。设置为true使WebView支持使用JavaScript打开、访问和存储web sql数据库中的数据。
        websettings.setAllowFileAccess(true);    //启用或禁用文件访问。默认为真。注意，这仅启用和禁用文件系统访问。Assets和资源访问不受影响，始终启用。
        websettings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("dev", "onPageFinished:");

                // The binding's unbind sets mWebView to null, so a page that finishes after the
                // views are released returns here.
                if(mWebView==null){
                    return;
                }


                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Null once the binding has been released, as in onPageFinished.
                if(mWebView!=null){
                    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }

            // This always returns true, so no link ever leaves this WebView. Any URL with the
            // "tel:" scheme is dropped. http and https load in place, and every other scheme is ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")){
                    return true;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate fails does not load.
                handler.cancel();
            }
        });

        //设置WebView长按监听器
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
                //点击长按事件后，设置为true即会消掉原来的长按事件。
            }
        });
        Log.e("WebViewAct",url);
        mWebView.loadUrl(url);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_synopsis;
    }

    @Override
    public void post(Runnable runnable) {

    }

}
