/*
 * Screen for managing watched stocks that overrides BaseActivity's getLayoutId, initView and
 * initData. initView sets the title and gives the image button a search icon, and initData fills
 * the list through a stockManageAdapter over three default-constructed TestBean objects. A click
 * on back finishes the screen; a click on the icon opens StockSearchActivity.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.adapter.stockManageAdapter;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.TestBean;

import java.util.ArrayList;

/**
 * 自选股管理的activity
 */
public class StockManageActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_txt_size)
    ImageView mBtnTxtSize;
    @Bind(R.id.lv_stock_manage)
    ListView mLv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_manage;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("自选股管理");
        // btn_txt_size serves as the search entry: its background becomes the search image, and
        // onClick opens StockSearchActivity from it.
        mBtnTxtSize.setBackgroundResource(R.drawable.btn_search2x);
    }

    @Override
    public void initData() {
        // The list is built from three default-constructed TestBean objects, not from any request.
        ArrayList<TestBean> testBeen = new ArrayList<>();
        for(int i =0;i<3;i++){
            testBeen.add(new TestBean());
        }
        stockManageAdapter stockManageAdapter = new stockManageAdapter(testBeen, this);
        mLv.setAdapter(stockManageAdapter);
    }

    @OnClick({R.id.layout_back, R.id.btn_txt_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_txt_size:
                startActivity(new Intent(this, StockSearchActivity.class));
                break;
        }
    }


}
