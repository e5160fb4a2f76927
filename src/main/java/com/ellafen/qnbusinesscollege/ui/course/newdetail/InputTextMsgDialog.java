/*
 * A dialog anchored to the bottom of the screen for writing a comment or a reply, with an emoticon
 * panel, an image strip filled from the PictureSelector gallery and a live character counter. The
 * constructor builds the views in init, then sets up the image strip in initAdapter, then sizes
 * the window in setLayout; init must come first because initAdapter uses the RecyclerView that
 * init looks up. Each edit saves the text through SPUtils under "comment" or "reply", and the next
 * open restores it, unless the stored parentId differs from the current one. A send hands the
 * trimmed text to the OnTextSendListener, clears the field and dismisses; updateAdapter lets the
 * caller replace the shown images.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.adapter.GridImageAdapter;
import com.ellafen.qnbusinesscollege.utils.GlideEngine;
import com.ellafen.qnbusinesscollege.utils.ImageFileCompressEngine;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.MeSandboxFileEngine;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.SoftWareUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class InputTextMsgDialog extends AppCompatDialog {
    private TextView tvNumber;
    private int mLastDiff = 0;
    private EditText messageTextView;
    private TextView confirmBtn;
    private OnTextSendListener mOnTextSendListener;
    private InputMethodManager imm;
    /**
     * Character limit for the counter and the send checks; 200 unless setMaxNumber changes it. The
     * emoticon helper gets this value by copy when init runs, so a later setMaxNumber does not
     * reach it.
     */
    private int maxNumber = 200;
    private Activity mContext;
    private LinearLayout rlDlg;
    /**
     * Id of the item this comment belongs to, compared with the stored parentId to decide whether
     * the saved draft still applies.
     */
    private String mParentId;

    ImageView ivExpression;
    RecyclerView rv_expression;
    RecyclerView rv_image_grid;
    LinearLayout llBottom;

    private GridImageAdapter adapter;

    /**
     * The current image selection. It is passed to the gallery as its already-selected data, and
     * updateAdapter replaces it with the list the caller gives.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private boolean isReply;
    private boolean isShowExpression;//打开时是否显示表情

    /**
     * isReply hides the photo controls and uses the "reply" draft instead of the "comment" draft.
     * isShowExpression decides whether the emoticon panel or the keyboard is shown first.
     */
    public InputTextMsgDialog(@NonNull Activity context, int theme, boolean isReply, String mParentId, boolean isShowExpression, List<LocalMedia> selectList) {
        super(context, theme);
        this.mContext = context;
        this.isReply = isReply;
        this.mParentId = mParentId;
        this.isShowExpression = isShowExpression;
        getWindow().setWindowAnimations(R.style.dialog_bottom_top);
        init();
        initAdapter();
        setLayout();
        if (selectList != null) {
            selectList.clear();
            this.selectList.clear();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        tvNumber.setText("0/" + maxNumber);
    }

    public void setHint(String str) {
        messageTextView.setHint(str);
    }

    /**
     * The selection becomes the same list object the caller passes in. The strip is shown only
     * when that list holds at least one image, for example a list of size 0 hides it.
     */
    public void updateAdapter(List<LocalMedia> beforList, List<LocalMedia> changeList) {
        adapter.setList(beforList);
        selectList = beforList;
        if (beforList.size() > 0) {
            rv_image_grid.setVisibility(View.VISIBLE);
        } else {
            rv_image_grid.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public void setBtnText(String text) {
        confirmBtn.setText(text);
    }

    /**
     * Looks up every view, restores the draft and attaches all listeners. imm is assigned partway
     * through, which works because only listeners that fire later read it.
     */
    private void init() {
        setContentView(R.layout.dialog_input_text_msg_new);
        messageTextView = findViewById(R.id.et_input_message);
        ivExpression = findViewById(R.id.ivExpression);
        llBottom = findViewById(R.id.llBottom);
        tvNumber = findViewById(R.id.tv_test);
        rv_expression = findViewById(R.id.rv_expression);
        rv_image_grid = findViewById(R.id.recyclerView);
        ImageView ivPhoto = findViewById(R.id.iv_photo);
        ImageView ivBubbleDialog = findViewById(R.id.iv_bubble_dialog);
        // The bubble tip appears only once: the flag is stored the first time it is shown, so
        // later opens hide it at once. Replies never show it.
        boolean isShowBubbleDialog = SPUtils.getBoolean("isShowBubbleDialog", false);
        if (!isShowBubbleDialog && !isReply) {
            ivBubbleDialog.setOnClickListener(view -> {
                ivBubbleDialog.setVisibility(View.GONE);
            });
            SPUtils.putBoolean("isShowBubbleDialog", true);
        } else {
            ivBubbleDialog.setVisibility(View.GONE);
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivBubbleDialog.setVisibility(View.GONE);
                openPictureSelector();
            }
        });
        // Toggles the emoticon panel. Opening it hides the keyboard so the panel takes its place,
        // but closing it does not bring the keyboard back.
        ivExpression.setOnClickListener(view -> {
            ivBubbleDialog.setVisibility(View.GONE);
            if (rv_expression.getVisibility() == View.GONE) {
                rv_expression.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //隐藏键盘
            } else {
                rv_expression.setVisibility(View.GONE);
            }
        });

        // Gaining focus closes the emoticon panel, so the panel and the keyboard do not show
        // together.
        messageTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    rv_expression.setVisibility(View.GONE);
                }
            }
        });

        // With isShowExpression false, this asks for the keyboard on the input before the draft is
        // loaded.
        showExpression(isShowExpression);

        // A reply carries no images, so the strip and photo button are hidden. Both branches pass
        // the saved draft through EmoticonUtil.getSmiledText and put the cursor at the end of the
        // stored string.
        if (isReply == true) {
            rv_image_grid.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            String comment = SPUtils.getString("reply");
            Spannable spannable = EmoticonUtil.getSmiledText(mContext, comment);
            messageTextView.setText(spannable, TextView.BufferType.NORMAL);
            messageTextView.setSelection(comment.length());
        } else {
            String comment = SPUtils.getString("comment");
            Spannable spannable = EmoticonUtil.getSmiledText(mContext, comment);
            messageTextView.setText(spannable, TextView.BufferType.NORMAL);
            messageTextView.setSelection(comment.length());
        }

        // The draft is dropped only when both ids are non-empty and differ. For example, stored
        // "a" and current "b" clears the field and the saved reply, while an empty id on either
        // side keeps it. The TextWatcher is not attached yet, so setText here writes no draft key.
        // The current id is stored afterwards in every case.
        String parentId = SPUtils.getString("parentId");
        if (!TextUtils.isEmpty(mParentId) && !TextUtils.isEmpty(parentId)) {
            if (!parentId.equals(mParentId)) {
                messageTextView.setText("");
                SPUtils.putString("parentId", "");
                SPUtils.putString("reply", "");
            }
        }
        SPUtils.putString("parentId", mParentId);

        rlDlg = findViewById(R.id.rl_inputdlg_view);
        // Every edit rewrites the counter, for example "12/200", and saves the whole text as the
        // draft for this mode, so the draft survives a dismiss. Once the length passes maxNumber,
        // the counter turns text_gray.
        messageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence str, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvNumber.setText(editable.length() + "/" + maxNumber);
                if (editable.length() > maxNumber) {
                    tvNumber.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                if (isReply) {
                    SPUtils.putString("reply", messageTextView.getText().toString());
                } else {
                    SPUtils.putString("comment", messageTextView.getText().toString());
                }
            }
        });

        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        LinearLayout tv = findViewById(R.id.ll_tv);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checks run in this order: length over maxNumber, then empty, then network. Length is
        // measured after trim, so with a limit of 200, a text of 200 characters plus trailing
        // spaces is sent. A listener must be set with setmOnTextSendListener before a send,
        // because it is called without a null check. The field is cleared on the empty and success
        // paths, and the TextWatcher then stores the empty text as the draft. The length and
        // network failures keep the text.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = messageTextView.getText().toString().trim();
                if (text.length() > maxNumber) {
                    ToastUtils.showToast("超过最大字数限制");
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        //文字发布直接回调出去
                        if (NetworkReceiver.isNetworkAvalible(mContext) == false) {
                            ToastUtils.showToast("网络连接异常，请检查您的网络");
                            return;
                        }
                        mOnTextSendListener.onTextSend(text);
                        imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //隐藏键盘
                        messageTextView.setText("");
                        dismiss();
                    } else {
                        ToastUtils.showToast("请输入内容");
                    }
                    SoftWareUtil.hideInput(mContext);
                    messageTextView.setText(null);
                }
            }
        });

        // The second parameter is the IME action id. DONE and KEYCODE_ENTER share one branch: it
        // checks the untrimmed length and then consumes the action, while SEND returns false. For
        // example, "   " passes the length-above-zero check here, then the click trims it to empty
        // and shows the empty-input toast.
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Send goes through the send area, as a tap on it does.
                    case EditorInfo.IME_ACTION_SEND:
                        tv.performClick();
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (messageTextView.getText().length() > maxNumber) {
                            ToastUtils.showToast("超过最大字数限制");
                        } else {
                            if (messageTextView.getText().length() > 0) {
                                tv.performClick();
                            } else {
                                ToastUtils.showToast("请输入内容");
                            }
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.d("My test", "onKey " + keyEvent.getCharacters());
                return false;
            }
        });


        // Cancel hides the keyboard and closes the dialog, and the saved draft stays for the next
        // open.
        findViewById(R.id.cancel_action_view).setOnClickListener(view -> {
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //隐藏键盘
            dismiss();
        });

        messageTextView.setOnClickListener(view -> {
            rv_expression.setVisibility(View.GONE);
            ivBubbleDialog.setVisibility(View.GONE);
        });
        // Connects the emoticon panel to the input, using maxNumber as it is at this moment.
        EmoticonUtil.inPutMessage(mContext, rv_expression, messageTextView, maxNumber);
    }

    /**
     * 是否显示表情
     *
     * @param isShowExpression
     */
    public void showExpression(boolean isShowExpression) {
        //显示表情
        if (isShowExpression) {
            rv_expression.setVisibility(View.VISIBLE);
        } else {
            // Hiding the panel also asks KeyBoardUtils to show the keyboard on the input, so the
            // two swap places.
            rv_expression.setVisibility(View.GONE);
            KeyBoardUtils.showSoftInput(mContext, messageTextView);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {

        // Opens a multi-select image gallery capped at GridImageAdapter.selectMax, with selectList
        // preselected. The picked images go to the host activity's result under request code 188,
        // not to this dialog; updateAdapter is how they get shown here.
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setMinSelectNum(1)
                .setMaxSelectNum(GridImageAdapter.selectMax)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isSelectZoomAnim(true)
                .isOriginalSkipCompress(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectedData(selectList)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(188);
    }

    /**
     * Pins the dialog to the bottom at full width and content height, and asks for the keyboard to
     * show when the window appears.
     */
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * @方法描述：初始化适配器
     */
    private void initAdapter() {

        // Horizontal strip of picked images. The adapter's add tile opens the same gallery as the
        // photo button.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image_grid.setLayoutManager(linearLayoutManager);
        adapter = new GridImageAdapter(mContext, rv_image_grid, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openPictureSelector();
            }
        });
        adapter.setSelectMax(9);
        adapter.setList(selectList);
        rv_image_grid.setAdapter(adapter);
    }

    /**
     * Receives the trimmed, length-checked text. It is called before the dialog clears its field
     * and dismisses itself.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    /**
     * After the dialog closes, hides the keyboard for whichever view holds focus in the host
     * activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mLastDiff = 0;

        if (mContext.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                    .getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
    }

}
