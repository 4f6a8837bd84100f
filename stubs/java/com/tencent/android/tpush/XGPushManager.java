// Stand-in for the push SDK's registration (the real SDK and its push server cannot be had here).
// Registration always succeeds and hands back a token made once for this install and kept in the
// app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).commit();
        }
        // Calls back at once; the SDK calls back after its server answers.
        callback.onSuccess(token, 0);
    }
}
