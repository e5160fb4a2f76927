/*
 * Bitmap helpers: one flattens an image onto white, and the other renders a View into a new
 * ARGB_8888 bitmap, laying the view out first if it has no size yet.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ellafen.common.utils.DeviceUtils;

public class PictureUtils {

    /**
     * Copy of the bitmap on a white background, so transparent parts show white where transparency
     * is not kept (WeChat thumbnails).
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The source is drawn at the origin with no paint, so its pixels blend over the white
        // without scaling, and the result has the source's size.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Draws the view into a bitmap. A view that was never laid out (inflated and not attached) is
     * first measured at most the screen wide, at its full height.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A zero width or height means no layout pass has run. AT_MOST the screen width with an
        // UNSPECIFIED height lets a wrap_content view take its natural height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps the bitmap at least 1 x 1, because createBitmap rejects a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
