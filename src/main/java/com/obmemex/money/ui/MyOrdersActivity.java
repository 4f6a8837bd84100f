/*
 * Lists the logged-in user's orders. initView hands an adapter the shared list mOrderInfos.
 * initData asks the server for that user's orders and refills the same list in place, then
 * notifies the adapter. Without a stored user no request is made and the list stays empty.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.adapter.OrdresAdapter;
import com.obmemex.money.api.Api;
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.MyOrderInfo;
import com.obmemex.money.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单: the user's orders with code, level and time.
 */
public class MyOrdersActivity extends BaseActivity {

    /**
     * The adapter holds this very list, so it is cleared and refilled, never replaced; a new list
     * object would leave the adapter showing the old rows.
     */
    private List<MyOrderInfo> mOrderInfos = new ArrayList<>();
    private OrdresAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new OrdresAdapter(this, mOrderInfos);
        ((ListView) findViewById(R.id.listview)).setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Without a user there is no userId to send, so nothing is fetched.
        if (!UserUtil.hasUser(this)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId(this));
        Api.getData(Api.URL_GET_ORDERS, params, new ResponseCallBack() {
            @Override
            protected void doOnSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Only a result of "0" replaces the rows; any other result, and any request error,
                // keeps what is already shown.
                if ("0".equals(jsonObject.getString("result"))) {
                    mOrderInfos.clear();
                    // toJavaList maps each element of the "list" array onto a MyOrderInfo by field
                    // name.
                    mOrderInfos.addAll(jsonObject.getJSONArray("list").toJavaList(MyOrderInfo.class));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {
            }
        });
    }
}
