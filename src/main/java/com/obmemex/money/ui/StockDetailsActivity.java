/*
 * Shows one watched stock's quote and the user's holding, read from an OptionStockInfo extra, and
 * lets the user open cost settings or delete the stock on the server. onCreate sets the layout,
 * registers with AppManager and binds views, then initView reads the extra, fills the text views
 * and computes holding cost, gain and gain percent. All bound clicks arrive at onClick, which
 * finishes, starts CostSettingActivity with the same OptionStockInfo, or calls doDeleteStock. The
 * delete callback shows the server's message and finishes on result "0". onDestroy unregisters
 * from AppManager.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.app.AppManager;
import com.obmemex.money.bean.OptionStockInfo;
import com.obmemex.money.utils.L;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class StockDetailsActivity extends AppCompatActivity {

    @Bind(R.id.layout_back)
    TextView mLayoutBack;
    @Bind(R.id.txt_stock_name)
    TextView mTxtStockName;
    @Bind(R.id.txt_stock_id)
    TextView mTxtStockId;
    @Bind(R.id.btn_search)
    ImageButton mBtnSearch;
    @Bind(R.id.newest_price)
    TextView mNewestPrice;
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
    @Bind(R.id.txt_person_cost)
    TextView mTxtPersonCost;
    @Bind(R.id.txt_stock_num)
    TextView mTxtStockNum;
    @Bind(R.id.txt_increase)
    TextView mTxtIncrease;
    @Bind(R.id.txt_increase_percent)
    TextView mTxtIncreasePercent;
    @Bind(R.id.btn_cost_setting)
    Button mBtnCostSetting;
    @Bind(R.id.btn_delete)
    Button mBtnDelete;
    @Bind(R.id.activity_stock_details)
    LinearLayout mActivityStockDetails;
    @Bind(R.id.today_price)
    TextView mTodayPrice;
    @Bind(R.id.yesterday_price)
    TextView mYesterdayPrice;
    @Bind(R.id.volume_money)
    TextView mVolumeMoney;
    @Bind(R.id.ll_person_setting)
    LinearLayout mLlPersonSetting;

    private int type;
    private String gid;
    /**
     * Set once in initView from the intent; doDeleteStock and the cost-setting click both read it
     * afterwards.
     */
    private OptionStockInfo optionStockInfo ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);
        AppManager.getInstance().addActivity(this);
        // Binding must follow setContentView so the required views exist, and must precede init,
        // which writes to them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // The starting intent must carry an OptionStockInfo under this key, because every
        // following line reads from it.
        optionStockInfo = (OptionStockInfo) this.getIntent().getSerializableExtra("OptionStockInfo");
        mTxtStockName.setText(optionStockInfo.getName());
        mTxtStockId.setText(optionStockInfo.getCode());
        // Open and settlement come from today's and yesterday's price. Each price is written to
        // two views, and volume money likewise fills both the turnover view and the sums-paid
        // view.
        mTxtOpen.setText(optionStockInfo.getTodayPrice());
        mTodayPrice.setText(optionStockInfo.getTodayPrice());
        mTxtSettlement.setText(optionStockInfo.getYesterdayPrice());
        mYesterdayPrice.setText(optionStockInfo.getYesterdayPrice());
        mNewestPrice.setText(optionStockInfo.getNowPrice());
        mTxtHighest.setText(optionStockInfo.getTodayHighestPrice());
        mTxtLowest.setText(optionStockInfo.getTodayLowestPrice());
        mTxtVolume.setText(optionStockInfo.getVolume());
        mVolumeMoney.setText(optionStockInfo.getVolumeMoney());
        mTxtSumsPaid.setText(optionStockInfo.getVolumeMoney());

        // Holding cost is shares × buy price, e.g. "200" and "10.5" give 2100.0, shown as 2100.0元.
        // Integer.valueOf and Double.valueOf throw NumberFormatException if the strings are not
        // numeric.
        double holdingCost = Integer.valueOf(optionStockInfo.getBuyNu())*Double.valueOf(optionStockInfo.getBuyPrice());
        // Rounding with ROUND_HALF_DOWN to scale 2 and then calling doubleValue drops trailing
        // zeros, so 12.30 prints as 12.3.
        mTxtPersonCost.setText(new BigDecimal(holdingCost).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()+"元");
        mTxtStockNum.setText(optionStockInfo.getBuyNu()+"股");
        // Gain is shares × (now − buy), e.g. 200 × (11.0 − 10.5) = 100.0. A zero gain counts with
        // the gains and is coloured red; a loss is coloured green.
        double gain = Integer.valueOf(optionStockInfo.getBuyNu())*(Double.valueOf(optionStockInfo.getNowPrice())-Double.valueOf(optionStockInfo.getBuyPrice()));
        if(gain>=0){
            mTxtIncreasePercent.setTextColor(ContextCompat.getColor(this,R.color.text_red));
            mTxtIncrease.setTextColor(ContextCompat.getColor(this,R.color.text_red));
        }else{
            mTxtIncreasePercent.setTextColor(ContextCompat.getColor(this,R.color.text_green));
            mTxtIncrease.setTextColor(ContextCompat.getColor(this,R.color.text_green));
        }
        mTxtIncrease.setText(new BigDecimal(gain).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()+"");
        double priceGap = Double.valueOf(optionStockInfo.getNowPrice())-Double.valueOf(optionStockInfo.getBuyPrice());
        // A zero gap shows 0.0% directly. A zero buy price also shows 0.0%, which keeps a zero
        // divisor out of BigDecimal.divide, since that call throws ArithmeticException on zero.
        if(priceGap == 0){
            mTxtIncreasePercent.setText("0.0%");
        }else{
            Double buyPrice = Double.valueOf(optionStockInfo.getBuyPrice());
            if(buyPrice == 0){
                mTxtIncreasePercent.setText("0.0%");
            }else{
                // The ratio is rounded to four places before scaling, so the percent keeps two
                // decimals, e.g. 0.5 / 10.5 = 0.0476 → 4.76%.
                double percent = new BigDecimal(priceGap).divide(new BigDecimal(buyPrice),4,RoundingMode.HALF_UP).doubleValue()*100.0 ;
                // Multiplying the rounded ratio by 100.0 in double can leave binary-rounding
                // digits, so the value is rounded to two places again before "%" is appended.
                mTxtIncreasePercent.setText(new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()+"%");
            }
        }
    }

    /**
     * One handler serves the four listed ids. Only the cost-setting case builds an intent, so back
     * and delete leave it null and start nothing, and the search case does nothing at all.
     */
    @OnClick({R.id.layout_back, R.id.btn_cost_setting, R.id.btn_search,R.id.btn_delete})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_back:
               finish();
                break;
            case R.id.btn_cost_setting:
                intent = new Intent(this, CostSettingActivity.class);
                // Passes on the same OptionStockInfo that came in, under the same key.
                intent.putExtra("OptionStockInfo",optionStockInfo);
                break;
            case R.id.btn_delete:
                doDeleteStock();
                break;
            case R.id.btn_search:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sends the stock's myGPId to the delete endpoint. The screen closes only when the server
     * reports success; any other result just shows the server's message, and a request error shows
     * a fixed failure toast.
     */
    private void doDeleteStock() {
        Map<String,String> params = new HashMap<String,String>();
        final String myGPId = optionStockInfo.getMyGPId();
        params.put("myGPId",myGPId);
        L.e("delete myGPId is ----->"+myGPId );
        Api.getData(Api.URL_DELETE_STOCK, params, new ResponseCallBack() {
            @Override
            protected void doOnSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                Toast.makeText(StockDetailsActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                // "0" is the success code in this response; any other value leaves the details
                // screen open.
                if(jsonObject.getString("result").equals("0")){
                    StockDetailsActivity.this.finish();
                }
            }
            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StockDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        AppManager.getInstance().removeActivity(this);
    }
}
