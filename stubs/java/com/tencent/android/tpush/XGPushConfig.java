// Stand-in for the push SDK's settings (the real SDK cannot be had here): debug logging has
// nothing to switch.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
