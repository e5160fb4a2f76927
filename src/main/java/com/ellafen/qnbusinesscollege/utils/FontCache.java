/*
 * Caches Typefaces loaded from assets in a static map keyed by asset path, so each font is created
 * once. If loading throws, null is returned and nothing is cached, so the next call tries again.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<>();
    // 自定义字体.
    public static Typeface getTypeface(String fontname, Context context) {
        //获取字体.
        Typeface typeface = fontCache.get(fontname);
        //如果不存在, 创建字体.
        if (typeface == null) {
            try {
                //加载字体.
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                return null;
            }

            fontCache.put(fontname, typeface);
        }

        return typeface;
    }
}
