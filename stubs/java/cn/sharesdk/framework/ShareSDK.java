// Stand-in for the share SDK's entry point (the real SDK cannot be had here): sharing goes through
// Android's own chooser, so there is nothing to initialise.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
