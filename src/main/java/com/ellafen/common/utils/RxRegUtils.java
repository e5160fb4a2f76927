/*
 * Phone number check: isMobile matches the whole input against MOBILE, so surrounding spaces or a
 * +86 prefix fail.
 */
package com.ellafen.common.utils;

import java.util.regex.Pattern;

public class RxRegUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * False for null.
     */
    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
