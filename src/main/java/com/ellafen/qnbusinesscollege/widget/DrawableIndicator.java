/*
 * Banner page indicator that draws one bitmap per page: a selected bitmap for the current page and
 * a normal one for the rest, side by side with the configured spacing. The bitmaps come either
 * from drawable resource ids or from layout attributes. onMeasure and onDraw use the same sizing
 * rule, so the drawn row spans the measured width.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.youth.banner.indicator.BaseIndicator;

/**
 *   <自定义图片BannerIndicator>
 */

public class DrawableIndicator extends BaseIndicator {

    /**
     * 未选中样式Bitmap
     */
    private Bitmap normalBitmap;
    /**
     *  选中样式Bitmap
     */
    private Bitmap selectedBitmap;

    public DrawableIndicator(Context context, @DrawableRes int normalResId, @DrawableRes int selectedResId){
        super(context);

        // decodeResource yields null when the id cannot be decoded, and in that case both measure
        // and draw do nothing.
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedResId);
    }

    public DrawableIndicator(Context context){
        this(context,null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes at index 0 and 1 of the banner library's DrawableIndicator styleable supply
        // the normal and selected images.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.youth.banner.R.styleable.DrawableIndicator);
        if (typedArray != null){

            // The casts require both drawables to be bitmap drawables; a missing attribute gives
            // null and leaves that bitmap null.
            BitmapDrawable normalDrawable = (BitmapDrawable) typedArray.getDrawable(0);
            BitmapDrawable selectedDrawable = (BitmapDrawable) typedArray.getDrawable(1);

            normalBitmap = normalDrawable != null ? normalDrawable.getBitmap() : null;
            selectedBitmap = selectedDrawable != null ? selectedDrawable.getBitmap() : null;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        // With one page or fewer, or a missing bitmap, the size from super is kept.
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) return;

        //计算宽高
        int width = normalBitmap.getWidth() * (count - 1) + selectedBitmap.getWidth();
        width+= config.getIndicatorSpace() * (count - 1);
        // The height is that of the taller bitmap; every image is drawn at top 0, so a shorter
        // bitmap sits at the top.
        int height = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap ==null || selectedBitmap ==null) return;

        float left = 0;
        for (int i = 0; i < count; i++) {

            // With the same 3 pages and the second one selected, images start at 0, 15 and 40, and
            // the last ends at 50. The gap added after the final image falls outside the measured
            // width.
            Bitmap bitmap = config.getCurrentPosition() == i ? selectedBitmap : normalBitmap;
            canvas.drawBitmap(bitmap,left, 0,mPaint);

            left += bitmap.getWidth() + config.getIndicatorSpace();
        }

    }
}
