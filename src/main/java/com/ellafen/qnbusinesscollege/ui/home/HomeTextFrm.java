/*
 * Home tab page that shows one tab's rich-text content in a WebView. The content must be set
 * through setText before the view is initialized. initEvent then passes it to H.loadRichText with
 * the webview, and skips null or empty content, which leaves the page blank. It uses
 * NullPresenter.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.ui.NullPresenter;
import com.ellafen.qnbusinesscollege.utils.H;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class HomeTextFrm extends BaseMvpFragment<MvpView,NullPresenter> {
    /**
     * Tab content from setText. It is read only once, in initEvent.
     */
    private String content;
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_home_text;
    }

    @Override
    protected void initEvent() {
        if(!TextUtils.isEmpty(content)){
            H.loadRichText(content,webview);
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * Only stores the value. A call after initEvent has run does not reload the WebView.
     */
    public void setText(String content){
        this.content = content;
    }

    @Override
    public NullPresenter createPresenter() {
        return new NullPresenter();
    }
}
