/*
 * Lets the user enter a cost price and a share count for one stock, then posts them to the server.
 * initView reads the OptionStockInfo from the launching Intent and limits the price field to two
 * decimal places. A click on complete runs doComplete, which uses the stock's current buy price
 * when no cost is typed and adds the saved user id. On a result of "0" it opens MainActivity and
 * closes this screen.
 */
package com.obmemex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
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
import com.obmemex.money.bean.OptionStockInfo;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 持仓设置的页面
 *
 * */

public class CostSettingActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;
    @Bind(R.id.txt_person_cost)
    EditText mTxtPersonCost;
    @Bind(R.id.txt_stock_num)
    EditText mTxtStockNum;
    /**
     * Set in initView from the Intent extra "OptionStockInfo" and read by doComplete for the stock
     * id and the fallback price, so the launching Intent must carry it.
     */
    private OptionStockInfo optionStockInfo;


    @OnClick({R.id.layout_back, R.id.txt_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.txt_complete:
                doComplete();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_setting;
    }

    @Override
    public void initView() {
        optionStockInfo = (OptionStockInfo) getIntent().getSerializableExtra("OptionStockInfo");
        mTitle.setText(getString(R.string.cost_setting));

        InputFilter lengthfilter = new InputFilter() {
            @Nullable
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


                // An empty source is a deletion; returning null accepts it as is, so deleting text
                // is never blocked.
                if ("".equals(source.toString())){
                    return null;
                }
                // The text as it would read after the edit. More than two decimals keeps the old
                // text.
                String dValue = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                if(dValue.contains(".")){
                    int index = dValue.indexOf(".");
                    // Example: typing "5" into "12.34" gives "12.345", with length 6 and the dot
                    // at index 2; 6-2=4 is more than 3, so the edit is refused, while "12.34"
                    // gives 5-2=3 and passes.
                    if( dValue.length()-index >3){
                        return dest.subSequence(dstart, dend);
                    }
                }

                return null;
            }
        };
        InputFilter[] filters = {lengthfilter};
        // setFilters replaces any filters already on the field, so only this decimal check applies
        // to the price.
        mTxtPersonCost.setFilters(filters);

    }




    @Override
    public void initData() {

    }

    private void doComplete() {
        // The count is sent as typed, even when empty; only the cost gets a fallback.
        final String num = mTxtStockNum.getText().toString().trim();
        String cost = mTxtPersonCost.getText().toString().trim();
        if (cost.isEmpty()  ){
            cost = optionStockInfo.getNowBuyPrice();
        }
        Map<String,String> params = new HashMap<String, String>();
        SharedPreferences sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Falls back to -1 when login_info holds no userId, and that value is then sent as the
        // string "-1".
        int id = sp.getInt("userId", -1);
        params.put("userId", id + "");
        params.put("guPiaoId", optionStockInfo.getGPId());
        params.put("buyPrice", cost);
        params.put("num",num);

        Api.getData(Api.URL_ADD_GU_PIAO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                Toast.makeText(CostSettingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // Any result other than "0" only shows the server's message and leaves this screen
                // open.
                if (jsonObject.getString("result").equals("0")) {
                    startActivity(new Intent(CostSettingActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows a fixed failure toast and keeps the entered values for
                // another try.
                Toast.makeText(CostSettingActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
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
