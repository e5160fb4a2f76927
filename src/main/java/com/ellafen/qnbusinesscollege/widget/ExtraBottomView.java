/*
 * Two-button bar whose left and right labels come from XML attributes; taps on either button go to
 * one optional listener. The constructor reads the labels first, then inflates and binds the
 * layout in initView so the texts can be applied at once. Before binding, the setters do nothing
 * and the getters return null.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;

public class ExtraBottomView extends LinearLayout {
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private String mLeftText;
    private String mRightText;
    public onCommClickListener onClickListener;

    public ExtraBottomView(Context context) {
        this(context, null);
    }

    public ExtraBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable is used as the left label and index 1 as the right; getString
        // gives null for an attribute that is not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraBottomView);
        mLeftText = typedArray.getString(0);
        mRightText = typedArray.getString(1);
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_extra_bottom, this);
        ButterKnife.bind(this);
        tvCancel.setText(mLeftText);
        tvConfirm.setText(mRightText);
    }

    /**
     * Both ids share this handler, and taps are ignored while no listener is set.
     */
    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (onClickListener != null) {
                    onClickListener.onCommLeftClick();
                }
                break;
            case R.id.tvConfirm:
                if (onClickListener != null) {
                    onClickListener.onCommRightClick();
                }
                break;
        }
    }

    /**
     * The left callback fires for tvCancel and the right callback for tvConfirm.
     */
    public interface onCommClickListener {
         void onCommLeftClick();
         void onCommRightClick();
    }

    public void setLeftText(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public void setLeftVisible(int visible) {
        if (tvCancel != null) {
            tvCancel.setVisibility(visible);
        }
    }

    public void setRightVisible(int visible) {
        if (tvConfirm != null) {
            tvConfirm.setVisibility(visible);
        }
    }
    public TextView getLeftView() {
        if (tvCancel != null) {
            return tvCancel;
        }
        return null;
    }

    public TextView getRightView() {
        if (tvConfirm != null) {
            return tvConfirm;
        }
        return null;
    }

    public void setRightText(String text) {
        if (tvConfirm != null) {
            tvConfirm.setText(text);
        }
    }

    /**
     * Passing null stops the callbacks but leaves the click handlers attached.
     */
    public void setOnCommClickListener(onCommClickListener listener) {
        onClickListener = listener;
    }
}
