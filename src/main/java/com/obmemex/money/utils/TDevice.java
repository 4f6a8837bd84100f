/*
 * Classifies the current connection through the system ConnectivityManager. It reaches that
 * manager through the context cached in BaseApplication, so callers need no context of their own.
 */
package com.obmemex.money.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmemex.money.app.BaseApplication;

public class TDevice {

    public static final int NETTYPE_NONE = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;

    /**
     * 0 without a connected network, 1 on Wi-Fi, 2 on any other connection.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means there is no active network at all; a network that exists but is not
        // connected counts the same.
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETTYPE_WIFI : NETTYPE_MOBILE;
    }
}
