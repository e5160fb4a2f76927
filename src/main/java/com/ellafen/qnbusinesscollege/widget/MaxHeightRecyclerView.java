/*
 * RecyclerView whose height is capped by a size read from XML; with no cap set, it measures as
 * usual.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mHeight;

    /**
     * No attributes are read here, so mHeight stays 0 and there is no cap.
     */
    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 of the styleable is read in pixels and defaults to 0 when unset.
        mHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST. With mHeight at 600 px, a
        // list that needs 900 px is measured at 600 and scrolls, while one that needs 200 px takes
        // 200.
        super.onMeasure(widthSpec, mHeight>0?View.MeasureSpec.makeMeasureSpec(mHeight,View.MeasureSpec.AT_MOST):heightSpec);
    }
}
