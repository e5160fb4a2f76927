/*
 * Shows one rich-text article, choosing the endpoint and the title-bar text from the type extra.
 * initEvent reads the id and type, sets the title and asks the presenter for the detail. okDetail
 * then fills the web view and the header text. When HomeAct.eventType is SHARE_ARTICLE, opening
 * and destroying the screen record enter and exit tracking events carrying the article id.
 */
package com.ellafen.qnbusinesscollege.ui.richtext;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.H;

/**
 * 通用富文本显示
 */
public class RichTextAct extends BaseMvpAct<RichTextView, RichTextPresenter> implements RichTextView {
    public static final int TYPE_SDHW = 0;//深度好文
    public static final int TYPE_ZZMJ = 1;//增长秘籍
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public String id;
    public int type;

    /**
     * Entry point for opening the screen; the extra keys "id" and "type" must match what initEvent
     * reads back.
     */
    public static void startRichTextActId(String id, int type, Context context) {
        Intent intent = new Intent(context, RichTextAct.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rich_text;
    }

    @Override
    protected void initEvent() {
        id = getIntent().getStringExtra("id");
        // A missing type defaults to 0, which is TYPE_SDHW. Any value other than 0 or 1 sets no
        // title and requests nothing.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case TYPE_SDHW:
                getTitleView().setTitle("管理好文享");
                getPresenter().getSdhwDetail(id);
                break;
            case TYPE_ZZMJ:
                getTitleView().setTitle("增长秘籍");
                getPresenter().getZzmjDetail(id);
                break;
        }

        if ("SHARE_ARTICLE".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_SHARE_ARTICLE", id);
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void okDetail(RichTextBean bean) {
        // The content and the web view are passed to H.loadRichText. titleName fills tv_title,
        // which is separate from the title bar set in initEvent.
        H.loadRichText(bean.content, webview);
        tv_title.setText(bean.titleName);
    }

    @NonNull
    @Override
    public RichTextPresenter createPresenter() {
        return new RichTextPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the id read in initEvent, so the exit event carries the same id as the enter event.
        if ("SHARE_ARTICLE".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_SHARE_ARTICLE", id);
        }
    }
}
