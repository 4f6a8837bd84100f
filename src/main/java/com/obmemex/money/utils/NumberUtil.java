/*
 * Checks mobile numbers against one regular expression. null fails, and a match is always exactly
 * eleven digits, e.g. "13812345678".
 */
package com.obmemex.money.utils;

public class NumberUtil {

    /**
     * The mobile number rule that registration checks: 13x, 14x, 15x (not 154), 17x, 18x or 19x,
     * then eight digits.
     */
    public static boolean isPhoneNum(String phoneNum) {
        return phoneNum != null && phoneNum.matches("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}");
    }
}
