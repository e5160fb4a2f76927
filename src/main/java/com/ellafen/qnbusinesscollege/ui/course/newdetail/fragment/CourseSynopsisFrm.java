/*
 * Shows a course synopsis. setCourseDetail stores the course detail, builds a subject page URL
 * from Constants.ROCH_TEXT_HTML and the subject id, loads it into the WebView, and fills a
 * horizontal list of expert cards. initEvent repeats the expert-list setup if a detail is already
 * stored, so the list gets filled whichever of the two runs with data. Both paths share
 * courseDetailInfo and build chapterAdapter through initChapterAdapter. The views must be bound
 * before setCourseDetail is called, because it uses mWebView without a null check; the
 * page-finished callback does check, because unbind nulls mWebView.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @描述 简介
 */

public class CourseSynopsisFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {


    /**
     * Holds the expert cards, which initChapterAdapter lays out horizontally.
     */
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapter;

    /**
     * Null until initChapterAdapter runs, which happens only when the detail has at least one
     * expert.
     */
    private BaseGuideAdapter<CourseDetailInfo.ExpertsDTO,BaseViewHolder> chapterAdapter;

    @BindView(R.id.wvContent_new)
    WebView mWebView;
    /**
     * Set by setCourseDetail. While it is still null, initEvent does nothing.
     */
    private CourseDetailInfo courseDetailInfo;


    /**
     * Passes an empty Bundle; the course data arrives later through setCourseDetail.
     */
    public static CourseSynopsisFrm newInstance() {
        Bundle args = new Bundle();
        CourseSynopsisFrm fragment = new CourseSynopsisFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_synopsis_new;
    }

    @Override
    protected void initEvent() {

        // Acts only when setCourseDetail has already run. If no detail is stored, or the expert
        // list is null or empty, nothing is set up here.
        if (courseDetailInfo  != null) {

            List<CourseDetailInfo.ExpertsDTO> experts = courseDetailInfo.getExperts();
            if (experts!=null && experts.size() >0) {
                initChapterAdapter();
                chapterAdapter.setDatas(courseDetailInfo.getExperts());

            }


        }
    }

    /**
     * Each call builds a new adapter and installs it on rvChapter, replacing any earlier one. When
     * both initEvent and setCourseDetail run it, only the latest adapter stays in use.
     */
    private void initChapterAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChapter.setLayoutManager(layoutManager);
        chapterAdapter = new BaseGuideAdapter<CourseDetailInfo.ExpertsDTO, BaseViewHolder>(R.layout.item_course_expert) {

            @Override
            public void initEmpty(TextView emptyView, TextView errView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, CourseDetailInfo.ExpertsDTO item) {
                TextView tvName=holder.getView(R.id.tvName);
                TextView tvPosition=holder.getView(R.id.tv_position);
                TextView tvSDetail=holder.getView(R.id.tv_see_detail);
                ImageView imageView=holder.getView(R.id.head_iv);
                // Copies the card's current layout params into RecyclerView params, so its width,
                // height and margin can be changed and set back on the item.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(holder.itemView.getLayoutParams());
                // Card width in px is the screen width, less 8dp (24dp minus 16dp, as the inner
                // parentheses group it), less 80dp, then halved. At 3 px per dp on a 1080 px
                // screen: (1080 - (72 - 48) - 240) / 2 = 408.
                int width = (DeviceUtils.getScreenWidth() - (DeviceUtils.dipToPX(12) * 2 - DeviceUtils.dipToPX(16)) - DeviceUtils.dipToPX(80)) / 2;
                layoutParams.width = width;
                int w = width ;
                // Height keeps a 141:100 width-to-height ratio using integer division, so a width
                // of 408 gives 40800 / 141 = 289.
                int h = w * 100 / 141;
                layoutParams.width = w;
                layoutParams.height = h;
                // A 12dp gap to the right of each card separates neighbours in the horizontal
                // list.
                layoutParams.rightMargin = DeviceUtils.dipToPX(12);
                holder.itemView.setLayoutParams(layoutParams);

                tvName.setText(item.getExpertName());
                tvPosition.setText(item.getPosition());
                GlideUtils.setHead(imageView,item.getAvatar(), R.mipmap.icon_expert_head);
                tvSDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // item is this card's own expert, so each card's link opens the dialog for
                        // that expert.
                        DialogUtil.showExpertDialog(_mActivity,item);
                    }
                });




            }
        };
        rvChapter.setAdapter(chapterAdapter);
    }

    /**
     * Expects a non-null detail and an already bound WebView. The URL joins the constant prefix,
     * then subjectContent, then &id= and the subject id, with no separator added between the
     * prefix and subjectContent.
     */
    public void setCourseDetail(CourseDetailInfo courseDetailInfo) {
        this.courseDetailInfo = courseDetailInfo;

        String path = Constants.ROCH_TEXT_HTML + "subjectContent" + "&id=" + courseDetailInfo.getSubjectId();
        initWebView(path);

        // Uses the same expert check as initEvent. If the list is null or empty, no adapter is
        // created.
        List<CourseDetailInfo.ExpertsDTO> experts = courseDetailInfo.getExperts();
        if (experts!=null && experts.size() >0) {
            initChapterAdapter();
            chapterAdapter.setDatas(courseDetailInfo.getExperts());

        }



    }

    @NotNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        // A plain LifePresenter; no code in this fragment calls into it.
        return new LifePresenter<>();
    }

    /**
     * 初始化WebView
     *
     * @param url
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(String url) {
        WebSettings settings = mWebView.getSettings();
        // Below KitKat, images start off disabled and onPageFinished switches them on, so text
        // renders before images load. On KitKat and later, images load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        //硬件加速  提高性能，即使可能会有一定的使用限制
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //兼容模式下允许部分http和https混合内容（如图片）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置是否允许执行JavaScript脚本
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        settings.supportMultipleWindows();  //多窗口
        settings.setBlockNetworkImage(false);
        settings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true); //支持缩放
        //其他细节操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上允许第三方Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        //不使用缓存，只从网络获取数据:
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        settings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 assessDatabase API 功能
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // The client keeps every navigation inside this WebView, leaves load errors to the default
        // handling, and cancels any page that has a certificate error.
        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressWarnings("StatementWithEmptyBody")
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //一些逻辑错误的保护
                if (mWebView == null) {
                    // unbind sets mWebView to null, so a page that finishes after the views are
                    // released stops here.
                    return;
                }
                // Turns image loading back on once the page is done, covering the case where it
                // started disabled below KitKat.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates on its own. http and
                // https links are loaded into this same view. Any URL with the "tel:" scheme is
                // dropped, as is any other scheme.
                if (url.startsWith("tel:")) {

                    return true;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }

                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SuppressLint("NewApi")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时中止加载
            }

        });
        //屏蔽长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView's own long-press
                // behaviour, such as text selection, does not start.
                return true;
            }
        });
        // Logs the full URL, subject id included, at error level under the WebViewAct tag.
        Log.e("WebViewAct", url);
        mWebView.loadUrl(url);
    }

    /**
     * Does nothing with the runnable; this fragment never runs it.
     */
    @Override
    public void post(Runnable runnable) {

    }

}
