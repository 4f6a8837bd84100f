/*
 * Shows quote details for one stock and lets the user add that stock to their selected stocks
 * through Api.URL_ADD_GU_PIAO. onCreate inflates the layout and binds the views, then init reads
 * the stock code, name and gid from the launching intent and requests the details. The reply
 * string is trimmed, split on commas and spread over the text views. Pressing the cost-setting
 * button sends gid together with the user id stored in the login_info preferences, and a "0"
 * result opens MainActivity.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.utils.L;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class AddStockActivity extends AppCompatActivity {
    @Bind(R.id.layout_back)
    TextView mLayoutBack;
    @Bind(R.id.txt_stock_name)
    TextView mTxtStockName;
    @Bind(R.id.txt_stock_id)
    TextView mTxtStockId;
    @Bind(R.id.btn_search)
    ImageView mBtnSearch;
    @Bind(R.id.newest_price)
    TextView mNewestPrice;
    @Bind(R.id.today_price)
    TextView mTodayPrice;
    @Bind(R.id.yesterday_price)
    TextView mYesterdayPrice;
    @Bind(R.id.volume_money)
    TextView mVolumeMoney;
    @Bind(R.id.txt_settlement)
    TextView mTxtSettlement;
    @Bind(R.id.txt_highest)
    TextView mTxtHighest;
    @Bind(R.id.txt_volume)
    TextView mTxtVolume;
    @Bind(R.id.txt_open)
    TextView mTxtOpen;
    @Bind(R.id.txt_lowest)
    TextView mTxtLowest;
    @Bind(R.id.txt_sums_paid)
    TextView mTxtSumsPaid;
    @Bind(R.id.btn_cost_setting)
    Button mBtnCostSetting;
    @Bind(R.id.activity_stock_details)
    LinearLayout mActivityStockDetails;
    /**
     * Latest price parsed from the details reply. It is set only in init's success callback.
     */
    private double nowPrice;
    /**
     * Stock id taken from the launching intent and sent as guPiaoId when the stock is added.
     */
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stock);
        // Binding must come after setContentView so the ids exist, and before init, because init's
        // callback writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // The code is lower-cased before it is sent to Api.getStockDetails and shown in
        // mTxtStockId.
        String stock_code = intent.getStringExtra("stock_code").toLowerCase();
        final String stock_name = intent.getStringExtra("stock_name");
        gid = intent.getStringExtra("gid");
        Api.getStockDetails(stock_code, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("result" + result);
                // Drops the first 21 and the last 3 characters and splits the rest on commas. For
                // a 100-character reply the kept range is indices 21 through 96. Indices 1 to 5, 8
                // and 9 are read, so the reply must yield at least ten fields. Field 1 fills both
                // open-price views, field 2 both settlement views and field 9 both money views.
                String[] st = result.substring(21, result.length() - 3).split(",");
                mTxtStockName.setText(stock_name);
                mTxtStockId.setText(stock_code);
                mTxtOpen.setText(st[1]);
                mTodayPrice.setText(st[1]);
                mTxtSettlement.setText(st[2]);
                mYesterdayPrice.setText(st[2]);
                // trim tolerates spaces around the number. A field 3 that is not numeric makes
                // Double.valueOf throw.
                nowPrice = Double.valueOf(st[3].trim());
                mNewestPrice.setText(st[3]);
                mTxtHighest.setText(st[4]);
                mTxtLowest.setText(st[5]);
                mTxtVolume.setText(st[8]);
                mVolumeMoney.setText(st[9]);
                mTxtSumsPaid.setText(st[9]);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddStockActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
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
     * 将该股票加入到用户自选股
     */
    private void addSelectGuPiao() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences prefs = getSharedPreferences("login_info", MODE_PRIVATE);
        // -1 is sent as userId when no login has stored one.
        int userId = prefs.getInt("userId", -1);
        params.put("userId", userId + "");
        params.put("guPiaoId", gid);
        // Buy price and quantity are always sent as zero.
        params.put("buyPrice", 0 + "");
        params.put("num", 0 + "");
        Api.getData(Api.URL_ADD_GU_PIAO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("add stock resutl----->" + result);
                JSONObject jsonObject = JSON.parseObject(result);
                Toast.makeText(AddStockActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // The server's message is toasted whatever the result. Only result "0" moves on to
                // MainActivity, and this activity stays on the back stack.
                if (jsonObject.getString("result").equals("0")) {
                    startActivity(new Intent(AddStockActivity.this, MainActivity.class));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddStockActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.layout_back, R.id.btn_cost_setting})
    public void onClick(View view) {
        // Only the two ids wired in the view binder reach this method; any other id matches no
        // case.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_cost_setting:
                addSelectGuPiao();
                break;
        }
    }
}
