/*
 * Rounds decimal values half-up to a given number of places and returns them as doubles, or
 * formats a double as text with two decimals.
 */
package com.obmemex.money.utils;

import java.math.BigDecimal;

public class BigDecimaUtil {
    public static double format(String data, int scale) {
        BigDecimal bigDecimal = new BigDecimal(data);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double format(double data, int scale) {
        // valueOf goes through the double's shortest string form, so 2.675 at scale 2 gives 2.68.
        BigDecimal bigDecimal = BigDecimal.valueOf(data);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double format(String data) {
        BigDecimal bigDecimal = new BigDecimal(data);
        return bigDecimal.doubleValue();
    }

    public static String formatToString(double d) {
        // The decimal separator follows the default locale.
        return String.format("%.2f", d);
    }
}
