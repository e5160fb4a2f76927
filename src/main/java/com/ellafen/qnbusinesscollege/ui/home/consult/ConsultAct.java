/*
 * Runs a consultation chat screen. It shows a list of service messages loaded by
 * ConsultPeresenter, a text input with an emoticon panel, and a row that places a phone call. Text
 * can be sent from the keyboard's send action or from the send icon. Either way the input is
 * cleared and the text goes to the presenter, which reloads the list and calls sendOk to scroll to
 * the newest message. Keyboard show and hide events move the content by the keyboard height and
 * also scroll to the end. The keyboard-show callback hides the emoticon panel, and opening the
 * panel closes the keyboard, so these paths never leave both open.
 */
package com.ellafen.qnbusinesscollege.ui.home.consult;

import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.BaseHolderHelper;
import com.ellafen.qnbusinesscollege.base.BaseMulitLCEAct;
import com.ellafen.qnbusinesscollege.bean.ServiceMessageBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.SoftKeyBoardListener;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;

/**
 * 描述：    我要咨询
 */

public class ConsultAct extends BaseMulitLCEAct<ServiceMessageBean, ConsultPeresenter> implements ConsultView {

    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rv_expression)
    RecyclerView rv_expression;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    @Override
    protected void initEmpty(TextView emptyTitle, TextView emptyContent) {
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Gives the base list logic the message RecyclerView; sendOk and onResume scroll this same
        // view.
        return rv_message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consult;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The title and the input hint change only when a title extra was passed; otherwise they
        // are left as they are.
        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            getTitleView().setTitle(title);
            et_input.setHint("输入您想咨询的问题 …");
        }
        // Keyboard height changes are handled here rather than by resizing the window, so the
        // input row stays above the keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rv_expression.setVisibility(View.GONE);
                // ll_content gets a bottom margin equal to the keyboard height, which is reset to
                // 0 on hide; both callbacks then scroll to the last message, because the visible
                // area has changed.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                layoutParams.bottomMargin = height;
                ll_content.setLayoutParams(layoutParams);
                sendOk();
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                layoutParams.bottomMargin = 0;
                ll_content.setLayoutParams(layoutParams);
                sendOk();
            }
        });
        tv_phone.setText("13800000000");
        et_input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Returning false leaves the editor's default handling of the action in place. Empty text
        // only shows a toast; otherwise the field is cleared before the text is handed to the
        // presenter.
        et_input.setOnEditorActionListener((TextView v, int actionId, KeyEvent events) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String input = et_input.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast("请输入您要咨询的内容");
                } else {
                    et_input.setText("");
                    getPresenter().sendMsg(input);
                }
            }
            return false;
        });
        EmoticonUtil.inPutMessage(this, rv_expression, et_input, Integer.MAX_VALUE);
    }

    @OnClick({R.id.ll_phone, R.id.iv_input_messa, R.id.iv_expression})
    public void onClick(View view) {
        // The send icon repeats the keyboard send path. The emoticon icon toggles the panel and
        // closes the keyboard only when it opens the panel.
        switch (view.getId()) {
            case R.id.ll_phone:
                H.callPhone("13800000000",true,this);
                break;
            case R.id.iv_input_messa:
                String input = et_input.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast("请输入您要咨询的内容");
                } else {
                    et_input.setText("");
                    getPresenter().sendMsg(input);
                }
                break;
            case R.id.iv_expression:
                if (rv_expression.getVisibility() == View.VISIBLE) {
                    rv_expression.setVisibility(View.GONE);
                } else {
                    rv_expression.setVisibility(View.VISIBLE);
                    KeyBoardUtils.closeKeybord(this);
                }
                break;
        }
    }

    @Override
    protected void onItemClick(View v, ServiceMessageBean msg) {

    }

    @Override
    protected int[] getItemLayout() {

        // Two layouts, left and right, serve the two itemType values (0 and 1) that the presenter
        // assigns to each message.
        return new int[]{R.layout.item_feedback_left, R.layout.item_feedback_right};
    }

    @Override
    protected void convert(BaseHolderHelper helper, final ServiceMessageBean serviceMessageBean) {
        // Content is turned into a spannable with emoticon images before it is shown.
        Spannable span = EmoticonUtil.getSmiledText(this, serviceMessageBean.content);
        TextView tvDesc = helper.getView(R.id.tv_content);
        tvDesc.setText(span, TextView.BufferType.SPANNABLE);
        if (!TextUtils.isEmpty(span.toString())) {
            // For itemType 1 (a type ending in USER), an 8dp bottom padding is added only when the
            // text contains emoticons; otherwise it is set back to 0, because a recycled view may
            // still carry the earlier padding.
            if (serviceMessageBean.itemType == 1) {
                if (EmoticonUtil.containSmiles(span)) {
                    tvDesc.setPadding(0, 0, 0, DeviceUtils.dip2px(this, 8));
                } else {
                    tvDesc.setPadding(0, 0, 0, 0);
                }
            }
        }

        helper.setText(R.id.tvName, serviceMessageBean.userName);
        helper.setText(R.id.tvMsgTime, serviceMessageBean.createTime);
        // A message with itemType 0 and no head image shows the fixed message_head image. Every
        // other case goes through GlideUtils with default_head_weekly as the fallback, including a
        // user message with an empty headImage.
        if (TextUtils.isEmpty(serviceMessageBean.headImage) && serviceMessageBean.itemType == 0) {
            ImageView imageView = helper.getView(R.id.iv_head);
            imageView.setImageResource(R.mipmap.message_head);
        } else {
            GlideUtils.setHead(helper.getView(R.id.iv_head), serviceMessageBean.headImage, R.mipmap.default_head_weekly);
        }
    }


    @NonNull
    @Override
    public ConsultPeresenter createPresenter() {
        return new ConsultPeresenter(this);
    }

    @Override
    public boolean getShowLoadMoreEnd() {
        return false;
    }

    @Override
    public void sendOk() {
        // Called by the presenter after a reload that follows a send, and by the keyboard
        // listener; scrolls to the last adapter position.
        rv_message.scrollToPosition(getAdapter().getItemCount() - 1);
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls after a 500 ms delay rather than at once, so that items delivered shortly after
        // the screen resumes are included.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rv_message.scrollToPosition(getAdapter().getItemCount() - 1);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets result code 11, with the launching intent as the data.
        setResult(11, getIntent());
    }
}
