/*
 * A service that takes no bindings and whose only state is a static login flag. setLogin writes
 * it, and every caller in the process shares the flag.
 */
package com.obmemex.money.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps whether a user is logged in for the running app; AppStart starts it, and the login and
 * logout paths set the flag.
 */
public class AccountService extends Service {

    private static boolean isLogin = false;

    public static void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
