/*
 * Looks up a stock from the text the user typed and offers the match as a tappable row that leads
 * to AddStockActivity. A search click hides the keyboard and sends the trimmed input as "param".
 * On result "0" the callback fills the name(code) text, shows the row and attaches a listener that
 * passes name, code and id as extras and finishes this screen; other results and request errors
 * show a toast. Back, from the button or the system key, simply finishes.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class StockSearchActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.edt_input)
    EditText mEdtInput;
    @Bind(R.id.tv_stock_name)
    TextView mTvStockName;
    @Bind(R.id.item_stock)
    LinearLayout mItemStock;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_search;
    }

    @Override
    public void initView() {
        mTitle.setText("股票查询");

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        hideSoftInput();
        Map<String, String> params = new HashMap<>();
        // The input is trimmed but may be empty; the request is still sent and the server's reply
        // decides what is shown.
        params.put("param", mEdtInput.getText().toString().trim());
        Api.getData(Api.URL_SO_GU_PIAO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Declared final so the row's click listener can later read name, code and id from
                // this same response.
                final JSONObject jsonObject = JSON.parseObject(result);
                L.e("search result----->" + result);
                if (!jsonObject.getString("result").equals("0")) {
                    Toast.makeText(StockSearchActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    // The row shows the name followed by the code in parentheses, e.g. name A and
                    // code 1 show as A(1).
                    mTvStockName.setText(jsonObject.getString("name") + "(" + jsonObject.getString("code") + ")");
                    mItemStock.setVisibility(View.VISIBLE);
                    // Each successful search replaces the row's listener, so a tap always uses the
                    // latest response.
                    mItemStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StockSearchActivity.this, AddStockActivity.class);
                            intent.putExtra("stock_name", jsonObject.getString("name"));
                            intent.putExtra("stock_code", jsonObject.getString("code"));
                            // The id is read as an int and sent as a string, e.g. 42 becomes "42";
                            // fastjson's getIntValue yields 0 when the field is absent.
                            intent.putExtra("gid", "" + jsonObject.getIntValue("id"));
                            startActivity(intent);
                            // Finishing here removes the search screen, so going back from
                            // AddStockActivity does not return to it.
                            StockSearchActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StockSearchActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    @Override
    public void onBackPressed() {
        this.finish();
    }
}
