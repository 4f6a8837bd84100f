package com.obmemex.money.utils;

public class NumberUtil {

    /**
     * The mobile number rule that registration checks: 13x, 15x (not 154) or 18x (not 181 or 184),
     * then eight digits.
     */
    public static boolean isPhoneNum(String phoneNum) {
        return phoneNum != null && phoneNum.matches("^((13[0-9])|(15[^4,\\D])|(18[^1^4,\\D]))\\d{8}");
    }
}
