/*
 * Shows the user's reading history. initView wires an adapter to the shared list mHistoryEntities
 * and makes rows tappable. initData fetches the history for the stored user and refills that list
 * in place. A tap opens NewsDetailsActivity with the tapped entry and type 2. Without a stored
 * user nothing is requested and the list stays empty.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.adapter.readhistory.ReadHistoryAdapter;
import com.obmemex.money.api.Api;
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.ReadHistoryEntity;
import com.obmemex.money.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读历史: the articles the user has read; a tap opens one again as type 2.
 */
public class ReadHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared by the adapter and onItemClick, so a row's position in the list view is its index
     * here. It is refilled in place, never replaced.
     */
    private List<ReadHistoryEntity> mHistoryEntities = new ArrayList<>();
    private ReadHistoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("阅读历史");
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_read_history);
        mAdapter = new ReadHistoryAdapter(this, mHistoryEntities);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        if (!UserUtil.hasUser(this)) {
            // Without a user there is no userId to send, so the list stays empty.
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId(this));
        Api.getData(Api.URL_ALL_READ_HISTORY, params, new ResponseCallBack() {
            @Override
            protected void doOnSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Only a "0" result replaces the rows; other results and request errors leave the
                // old rows in place.
                if ("0".equals(jsonObject.getString("result"))) {
                    mHistoryEntities.clear();
                    // Each element of the "list" array is mapped onto a ReadHistoryEntity by field
                    // name.
                    mHistoryEntities.addAll(jsonObject.getJSONArray("list").toJavaList(ReadHistoryEntity.class));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * position indexes mHistoryEntities directly, which holds because no header views are added to
     * this list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        // The whole entity travels as a Serializable extra. The key "extra_data_history" and the
        // type value 2 must match what NewsDetailsActivity reads.
        intent.putExtra("extra_data_history", mHistoryEntities.get(position));
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
