/*
 * Signs a user in with a phone number and a password. The login button runs doLogin, which
 * validates the input through getParamsMap, shows a progress dialog and posts the form. The
 * server's result code picks the outcome: "2" shows the server's message, "3" says the account is
 * already logged in, and "0" calls doLoginSuccess. doLoginSuccess saves the user info and the
 * password, marks the account as logged in and opens MainActivity. The password field links the
 * steps: getParamsMap sets it and doLoginSuccess stores it after the response. Pressing back
 * always leads to MainActivity.
 */
package com.obmemex.money.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.app.AppContext;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.service.AccountService;
import com.obmemex.money.utils.UserUtil;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.txt_register)
    TextView mTxtRegister;
    @Bind(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @Bind(R.id.edt_password)
    EditText mEdtPassword;
    @Bind(R.id.btn_register)
    Button mBtnLogin;
    @Bind(R.id.txt_forget)
    TextView mTxtForget;
    @Bind(R.id.activity_login)
    LinearLayout mActivityLogin;

    /**
     * Set by getParamsMap on each attempt and read in doLoginSuccess after the response, so it
     * holds the password of the latest request.
     */
    private String password;

    /**
     * btn_register is the login button here; the register link is txt_register.
     */
    @OnClick({R.id.txt_register, R.id.btn_register,R.id.txt_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_forget:
                Intent forgetIntent = new Intent(this, ChangePasswordActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.btn_register:
                doLogin();
                break;
        }
    }




    private void doLogin() {
        hideSoftInput();

        Map<String,String> dataMap = getParamsMap();
        // A null map means validation failed and a toast has already been shown, so neither a
        // dialog nor a request is made.
        if (dataMap!= null){
            final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage(getString(R.string.logining));
            progressDialog.show();

            Api.getData(Api.URL_LOGIN, dataMap , new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // onSuccess, onError and onCancelled each dismiss the dialog; onFinished does
                    // nothing.
                    progressDialog.dismiss();
                    final JSONObject jsonObject = JSON.parseObject(result);
                    final String status = jsonObject.getString("result");
                    // Result "2" shows the server's message, posted through runOnUiThread.
                    if (status.equals("2")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this,  jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    // Checked apart from "2"; any code other than "0", "2" or "3" ends here with
                    // no message.
                    if (TextUtils.equals(status,"3")) {
                        Toast.makeText(LoginActivity.this, "该账号已被登陆", Toast.LENGTH_SHORT).show();
                    }else if(status.equals("0")){
                        doLoginSuccess(jsonObject);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancelled(CancelledException cex) {
                    progressDialog.dismiss();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Nullable
    private Map<String, String> getParamsMap() {
        Map<String, String> dataMap = null;
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();

        // An empty number gives the same toast whether or not the password is empty, so the
        // password message shows only once a number is entered.
        if (phoneNum.equals("") && password.equals("")) {
            Toast.makeText(this, R.string.phonenum_is_null, Toast.LENGTH_SHORT).show();
        } else if (phoneNum.equals("")) {
            Toast.makeText(this, R.string.phonenum_is_null, Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            Toast.makeText(this, R.string.paypassword_is_null, Toast.LENGTH_SHORT).show();
        }else {
            dataMap = new HashMap<String,String>();
            dataMap.put("user.name", phoneNum);
            dataMap.put("user.passWord", password);
            // A fixed "2" and the app-wide AppContext.token go with every login request.
            dataMap.put("user.ios","2");
            dataMap.put("user.token",AppContext.token);
        }
        return dataMap;
    }

    private void doLoginSuccess(JSONObject jsonObject) {
        UserUtil.saveUserInfo(LoginActivity.this, jsonObject);
        SharedPreferences loginInfo = getSharedPreferences("login_info", MODE_PRIVATE);
        String value ;
        // Falls back to an empty string when password is null or empty.
        if (!TextUtils.isEmpty(password)) {
            value = password;
        }else {
            value = "";
        }

        // apply writes in the background, so the activity can go on and finish without waiting for
        // the disk.
        loginInfo.edit().putString("password", value).apply();
        AccountService.setLogin(true);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        LoginActivity.this.finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The default handling finishes this screen, then MainActivity is started and the switch uses
     * a fade in and out instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        this.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
