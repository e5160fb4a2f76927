/*
 * Checks form input against an optional regular expression and reports a mismatch as true.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegExUtils {

    /**
     * True when the input breaks the rule: it does not match regex as a whole (a null input counts
     * as ""). An empty regex is no rule, so nothing breaks it. The form submit marks a field whose
     * answer gives true.
     */
    public static boolean isRegex(String input, String regex) {
        if (TextUtils.isEmpty(regex)) {
            return false;
        }
        // Pattern.matches compiles regex on every call and needs the whole input to match. An
        // invalid regex throws PatternSyntaxException.
        return !Pattern.matches(regex, input == null ? "" : input);
    }
}
