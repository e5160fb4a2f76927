/*
 * Bottom-anchored dialog for typing a comment or reply, with an emoticon panel, a horizontal strip
 * of picked images and a character counter. The constructor calls init, then initAdapter, then
 * setLayout, and this order matters because the adapter needs rv_image_grid found in init. Sending
 * goes through the ll_tv click, which trims and length-checks the text, hands it to
 * OnTextSendListener and dismisses the dialog; the keyboard's send and done actions lead into the
 * same click. Picked images are delivered to the owning Activity, and the dialog shows only the
 * images passed to updateAdapter.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.sub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Desc 文本输入对话框
 */

public class InputTextMsgDialog extends AppCompatDialog {
	/**
	 * Must be set through setmOnTextSendListener before the user sends, because the send handler
	 * calls it with no null check.
	 */
	private OnTextSendListener mOnTextSendListener;
	private EditText messageTextView;
	private TextView confirmBtn;
	private LinearLayout rlDlg;
	private int mLastDiff = 0;
	LinearLayout llBottom;
	private boolean isReply;
	private TextView tvNumber;
	/**
	 * Used by the counter and both length checks. It is passed to EmoticonUtil once during init,
	 * when it is still 500.
	 */
	private int maxNumber = 500;
	private Activity mContext;
	private boolean isShowExpression;
	ImageView ivExpression;
	RecyclerView rv_expression;  //聊天表情
	RecyclerView rv_image_grid;    //拍照图片
	private GridImageAdapter adapter;
	private List<LocalMedia> selectList = new ArrayList<>();

	public InputTextMsgDialog(@NonNull Activity context,int themeResId, boolean isReply, boolean isShowExpression, List<LocalMedia> list) {
		super(context,themeResId);
		this.mContext=context;
		this.isReply=isReply;
		this.isShowExpression=isShowExpression;
		getWindow().setWindowAnimations(R.style.dialog_bottom_top);
		init();
		initAdapter();
		setLayout();
		// Clears both the caller's list and this dialog's own list, so each new dialog starts with
		// no images.
		if(list!=null){
			list.clear();
			selectList.clear();
		}
	}
	/**
	 * Resets the counter to "0/max" whatever text is already present.
	 */
	@SuppressLint("SetTextI18n")
	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
		tvNumber.setText("0/"+maxNumber);
	}
	public void setHint(String hint){
		messageTextView.setHint(hint);
	}

	/**
	 * Replaces the shown images. The strip is visible only when at least one image is present; an
	 * empty list hides it.
	 */
	public void updateAdapter(List<LocalMedia> selectList, List<LocalMedia> list){
		adapter.setList(selectList);
		this.selectList=selectList;
		if(selectList.size()>0){
			rv_image_grid.setVisibility(View.VISIBLE);
		}else{
			rv_image_grid.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	public void setBtnText(String str){
		confirmBtn.setText(str);
	}

	private void init() {
		setContentView(R.layout.dialog_input_text_msg);
		messageTextView = (EditText) findViewById(R.id.et_input_message);
		ivExpression=(ImageView)findViewById(R.id.ivExpression);
		llBottom=(LinearLayout)findViewById(R.id.llBottom);
		tvNumber=(TextView)findViewById(R.id.tv_test);
		rv_expression=(RecyclerView) findViewById(R.id.rv_expression);
		rv_image_grid=(RecyclerView) findViewById(R.id.recyclerView);
		ImageView ivPhoto=(ImageView)findViewById(R.id.iv_photo);
		ImageView iv_bubble_dialog=(ImageView)findViewById(R.id.iv_bubble_dialog);

		// The hint bubble appears only on the first non-reply open. The flag is saved right away,
		// so every later open hides the bubble.
		if(!SPUtils.getBoolean("isShowBubbleDialog",false) && !isReply){
			iv_bubble_dialog.setVisibility(View.VISIBLE);
			iv_bubble_dialog.setOnClickListener(v -> iv_bubble_dialog.setVisibility(View.GONE));
			SPUtils.putBoolean("isShowBubbleDialog",true);
		}else{
			iv_bubble_dialog.setVisibility(View.GONE);
		}

		ivPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_bubble_dialog.setVisibility(View.GONE);
				openPictureSelector();
			}
		});
		//点击展开表情包
		ivExpression.setOnClickListener(v -> {
			iv_bubble_dialog.setVisibility(View.GONE);
			// Toggles the emoticon panel, and hides the keyboard when the panel opens so the two
			// do not overlap.
			if(rv_expression.getVisibility()==View.GONE){
				rv_expression.setVisibility(View.VISIBLE);
				imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
			}else{
				rv_expression.setVisibility(View.GONE);
			}
		});

		//焦点变化时
		messageTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//输入框获取焦点 隐藏表情
				if(hasFocus){
					rv_expression.setVisibility(View.GONE);
				}
			}
		});
		// With the panel hidden the keyboard opens instead. Reply mode then also hides the image
		// strip and the photo button.
		showExpression(isShowExpression);
		if(isReply){
			rv_image_grid.setVisibility(View.GONE);
			ivPhoto.setVisibility(View.GONE);
		}
		rlDlg = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
		messageTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, 12 characters with a max of 500 shows "12/500". Going over the max
				// turns the counter gray.
				tvNumber.setText(s.length()+"/"+maxNumber);
				if(s.length()>maxNumber){
					tvNumber.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				}
			}
		});
		confirmBtn = (TextView) findViewById(R.id.confrim_btn);
		LinearLayout ll_tv=(LinearLayout)findViewById(R.id.ll_tv);
		// Assigned here, after the listeners above that use it; those only run on a later click,
		// by which time it is set.
		imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		ll_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed before checking, so "  hi  " is sent as "hi".
				String str = messageTextView.getText().toString().trim();
				if(str.length()>maxNumber) {
					ToastUtils.showToast("超过最大字数限制");
					return;
				}
				if (!TextUtils.isEmpty(str)) {
					InputTextMsgDialog.this.mOnTextSendListener.onTextSend(str);// 通知Activity 发送文本
					imm.showSoftInput(messageTextView,InputMethodManager.SHOW_FORCED);
					imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
					messageTextView.setText("");
					InputTextMsgDialog.this.dismiss();
				} else {
					ToastUtils.showToast("请输入文字");
				}
				// Both branches end by hiding the keyboard and clearing the field.
				SoftWareUtil.hideInput(mContext);
				messageTextView.setText(null);
			}
		});
		messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Send goes through the send area. Done and enter check the untrimmed length, then
				// send through the send area as well.
				if(actionId == EditorInfo.IME_ACTION_SEND){
					ll_tv.performClick();
					return false;
				}
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
					if(messageTextView.getText().length()>maxNumber){
						ToastUtils.showToast("超过最大字数限制");
						return true;
					}
					// Text made only of spaces passes this check, but the trimmed check in ll_tv
					// then shows the empty-text toast.
					if (messageTextView.getText().length() > 0) {
						ll_tv.performClick();
					}else{
						ToastUtils.showToast("请输入文字");
					}
					return true;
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
		// Cancel hides the keyboard and dismisses the dialog without sending.
		findViewById(R.id.cancel_action_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
				InputTextMsgDialog.this.dismiss();
			}
		});

		messageTextView.setOnClickListener(v -> {
			rv_expression.setVisibility(View.GONE);
			iv_bubble_dialog.setVisibility(View.GONE); });

		// Wires the emoticon grid to insert into the message field within the length limit it
		// receives.
		EmoticonUtil.inPutMessage(mContext,rv_expression, messageTextView,maxNumber);
	}

	//展示聊天表情
	public void showExpression(boolean is){
		if(is){
			rv_expression.setVisibility(View.VISIBLE);
		}else{
			rv_expression.setVisibility(View.GONE);
			 KeyBoardUtils.showSoftInput(mContext,messageTextView);//打开软键盘
		}
	}


	/**
	 * The result goes to mContext's onActivityResult under request code 188, with the current
	 * selectList preselected.
	 */
	private void openPictureSelector() {
		PictureSelector.create(mContext)
				.openGallery(SelectMimeType.ofImage())
				.setMinSelectNum(1)// 最小选择数量
				.setMaxSelectNum(GridImageAdapter.selectMax)// 最大图片选择数量 int
				.setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
				.isPreviewImage(true)// 是否可预览图片
				.isSelectZoomAnim(true)// 图片列表点击 缩放效果
				.isOriginalSkipCompress(true)
				.setCompressEngine(new ImageFileCompressEngine())// 自定义压缩引擎
				.setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
				.setSelectedData(selectList)// 传入已选图片
				.setSandboxFileEngine(new MeSandboxFileEngine())
				.forResult(188);
	}

	private InputMethodManager imm;
	/**
	 * Anchors the window to the bottom at full width and content height, and asks for the keyboard
	 * to be shown when the dialog opens.
	 */
	private void setLayout() {
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		//自动弹出
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

	}


	/**
	 * The horizontal strip holds up to 9 images, and its add tile opens the same picker as the
	 * photo button.
	 */
	private void initAdapter() {
		LinearLayoutManager mManager = new LinearLayoutManager(mContext);
		mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_image_grid.setLayoutManager(mManager);

		adapter = new GridImageAdapter(mContext, rv_image_grid,new GridImageAdapter.onAddPicClickListener() {

			@Override
			public void onAddPicClick() {
				openPictureSelector();
			}

		});

		adapter.setSelectMax(9);
		adapter.setList(selectList);
		rv_image_grid.setAdapter(adapter);
	}

	public void setmOnTextSendListener(OnTextSendListener listener) {
		mOnTextSendListener = listener;
	}

	/**
	 * After closing, hides the keyboard for whatever view has focus in the Activity, if any.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		mLastDiff = 0;
		if (mContext.getCurrentFocus() !=null) {
			imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),0);
		}
	}

	@Override
	public void show() {
		super.show();
	}




	public interface OnTextSendListener {
		// 回调发送文本
		void onTextSend(String msg);
	}
}
