/*
 * Shows a screen for entering and confirming a new pay password. getLayoutId supplies the layout,
 * and initView writes the title text from a string resource. onClick is wired to the back control
 * and the OK button, and it closes the screen when the back control is tapped.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseActivity;

public class PaypasswordActivity extends BaseActivity {


    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.edt_new_paypassword)
    EditText mEdtNewPaypassword;
    @Bind(R.id.edt_confirm_new_paypassword)
    EditText mEdtConfirmNewPaypassword;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypassword;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.paypassword));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
