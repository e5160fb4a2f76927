/*
 * Pull-to-refresh header for the SmartRefreshLayout library, built as a horizontal row holding a
 * spinner, an arrow, a fixed blank gap and a status label. The layout drives it through the
 * RefreshHeader callbacks. Only onStateChanged and onFinish change what is shown: they swap the
 * arrow and spinner and set the label text as the refresh state moves. The remaining callbacks are
 * left empty.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private TextView mHeaderText;
    private ImageView mArrowView;
    private ImageView mProgressView;
    private ProgressDrawable mProgressDrawable;
    private ProgressBar progressBar;

    public ClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children are added left to right, with 20dp squares for the spinner, arrow and spacer, so
     * the label follows a fixed gap. The minimum height keeps the row at least 60dp tall.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.parseColor("#666666"));
        mHeaderText.setTextSize(13);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(R.drawable.ptr_rotate_arrow);
        // The progress bar is inflated without a parent, so the layout's own root params are
        // dropped and the 20dp size passed to addView applies instead.
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.header_progressbar, null);
        addView(progressBar, DeviceUtils.dipToPX(20), DeviceUtils.dipToPX(20));
        addView(mArrowView, DeviceUtils.dipToPX(20), DeviceUtils.dipToPX(20));
        View view = new View(context);
        addView(view, DeviceUtils.dipToPX(20), DeviceUtils.dipToPX(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DeviceUtils.dipToPX(60.0F));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With the Translate style, the header slides along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mHeaderText.setText("更新完成");
        } else {
            mHeaderText.setText("更新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which is why onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the views as they were, so the label and icons keep
        // whatever the last handled state set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                // Pulling, or returning to idle, turns the arrow back to its original direction
                // and hides the spinner that Refreshing showed.
                mArrowView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
                // The spinner replaces the arrow while loading; the arrow comes back only on None
                // or PullDownToRefresh.
                mHeaderText.setText("加载中...");
                progressBar.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放刷新");
                // Turning the arrow half a turn signals that letting go now will refresh;
                // PullDownToRefresh animates it back to 0.
                mArrowView.animate().rotation(180);
                break;
        }
    }
}
