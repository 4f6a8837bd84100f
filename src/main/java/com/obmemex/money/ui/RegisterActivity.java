/*
 * Runs user registration by phone number. The get-code button validates the number and asks the
 * server to text a verification code, and a server answer of result "0" starts a 60-second lockout
 * on the button. The register button checks that both password entries match, builds the form
 * parameters, posts them, and closes the screen on success. Both requests go through Api.getData,
 * with callbacks that parse the response with fastjson and read its "result" and "message" keys.
 * enableBtn and onDestroy share mHandler and runnable, and onDestroy cancels pending ticks when
 * the screen goes away.
 */
package com.obmemex.money.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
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
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.NumberUtil;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;//当前界面的标题
    @Bind(R.id.edt_phone_num)
    EditText mEdtPhoneNum;//手机号
    @Bind(R.id.edt_security)
    EditText mEdtSecurity;//短信验证码
    @Bind(R.id.btn_get_security_code)
    Button mBtnGetSecurityCode;//获取短信验证码
    @Bind(R.id.edt_set_password)
    EditText mEdtSetPassword;//设置密码
    @Bind(R.id.edt_confirm_password)
    EditText mEdtConfirmPassword;//确认密码
    @Bind(R.id.edt_invite_code)
    EditText mEdtInviteCode;//邀请码
    @Bind(R.id.btn_register)
    Button mBtnRegister;//注册
    @Bind(R.id.activity_register)
    LinearLayout mActivityRegister;
    @Bind(R.id.layout_back)
    TextView mTxtBack;
    /**
     * Null until the first successful code request; replaced by a new handler each time a
     * countdown starts.
     */
    private Handler mHandler;
    /**
     * Tick task of the current countdown; it reads mHandler only when it runs, so it posts to the
     * newest handler.
     */
    private Runnable runnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.register));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.btn_get_security_code, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_get_security_code:
                //获取验证码
                doCheckPhoneNum();
                break;
            case R.id.btn_register:
                doRegister();
                break;
        }
    }

    /**
     * 注册
     */
    private void doRegister() {
        // A null map means validation failed and a toast was already shown, so no dialog is opened
        // and no request is made.
        Map<String, String> params = doCheckParams();
        if (params != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("注册中...");
            progressDialog.show();
            Api.getData(Api.URL_REGISTER, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    progressDialog.dismiss();
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only the string "0" counts as success; any other result shows the server's
                    // message and keeps the form open.
                    if (jsonObject.getString("result").equals("0")) {
                        doRegisterSuccess();
                    } else {
                        Toast.makeText(RegisterActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDialog.dismiss();
                    Toast.makeText(RegisterActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 注册成功
     */
    private void doRegisterSuccess() {
        finish();//关闭当前界面
    }

    /**
     * 检查参数
     */
    private Map<String, String> doCheckParams() {
        // All five inputs are trimmed, so leading or trailing spaces in a password are dropped
        // before comparing and sending.
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String securityCode = mEdtSecurity.getText().toString().trim();
        String password = mEdtSetPassword.getText().toString().trim();
        String confirmPassword = mEdtConfirmPassword.getText().toString().trim();
        String inviteCode = mEdtInviteCode.getText().toString().trim();

        // Matching is the only check made here; two empty entries count as equal and pass through.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user.name", phoneNum);
            params.put("user.passWord", password);
            params.put("code", securityCode);
            // An empty invite code leaves the user.code key out of the request entirely rather
            // than sending an empty value.
            if (!inviteCode.equals("")) {
                params.put("user.code", inviteCode);
            }
            return params;
        }
    }

    /**
     * 验证手机号
     */
    private void doCheckPhoneNum() {
        hideSoftInput();
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        // An empty input and a number rejected by NumberUtil.isPhoneNum each get their own toast;
        // only a number passing both checks reaches the network call.
        if (phoneNum.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!NumberUtil.isPhoneNum(phoneNum)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            doGetSecurityCode(phoneNum);
        }
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum
     */
    private void doGetSecurityCode(String phoneNum) {
        L.e("doGetSecurityCode");
        final Map<String, String> datas = new HashMap<>();
        datas.put("user.name", phoneNum);
        Api.getData(Api.URL_IDENTIFYING_CODE, datas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // Status "0" starts the countdown, and "1" or "2" shows the server's message; any
                // other value gets no feedback.
                String status = jsonObject.getString("result");
                if (status.equals("0")) {
                    enableBtn();
                    L.e("验证码发送成功");
                    Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
                if (status.equals("1") || status.equals("2")) {
                    Toast.makeText(RegisterActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("doGetSecurityCode onerror");
                Toast.makeText(RegisterActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 禁用获取短信验证码按钮并开始60秒倒计时
     */
    private void enableBtn() {
        // A countdown still running from an earlier code stops here, so only the new one ticks.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        mBtnGetSecurityCode.setEnabled(false);//设置为false ，当前按钮不可用
        mBtnGetSecurityCode.setClickable(false);//设置为false ，当前按钮不可点击
        // Each run sends one tick message, then reschedules itself one second later, so ticks
        // continue until the runnable is removed.
        runnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
                mHandler.postDelayed(this, 1000);
            }
        };
        // The no-argument Handler uses the looper of the thread calling enableBtn; its counters
        // start fresh for each countdown.
        mHandler = new Handler() {
            int allTime = 60;
            int time = 0;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    time++;
                    // The displayed value is allTime minus time: the first tick, one second after
                    // start, shows 59, and the sixtieth shows 0 just before the label is restored.
                    mBtnGetSecurityCode.setText(allTime - time + " 秒");
                    if (time == allTime) {
                        // This removal works because run() has already queued its next post before
                        // this message is handled. The pending repost is therefore cancelled, and
                        // the button is re-enabled after 60 ticks.
                        removeCallbacks(runnable);
                        mBtnGetSecurityCode.setEnabled(true);
                        mBtnGetSecurityCode.setClickable(true);
                        mBtnGetSecurityCode.setText("获取验证码");
                    }
                }
            }
        };

        // The first tick comes one second after the button is disabled, so the full lockout lasts
        // about 60 seconds.
        mHandler.postDelayed(runnable, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler exists only after a countdown has started, hence the null check. Removing
        // the runnable stops it from posting more ticks after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
