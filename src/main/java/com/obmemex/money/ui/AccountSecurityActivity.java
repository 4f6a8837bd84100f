/*
 * Security settings screen: it shows its title and a change label, opens ChangePasswordActivity
 * when the password row is tapped, and closes on back.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseActivity;

public class AccountSecurityActivity extends BaseActivity {


    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.txt_login_password)
    TextView mTxtLoginPassword;
    @Bind(R.id.layout_login_password)
    RelativeLayout mLayoutLoginPassword;

    @OnClick({R.id.layout_login_password, R.id.layout_back})
    public void onClick(View view) {
        // The intent stays null for back, so only the password case starts a screen after the
        // switch; back only finishes this screen.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_login_password:
                intent = new Intent(AccountSecurityActivity.this, ChangePasswordActivity.class);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        // Both texts come from string resources; no stored user data is read here.
        mTitle.setText(getString(R.string.account_security));
        mTxtLoginPassword.setText(getString(R.string.change));
    }

    @Override
    public void initData() {

    }
}
