/*
 * Turns raw strings into display text: counts shortened into units of 万, and mobile numbers with
 * their middle hidden. Both methods are static and keep no state.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumUtil {

    /**
     * Counts under 10000 stay as plain digits; from 10000 on they are shown in 万 with one decimal
     * ("12345" gives "1.2万", "20000" gives "2万"). Empty gives "0"; a value that is no number is
     * returned as it is.
     */
    public static String formatNumberWithUnit(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        // Values below 10000 keep their scale apart from trailing zeros, so "9999.50" gives
        // "9999.5". Negative numbers always take this branch.
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        // The division keeps one place and rounds down, so "19999" gives "1.9万", not "2.0万".
        // stripTrailingZeros then drops a bare ".0".
        return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * Masks the middle of a mobile number: "13812345678" gives "138****5678". Null gives "";
     * strings shorter than 7 characters are returned as they are.
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 7) {
            return mobile;
        }
        // Keeps the first three and the last four characters whatever the length, so a 7-character
        // "1234567" gives "123****4567" and keeps every digit.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
