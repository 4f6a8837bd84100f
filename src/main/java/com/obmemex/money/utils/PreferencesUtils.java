/*
 * Opens a named SharedPreferences file in private mode; the three-argument overload opens it in
 * private mode whatever Mode is passed.
 */
package com.obmemex.money.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferences
 */
public class PreferencesUtils {

    public static SharedPreferences getPreferences(Context context, String preferencesName) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, String preferencesName,
                                                   int Mode) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

}
