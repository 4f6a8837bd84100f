/*
 * Application subclass that sets up third-party libraries when the process starts, keeps a static
 * handle to itself, and tracks whether any activity is on screen. It registers itself as its own
 * activity lifecycle listener. onActivityStarted and onActivityStopped keep a running count of
 * started activities, and the count crossing zero flips the foreground flag. Each real flip is
 * broadcast with ACTION_FOREGROUND_CHANGE and an is_foreground boolean extra.
 */
package com.obmemex.money.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;
import com.tencent.android.tpush.XGPushConfig;

import org.xutils.x;

public class AppContext extends BaseApplication implements
        Application.ActivityLifecycleCallbacks {

    public static final String KEY_DOUBLE_CLICK_EXIT = "KEY_DOUBLE_CLICK_EXIT";

    /**
     * Assigned in onCreate before init runs, and handed out by getAppContext.
     */
    private static AppContext _AppContext;
    private static Context mAppContext;
    private static boolean login_status = false;
    public static String token;

    public static AppContext getAppContext() {
        return _AppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _AppContext = this;
        init();
        initLogin();
    }

    private void initLogin() {

    }

    private void init() {
        x.Ext.init(this);
        ImageLoaderUtils.init(this);
        ShareSDK.initSDK(this);
        // Makes the onActivity callbacks below fire for every activity in this process. Without it
        // count stays at zero and no foreground broadcast is ever sent.
        registerActivityLifecycleCallbacks(this);
        XGPushConfig.enableDebug(this, false);
        L.e("信鸽注册----->");
    }

    public static String getUdid() {
        return null;
    }

    public static void showToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * isForeGround starts true, so the first activity start, which calls setForeGround(true),
     * sends no broadcast. The first broadcast comes when count drops back to zero and reports
     * false.
     */
    private boolean isForeGround = true;
    /**
     * Number of activities started but not yet stopped. Example: A starts (1), then B starts (2),
     * then A stops (1); the app is still foreground until B stops (0).
     */
    private int count = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (count == 0) {
            L.e("前台");
            setForeGround(true);
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
        if (count == 0) {
            L.e("后台");
            setForeGround(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void setForeGround(boolean isForGround) {
        // Only a real change is broadcast and recorded, so repeated calls with the same value send
        // nothing.
        if (isForeGround != isForGround) {
            Intent intent = new Intent(ACTION_FOREGROUND_CHANGE);
            intent.putExtra("is_foreground", isForGround);
            sendBroadcast(intent);
            this.isForeGround = isForGround;
        }
    }

    public static final String ACTION_FOREGROUND_CHANGE = "action.application.foreground.change";
    public static boolean isFirst = true;
}
