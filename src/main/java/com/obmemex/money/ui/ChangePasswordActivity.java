/*
 * Lets the user reset a password with a phone number and a security code from the server. The back
 * view finishes the screen. The code button checks the phone number and requests a code. The OK
 * button checks the form and posts the name, new password and code, and a "0" reply opens
 * LoginActivity and finishes. After a code is sent, enableBtn disables the button and counts down
 * 60 one-second ticks through mHandler, and onDestroy removes any pending tick.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @Bind(R.id.edt_security)
    EditText mEdtSecurity;
    @Bind(R.id.btn_get_security_code)
    Button mBtnGetSecurityCode;
    @Bind(R.id.edt_new_password)
    EditText mEdtNewPassword;
    @Bind(R.id.edt_confirm_new_password)
    EditText mEdtConfirmNewPassword;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    /**
     * The repeating tick task. It is kept in a field so the handler's last tick and onDestroy can
     * remove it.
     */
    private Runnable runnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        // Only the title needs setting here, and initData has nothing to load.
        mTitle.setText(R.string.change_password);
    }

    @Override
    public void initData() {

    }

    /**
     * 修改密码
     */
    private void doChangePassword() {
        hideSoftInput();
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String code = mEdtSecurity.getText().toString().trim();
        String newPassword = mEdtNewPassword.getText().toString().trim();
        // All four inputs are trimmed, so spaces around the passwords are dropped before they are
        // compared and sent.
        String confirmPassword = mEdtConfirmNewPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure: phone format first, then matching
        // passwords. The code and password contents are not checked here, and two empty passwords
        // count as matching.
        if (!NumberUtil.isPhoneNum(phoneNum)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user.name", phoneNum);
            params.put("user.passWord", newPassword);
            params.put("user.code", code);
            Api.getData(Api.URL_UPDATA_PASSWORD, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The reply must be JSON with a result key. "0" means success, "5" means a
                    // wrong code, and anything else is treated as a failure.
                    String resultCode = JSON.parseObject(result).getString("result");
                    if (resultCode.equals("0")) {
                        Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Calling finish after starting LoginActivity keeps this screen off the
                        // back stack.
                        finish();
                    } else if (resultCode.equals("5")) {
                        Toast.makeText(ChangePasswordActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ChangePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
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

    @OnClick({R.id.layout_back, R.id.btn_get_security_code, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_get_security_code:
                // The phone number is read at click time and checked inside doGetSecurityCode.
                String phoneNum = mEdtPhoneNum.getText().toString().trim();
                doGetSecurityCode(phoneNum);
                break;
            case R.id.btn_ok:
                doChangePassword();
                break;
        }
    }

    /**
     * get security code to change password
     */
    private void doGetSecurityCode(String phoneNum) {
        hideSoftInput();
        if (!NumberUtil.isPhoneNum(phoneNum)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> datas = new HashMap<>();
            datas.put("user.name", phoneNum);
            Api.getData(Api.URL_IDENTIFYING_CODE, datas, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    String status = jsonObject.getString("result");
                    // "0" starts the countdown, and "1" or "2" show the server's own message. Any
                    // other status shows nothing.
                    if (status.equals("0")) {
                        enableBtn();
                        Toast.makeText(ChangePasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                    if (status.equals("1")||status.equals("2")) {
                        Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ChangePasswordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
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
     * 按钮倒计时
     */
    private void enableBtn() {
        mBtnGetSecurityCode.setEnabled(false);
        mBtnGetSecurityCode.setClickable(false);
        // run queues a tick message and then re-posts itself, so one tick goes out each second.
        // The message is handled only after run returns, so the re-post is already queued when the
        // last tick removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
                mHandler.postDelayed(this, 1000);
            }
        };
        // Each call creates a fresh handler, so the counter restarts at zero. The runnable reads
        // mHandler only when it runs, so creating the runnable before this assignment works.
        mHandler = new Handler() {
            int allTime = 60;
            int time = 0;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Worked count: the first tick shows 59 and the sixtieth shows 0, then the
                    // button is reset. The button therefore stays disabled for about 60 seconds.
                    time++;
                    mBtnGetSecurityCode.setText(allTime - time + " 秒");
                    if (time == allTime) {
                        // Removing the runnable stops further ticks, and then the button is
                        // re-enabled and its label restored.
                        removeCallbacks(runnable);
                        mBtnGetSecurityCode.setEnabled(true);
                        mBtnGetSecurityCode.setClickable(true);
                        mBtnGetSecurityCode.setText("获取验证码");
                    }
                }
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHandler is set only once a code has been sent. Removing the runnable stops ticks that
        // would otherwise touch the button after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
