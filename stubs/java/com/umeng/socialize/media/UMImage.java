// Stand-in for Umeng Share's UMImage (not served here): an image to share, from a bitmap, an address or a resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;

    public enum CompressStyle {
        SCALE
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
