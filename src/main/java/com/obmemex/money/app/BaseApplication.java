/*
 * Caches the application context in a static field at startup, so that code without a context,
 * such as TDevice, can still reach system services.
 */
package com.obmemex.money.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where code without a context of its own can reach it.
 */
public class BaseApplication extends Application {

    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, context() returns null.
        _context = getApplicationContext();
    }

    public static Context context() {
        return _context;
    }
}
