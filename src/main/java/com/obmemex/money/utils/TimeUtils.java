/*
 * Turns epoch milliseconds into local time text to the minute. A new formatter per call means no
 * SimpleDateFormat instance is shared between threads.
 */
package com.obmemex.money.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a time in milliseconds as local "yyyy-MM-dd HH:mm".
     */
    public static String milliseconds2String(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(milliseconds));
    }
}
