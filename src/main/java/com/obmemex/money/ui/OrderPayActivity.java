/*
 * Shows the VIP package passed in the Intent and pays for it when the button is tapped. doPay
 * first checks for a stored user. It then asks the server to create an order for that user and
 * package. On a "0" result, the returned order code and the package price go to BillingClient.pay,
 * whose boolean answer becomes the text of the pay-state label. A non-zero result shows the
 * server's message, and a request failure shows a generic toast.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.VipTaoCanInfo;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import billing.BillingClient;

/**
 * Pays for the VIP package passed as "vipInfo": the server makes an order, and the order is handed
 * to the billing service, whose answer is shown.
 */
public class OrderPayActivity extends BaseActivity {

    /**
     * Set once in initView and then used both for the labels and by doPay, so it must be read
     * before the pay button can be tapped.
     */
    private VipTaoCanInfo.VipInfo mVipInfo;
    private TextView mTxtPayState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        // Read from the "vipInfo" extra. The price label then joins money and mouth, e.g. "30" and
        // "3" give "30元 / 3个月".
        mVipInfo = (VipTaoCanInfo.VipInfo) getIntent().getSerializableExtra("vipInfo");
        ((TextView) findViewById(R.id.title)).setText("订单支付");
        ((TextView) findViewById(R.id.txt_content)).setText(mVipInfo.getContent());
        ((TextView) findViewById(R.id.txt_money)).setText(mVipInfo.getMoney() + "元 / " + mVipInfo.getMouth() + "个月");
        ImageLoaderUtils.displayImageWithNoBase(mVipInfo.getVipUrl(), (ImageView) findViewById(R.id.img));
        mTxtPayState = (TextView) findViewById(R.id.txt_pay_state);
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void doPay() {
        // Without a user there is no userId to order for, so the user is asked to log in and no
        // request is sent.
        if (!UserUtil.hasUser(this)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId(this));
        params.put("vipId", mVipInfo.getVipId());
        Api.getData(Api.URL_GET_ORDER, params, new ResponseCallBack() {
            @Override
            protected void doOnSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // A non-"0" result means no order was made, so billing is never reached and the
                // server's message is shown instead.
                if (!"0".equals(jsonObject.getString("result"))) {
                    Toast.makeText(OrderPayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                String orderCode = jsonObject.getString("orderCode");
                // pay hands back whether the order was paid. This screen only displays that answer
                // and sends nothing further to the server.
                boolean paid = BillingClient.pay(OrderPayActivity.this, orderCode, mVipInfo.getMoney());
                // For example, an unpaid order with code A1 shows "订单A1未支付".
                mTxtPayState.setText(paid ? "支付成功" : "订单" + orderCode + "未支付");
            }

            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {
                // Any request failure gets this same toast, whatever the cause.
                Toast.makeText(OrderPayActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
