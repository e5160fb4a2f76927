/*
 * Shows one push message in a WebView, using the message id from the "id" intent extra. The page
 * URL is built from Constants.ROCH_TEXT_HTML, the message id and the current user's access token.
 * The same id is also passed to MessageDetailPresenter, whose fetched MessageBean comes back
 * through msgData.
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

public class MessageDetailAct extends BaseMvpAct<MessageDetailView, MessageDetailPresenter> implements MessageDetailView {

    @BindView(R.id.wvContent)
    WebView webView;


    @NonNull
    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter();
    }


    @Override
    protected void initEvent() {
        String id = getIntent().getStringExtra("id");
        // For id "42" the URL is ROCH_TEXT_HTML + "messageDetail&id=42&token=" + accessToken. A
        // missing extra is appended as the text "null". getUserInfo() must return a user here, or
        // reading accessToken throws.
        String loadUrl = Constants.ROCH_TEXT_HTML + "messageDetail&" + "id=" + id + "&token=" +
                UserUtils.getInstance().getUserInfo().accessToken;
        initWebView(webView, loadUrl);
        getPresenter().getMsgData(getIntent().getStringExtra("id"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_detail;
    }

    @Override
    public void msgData(MessageBean messageBean) {

    }

    @Override
    public void post(Runnable runnable) {

    }
}
