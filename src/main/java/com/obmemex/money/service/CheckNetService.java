/*
 * While started, listens for connectivity-change broadcasts. On each one it asks TDevice for the
 * current network type and shows a toast when no network is connected.
 */
package com.obmemex.money.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.widget.Toast;

import com.obmemex.money.utils.TDevice;

/**
 * Watches the connection while it runs and tells the user when there is no network.
 */
public class CheckNetService extends Service {

    /**
     * The broadcast also arrives when a network is gained, so the type check limits the toast to
     * the case with no connection.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TDevice.getNetworkType() == TDevice.NETTYPE_NONE) {
                Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the service.
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
