/*
 * Colours every occurrence of a separator string within a text by recording each occurrence's
 * start and end, then applying a foreground colour span over each range. A single shared instance
 * is handed out by getInstant.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class TextSpanUtil {
    private static volatile TextSpanUtil mTextSpanUtil;

    /**
     * 设置文本中指定字符串的字体颜色
     *
     * @param content   文本内容
     * @param separator 需要设置特殊颜色的字符串
     * @param color     颜色
     */
    public SpannableStringBuilder setColor(String content, String separator, int color) {
        // split treats the separator as a regular expression and drops trailing empty pieces. The
        // piece count minus one, or the full count when the content ends with the separator, sets
        // how many occurrences are searched.
        String[] arr = content.split(separator);
        List<Entity> lists = new ArrayList<>(arr.length);
        Entity entity;
        int tempEndIndex;
        int i;
        int length = content.endsWith(separator) ? arr.length : arr.length - 1;
        //文本分隔开，找出对应的索引位置保存到list中，模拟出对象
        for (i = 0; i < length; i++) {
            entity = new Entity();
            if (i == 0) {
                tempEndIndex = content.indexOf(separator);
            } else {
                // Each search starts at the previous match's end, so matches never overlap. For
                // example, "a-b-c" with "-" gives the ranges [1,2) and [3,4).
                tempEndIndex = content.indexOf(separator, lists.get(i - 1).end);
            }
            entity.start = tempEndIndex;
            entity.end = tempEndIndex + separator.length();
            lists.add(entity);
        }

        //生成富文本，设置需要设置颜色的文字字体是颜色
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(content);
        for (i = 0; i < lists.size(); i++) {
            textBuilder.setSpan(new ForegroundColorSpan(color), lists.get(i).start, lists.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return textBuilder;
    }

    /**
     * Double-checked locking: the volatile field together with the synchronized second check
     * creates only one instance.
     */
    public static TextSpanUtil getInstant() {
        if (mTextSpanUtil == null) {
            synchronized (TextSpanUtil.class) {
                if (mTextSpanUtil == null) {
                    mTextSpanUtil = new TextSpanUtil();
                }
            }
        }
        return mTextSpanUtil;
    }

    /**
     * Holds one matched range: start is inclusive and end is exclusive, as setSpan expects.
     */
    public class Entity {
        public int start;
        public int end;

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

}
