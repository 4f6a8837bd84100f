/*
 * Lets the user invite a friend by text message. The invite click hides the keyboard and opens a
 * messaging app addressed to the typed number, with a body that already holds the user's invite
 * code. Two broadcast receivers log send and delivery results for the SMS_SEND and SMS_DELIVERED
 * actions. They are registered in onResume and unregistered in onPause. The invite path starts an
 * Intent and does not send the message itself, so nothing in this class broadcasts those actions.
 */
package com.obmemex.money.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.UserUtil;

public class InviteFrendActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @Bind(R.id.btn_invite)
    Button mBtnInvite;


    /**
     * These action strings are matched by the IntentFilters built in onResume; a broadcast reaches
     * a receiver only if its action equals one of them exactly.
     */
    private String SMS_SEND_ACTION = "SMS_SEND";
    private String SMS_DELIVERED_ACTION = "SMS_DELIVERED";
    private SmsStatusReceiver mSmsStatusReceiver;
    private SmsDeliveryStatusReceiver mSmsDeliveryStatusReceiver;

    @OnClick({R.id.layout_back, R.id.btn_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_invite:
                invitedFriend();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // New receivers are made on every resume and released in onPause, so each pair is
        // unregistered before the next pair is registered.
        mSmsStatusReceiver = new SmsStatusReceiver();
        registerReceiver(mSmsStatusReceiver, new IntentFilter(SMS_SEND_ACTION));
        mSmsDeliveryStatusReceiver = new SmsDeliveryStatusReceiver();
        registerReceiver(mSmsDeliveryStatusReceiver, new IntentFilter(SMS_DELIVERED_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Depends on onResume having registered both receivers, which the activity lifecycle
        // guarantees comes before onPause.
        unregisterReceiver(mSmsStatusReceiver);
        unregisterReceiver(mSmsDeliveryStatusReceiver);
    }

    private void invitedFriend() {
        hideSoftInput();
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String message = "亲,推荐你下载一块很棒的股票资讯app--安全岛,下载地址为http://www.download.example/gp 注册时记得填写我的邀请码:"+ UserUtil.getInviteCode(this)+"哦";
        // With the smsto: scheme, ACTION_VIEW opens a messaging app with the trimmed number as the
        // recipient.
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Messaging apps read sms_body to fill in the text; the user still has to press send.
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_frend;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.invite_friend));
    }

    @Override
    public void initData() {

    }


    /**
     * 短信状态监听器
     */
    public class SmsStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            L.i("SmsStatusReceiver onReceive.");
            // getResultCode returns the code the sender attached to the broadcast; codes not
            // listed here are ignored.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    L.i("Activity.RESULT_OK");
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    L.i("RESULT_ERROR_GENERIC_FAILURE");
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    L.i("RESULT_ERROR_RADIO_OFF");
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    L.i("RESULT_ERROR_NULL_PDU");
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    L.i("RESULT_ERROR_NO_SERVICE");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 短信状态监听器
     */
    public class SmsDeliveryStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only success and cancellation are logged, both at error level; other codes pass with
            // no log.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    L.e("RESULT_OK");

                    break;
                case Activity.RESULT_CANCELED:
                    L.e("RESULT_CANCELED");
                    break;
            }

        }

    }


}
