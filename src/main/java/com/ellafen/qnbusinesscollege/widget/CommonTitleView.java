/*
 * Title bar built from an inflated layout: a left icon, a center title, an optional center image,
 * and a right slot that shows an image, a text, or both. The constructor reads the initial content
 * from layout attributes. initView then inflates the child layout, binds the child views to the
 * annotated fields through ButterKnife and applies the stored values. After that, the setters
 * update both the stored field and the bound view. Taps on the bound children go to onClick, which
 * forwards them to the single registered OnTitleItemClickListener.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;

/**
 * <处理各种Title、LeftImage\RightImage等点击事件的监听>
 */

public class CommonTitleView extends LinearLayout {

    /**
     * The bound fields are package-visible so the binding class can assign them; they stay null
     * until initView runs bind.
     */
    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.head_right_img)
    ImageView headRightImg;
    @BindView(R.id.head_center_image)
    ImageView head_center_image;
    @BindView(R.id.view)
    View view;
    /**
     * Only one listener is held: a later setOnTitleItemClickListener replaces it, and null turns
     * click forwarding off.
     */
    private OnTitleItemClickListener listener;
    private String mTitle;
    private Drawable mLeftDrawable;
    private String mRightText;
    private Drawable mRightDrawable;
    private Drawable centerDrawable;

    /**
     * Returns the child bound to R.id.view; the bar itself only exposes it and never changes it.
     */
    public View getView() {
        return view;
    }




    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index within the CommonTitleView styleable, and missing
        // ones come back null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        mTitle = array.getString(7);
        mRightText = array.getString(3);
        centerDrawable = array.getDrawable(0);
        mLeftDrawable = array.getDrawable(1);
        mRightDrawable = array.getDrawable(2);
        // An absent or empty title becomes "" so headTitle is never given null.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "";
        }
        array.recycle();

        // Every instance takes the fixed id R.id.title_view, replacing any id given in the layout
        // XML.
        setId(R.id.title_view);
        // White is only a fallback; a background set in the layout XML is kept.
        if (getBackground() == null) {
            setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view before binding, since ButterKnife looks up
        // the child ids beneath it.
        inflate(getContext(), R.layout.layout_common_title, this);
        ButterKnife.bind(this, this);
        headLeft.setImageDrawable(mLeftDrawable);
        headTitle.setText(mTitle);
        head_center_image.setBackground(centerDrawable);
        // The right image and the right text are each hidden only when their own attribute is
        // missing, so both can show at once if both were given.
        if (null != mRightDrawable) {
            headRightImg.setVisibility(View.VISIBLE);
            headRightImg.setImageDrawable(mRightDrawable);
        } else {
            headRightImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mRightText)) {
            headRightText.setVisibility(VISIBLE);
            headRightText.setText(mRightText);
        } else {
            headRightText.setVisibility(View.GONE);
        }
    }


    /**
     * set title resource
     *
     * @param resId resource
     */
    public void setTitle(@StringRes int resId) {
        mTitle = getContext().getResources().getString(resId);
        headTitle.setText(mTitle);
    }

    /**
     * set title content
     *
     * @param title content
     */
    public void setTitle(@NonNull String title) {
        mTitle = title;
        headTitle.setText(mTitle);
    }

    /**
     * set right drawable resource
     *
     * @param resId resource
     */
    public void setRightDrawableRes(@DrawableRes int resId) {
        // A non-positive id hides the image with INVISIBLE, which keeps its space, and leaves the
        // right text and the stored drawable unchanged. A positive id shows the image and hides
        // the text.
        if (resId <= 0) {
            headRightImg.setVisibility(View.INVISIBLE);
        } else {
            mRightDrawable = ContextCompat.getDrawable(getContext(), resId);
            headRightImg.setVisibility(View.VISIBLE);
            headRightText.setVisibility(View.GONE);
            headRightImg.setImageDrawable(mRightDrawable);
        }
    }

    /**
     * set right drawable
     *
     * @param rightDrawable drawable
     */
    public void setRightDrawable(Drawable rightDrawable) {
        // Follows the same rule as setRightDrawableRes, with null standing for no image.
        if (rightDrawable == null) {
            headRightImg.setVisibility(View.INVISIBLE);
        } else {
            mRightDrawable = rightDrawable;
            headRightImg.setVisibility(View.VISIBLE);
            headRightText.setVisibility(View.GONE);
            headRightImg.setImageDrawable(mRightDrawable);
        }
    }

    /**
     * set right text
     *
     * @param text right text content
     */
    public void setRightText(String text) {
        // Text and image are exclusive here: the image is hidden with GONE, and even a null or
        // empty text leaves the text view visible.
        headRightImg.setVisibility(View.GONE);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText(text);
    }

    /**
     * set left drawable
     *
     * @param leftDrawable left drawable
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        // Null is ignored, so the left icon cannot be cleared through this method.
        if (leftDrawable == null) {
            return;
        }
        mLeftDrawable = leftDrawable;
        headLeft.setImageDrawable(mLeftDrawable);
    }

    @OnClick({R.id.head_left, R.id.head_right_text, R.id.head_right_img, R.id.head_title, R.id.rl_head_left})
    public void onClick(View view) {
        // The wrapping rl_head_left area and the icon itself both count as a left click. Without a
        // listener, every click is dropped.
        switch (view.getId()) {
            case R.id.rl_head_left:
            case R.id.head_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.head_title:
                if (listener != null) {
                    listener.onTitleClick();
                }
                break;
            case R.id.head_right_text:
                if (listener != null) {
                    listener.onRightClick(view);
                }
                break;
            case R.id.head_right_img:
                if (listener != null) {
                    listener.onRightImgClick(view);
                }
                break;
        }
    }

    /**
     * set listener
     *
     * @param listener listener
     */
    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Get right image VIEW
     *
     * @return right image VIEW
     */
    public View getRightView() {
        return headRightImg;
    }

    /**
     * get right text VIEW
     *
     * @return right text VIEW
     */
    public TextView getRightTextView() {
        return headRightText;
    }

    public interface OnTitleItemClickListener {
        void onLeftClick();

        void onRightClick(View view);

        void onRightImgClick(View view);

        void onTitleClick();
    }

    /**
     * A no-op implementation of every callback, so callers can override only the events they need.
     */
    public static class SimpleOnTitleItemClickListener implements OnTitleItemClickListener {

        @Override
        public void onLeftClick() {

        }

        @Override
        public void onRightClick(View view) {

        }

        @Override
        public void onRightImgClick(View view) {

        }

        @Override
        public void onTitleClick() {

        }
    }


}
