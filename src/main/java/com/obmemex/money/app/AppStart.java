/*
 * Launch screen that decides, once push registration succeeds, whether to open the main screen or
 * the login screen. onCreate asks for runtime permissions and starts AccountService. Each onResume
 * starts CheckNetService and schedules push registration one second later. A successful
 * registration yields a push token, which doNext sends with the saved phone and password to the
 * login endpoint when a user is remembered. Otherwise, or when that login is refused or fails,
 * LoginActivity opens. If push registration fails, it only writes logs and this screen stays open.
 */
package com.obmemex.money.app;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.service.AccountService;
import com.obmemex.money.service.CheckNetService;
import com.obmemex.money.ui.LoginActivity;
import com.obmemex.money.ui.MainActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.UserUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class AppStart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Runtime permission requests exist only from API 23 on; below that, the manifest grants
        // permissions at install. The user's answer is not waited for, and the service starts
        // straight after the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,};
            ActivityCompat.requestPermissions(this, mPermissionList, 100);
        }

        Intent intent = new Intent(this, AccountService.class);
        startService(intent);

    }

    /**
     * Main-thread handler used only for the delayed push registration; onPause clears everything
     * pending on it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // A new intent is built on every resume. netService keeps the latest one so that onDestroy
        // can stop the service.
        netService = new Intent(this, CheckNetService.class);
        startService(netService);
        // Push registration runs 1000 ms after every resume; onPause drops a pending one, so it
        // runs once for the resume that lasts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerPush();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void registerPush() {
        XGPushManager.registerPush(AppContext.getAppContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
                L.e("信鸽注册成功----->" + "token is ----->" + o);
                // Stored on a public static field of AppContext before the login step, where any
                // code can read it.
                AppContext.token = o.toString();
                doNext(o.toString());
            }

            @Override
            public void onFail(Object o, int i, String s) {
                L.e("i----->" + i);
                L.e("s----->" + s);
                L.e("信鸽注册失败----->");
            }
        });
    }

    private void doNext(String token) {
        // An automatic login needs three things: has_user true in the login_info preferences, and
        // a non-empty stored phone and password. If any one is missing, the user goes straight to
        // LoginActivity.
        boolean hasUser = getSharedPreferences("login_info", MODE_PRIVATE).getBoolean("has_user", false);
        String phone = UserUtil.getUserPhone(this);
        String passWord = UserUtil.getUserPassWord(this);
        Map<String, String> params = new HashMap<>();
        params.put("user.name", phone);
        params.put("user.passWord", passWord);
        // The fixed value 2 is sent for user.ios, and the push token just received is sent in
        // user.token.
        params.put("user.ios", "2");
        params.put("user.token", token);

        L.e("phone----->" + phone);
        if (hasUser && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passWord)) {
            checkInfo(params);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    private void checkInfo(Map<String, String> params) {
        // A refused login, an error or a cancel opens LoginActivity. onFinished also calls
        // finish(), so it runs again after each of them.
        Api.getData(Api.URL_LOGIN, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject user = JSON.parseObject(result);
                // Counts as success only when the result field is the string 0. Then the user info
                // is saved and AccountService is marked logged in before MainActivity opens. Any
                // other value, including a missing result field, opens LoginActivity.
                if ("0".equals(user.getString("result"))) {
                    UserUtil.saveUserInfo(AppStart.this, user);
                    AccountService.setLogin(true);
                    startActivity(new Intent(AppStart.this, MainActivity.class));
                } else {
                    startActivity(new Intent(AppStart.this, LoginActivity.class));
                }
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                startActivity(new Intent(AppStart.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                startActivity(new Intent(AppStart.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    private Intent netService;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the network check service started by the latest onResume.
        stopService(netService);
    }

    public static final int TYPE_MAIN = 1;

}
