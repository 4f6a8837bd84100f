/*
 * Shows the signed-in user's saved stocks with live quotes, lets a long press delete one and opens
 * detail, search or manage screens. Each resume starts a refresh: getData asks for the saved list,
 * rebuilds mOptionStockInfos from the reply, then getDetailsInfoFromSina sends one quote request
 * per row. The adapter is redrawn once the count of filled quotes reaches the row count. The row
 * list, the pending quote calls in callList and the counter count are shared by these callbacks,
 * all of which reach the views. onDestroyView cancels pending calls before the views are unbound.
 */
package com.obmemex.money.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.adapter.OptionListAdapter;
import com.obmemex.money.api.Api;
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.bean.OptionStockInfo;
import com.obmemex.money.ui.StockDetailsActivity;
import com.obmemex.money.ui.StockManageActivity;
import com.obmemex.money.ui.StockSearchActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.widget.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 自选股
 */
public class OptionalFragment extends Fragment implements SuperRefreshLayout.SuperRefreshLayoutListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.txt_edit)
    TextView mTxtEdit;
    @Bind(R.id.txt_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_search)
    ImageButton mBtnSearch;
    @Bind(R.id.refreshlayout)
    SuperRefreshLayout mRefreshLayout;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.ll_count)
    LinearLayout mLlCount;
    /**
     * The same list is handed to the adapter in initView. Rows are changed only through this list,
     * followed by notifyDataSetChanged.
     */
    private List<OptionStockInfo> mOptionStockInfos;
    private OptionListAdapter adapter;
    /**
     * Quote requests of the current round. They are cancelled when a new round starts and in
     * onDestroyView.
     */
    private ArrayList<Callback.Cancelable> callList;
    /**
     * The latest saved-list request, kept so onDestroyView can cancel it.
     */
    private Callback.Cancelable listCall;
    /**
     * Number of rows whose quote has been filled in the current round. It is reset to 0 at the
     * start of each round.
     */
    private int count;
    @Bind(R.id.txt_all_profit)
    TextView mAllProfit;
    @Bind(R.id.txt_all_profit_percent)
    TextView mAllProfitPercent;
    private View rootView;

    /**
     * Both ids are wired to this method by the binder, which also debounces the clicks.
     */
    @OnClick({R.id.btn_search, R.id.txt_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                Intent intent = new Intent(getActivity(), StockSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_edit:
                startActivity(new Intent(getActivity(), StockManageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The arguments bundle is empty. The fragment reads no arguments.
     */
    public static OptionalFragment newInstance() {

        Bundle args = new Bundle();
        OptionalFragment fragment = new OptionalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists are created here so they exist before any view is made or any request is sent.
     */
    public OptionalFragment() {
        mOptionStockInfos = new ArrayList<>();
        callList = new ArrayList<>();
        count = 0;
    }

    /**
     * Appends to the current rows rather than replacing them. It reads mLlCount, so the views must
     * already be bound.
     */
    public void setOptionStockInfos(List<OptionStockInfo> optionStockInfos) {
        mOptionStockInfos.addAll(optionStockInfos);
        if (mOptionStockInfos.isEmpty()) {
            mLlCount.setVisibility(View.VISIBLE);
        } else {
            mLlCount.setVisibility(View.GONE);
        }
    }

    /**
     * Here mLlCount is shown when the adapter has rows and hidden when it has none.
     */
    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
        if (adapter.getData().isEmpty()) {
            mLlCount.setVisibility(View.GONE);
        } else {
            mLlCount.setVisibility(View.VISIBLE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because onViewCreated binds the fields against it.
        rootView = inflater.inflate(R.layout.fragment_optional, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bind must come before init, because initView uses the bound fields.
        ButterKnife.bind(this, rootView);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    /**
     * Load more is turned off, so only a refresh fetches data.
     */
    private void initView() {
        mTxtEdit.setVisibility(View.INVISIBLE);
        mTxtTitle.setText(getString(R.string.optional));
        adapter = new OptionListAdapter(getActivity(), mOptionStockInfos);
        mListview.setAdapter(adapter);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setCanLoadMore(false);
        mListview.setOnItemClickListener(this);
        mListview.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), StockDetailsActivity.class);
        // position is used directly as an index into mOptionStockInfos, the list the adapter
        // draws.
        intent.putExtra("OptionStockInfo", mOptionStockInfos.get(position));
        getActivity().startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("删除该条目？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteStock(position, id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        // The dialog closes only through its buttons or the back key.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return true;
    }

    /**
     * Sends the row's myGPId and removes that row locally, wherever it then stands, only when the
     * reply's result is "0". The reply's message is shown in every case.
     */
    private void doDeleteStock(final int position, long id) {
        Map<String, String> params = new HashMap<>();
        final OptionStockInfo item = mOptionStockInfos.get(position);
        String myGPId = item.getMyGPId();
        params.put("myGPId", myGPId);
        Api.getData(Api.URL_DELETE_STOCK, params, new ResponseCallBack() {

            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            protected void doOnSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                if (jsonObject.getString("result").equals("0")) {
                    mOptionStockInfos.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        mRefreshLayout.onRefresh();
    }

    @Override
    public void onRefreshing() {
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    private void getData() {
        // Login state and user id come from the private "login_info" preferences.
        SharedPreferences login_info = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        boolean hasUser = login_info.getBoolean("has_user", false);
        if (!hasUser) {
            Toast.makeText(getActivity(), "没有登陆", Toast.LENGTH_SHORT).show();
            // Posted so it runs after any setRefreshing(true) already queued on the layout, such
            // as the one onResume posts.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.onLoadComplete();
                }
            });
            return;
        }
        // Old rows are cleared and redrawn before the request is sent, so they are not shown while
        // the new list loads.
        mOptionStockInfos.clear();
        adapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        // A missing user id is sent as "-1".
        int id = login_info.getInt("userId", -1);
        params.put("user.id", "" + id);
        // The call is kept so onDestroyView can cancel it.
        listCall = Api.getData(Api.URL_ALL_MY_GU_PIAO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("result").equals("0")) {
                    // A reply to an earlier refresh that overlapped this one may have added rows.
                    mOptionStockInfos.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        OptionStockInfo optionStockInfo = new OptionStockInfo();
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        optionStockInfo.setMyGPId(itemObject.getString("myGPId"));
                        optionStockInfo.setName(itemObject.getString("name"));
                        optionStockInfo.setBuyNu(itemObject.getString("buyNum"));
                        optionStockInfo.setBuyPrice(itemObject.getString("buyPrice"));
                        optionStockInfo.setCode(itemObject.getString("code"));
                        optionStockInfo.setGPId(itemObject.getString("GPId"));
                        optionStockInfo.setSumPrice(itemObject.getString("sumPrice"));
                        mOptionStockInfos.add(optionStockInfo);
                    }
                    // An empty watch list asks for no quotes, so its refresh ends here.
                    if (mOptionStockInfos.isEmpty()) {
                        mRefreshLayout.onLoadComplete();
                    }
                    getDetailsInfoFromSina();
                } else {
                    // Any result other than "0" just ends the spinner and leaves the list empty.
                    mRefreshLayout.onLoadComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.onLoadComplete();
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Cancels the previous round of quote requests, then sends one request per row, keyed by the
     * row's lowercased code. Each reply is matched back to a row by its code rather than by its
     * position. With three rows and three good replies, count goes 1, 2, 3, and the redraw happens
     * at 3.
     */
    private void getDetailsInfoFromSina() {
        //取消当前所有请求
        if (!callList.isEmpty()) {
            for (Callback.Cancelable cancelable : callList) {
                cancelable.cancel();
            }
        }
        callList.clear();

        count = 0;
        for (int i = 0; i < mOptionStockInfos.size(); i++) {
            final OptionStockInfo optionStockInfo = mOptionStockInfos.get(i);
            Callback.Cancelable call = Api.getStockDetails(optionStockInfo.getCode().toLowerCase(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The spinner ends on the first reply of the round, not the last.
                    mRefreshLayout.onLoadComplete();
                    // The code is read from a fixed eight-character span of the reply. A reply
                    // that matches no row changes nothing and is not counted.
                    String code = result.substring(11, 19);
                    for (int j = 0; j < mOptionStockInfos.size(); j++) {
                        OptionStockInfo quotedInfo = mOptionStockInfos.get(j);
                        if (quotedInfo.getCode().toLowerCase().equals(code)) {
                            // The fields run from a fixed offset to three characters before the
                            // end, separated by commas. Items 1 to 9 are copied and item 0 is not
                            // read.
                            String fields = result.substring(21, result.length() - 3);
                            String[] split = fields.split(",");
                            quotedInfo.setTodayPrice(split[1]);//今日开
                            quotedInfo.setYesterdayPrice(split[2]);//昨日收
                            quotedInfo.setNowPrice(split[3]);//当前
                            quotedInfo.setTodayHighestPrice(split[4]);//今日最高
                            quotedInfo.setTodayLowestPrice(split[5]);//今日最低
                            quotedInfo.setNowBuyPrice(split[6]);//现买
                            quotedInfo.setNowSellPrice(split[7]);//现卖
                            quotedInfo.setVolume(split[8]);//交易量
                            quotedInfo.setVolumeMoney(split[9]);//交易金额

                            count++;
                            if (count == mOptionStockInfos.size()){
                                adapter.notifyDataSetChanged();
                                callList.clear();
                            }
                            // Only the first matching row is filled. If two rows share a code,
                            // both of their replies fill the first of those rows.
                            break;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A row whose quote failed has nothing to draw. It is left out until the next
                    // refresh, so the rows that got theirs are still drawn.
                    L.e("onError----->");
                    mRefreshLayout.onLoadComplete();
                    // The row is removed before the check. With three rows where two quotes
                    // succeeded (count 2) and the third fails, the size drops to 2, which equals
                    // count, so the list is redrawn.
                    mOptionStockInfos.remove(optionStockInfo);
                    if (count == mOptionStockInfos.size()) {
                        adapter.notifyDataSetChanged();
                        callList.clear();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            // Kept so the next round, or onDestroyView, can cancel it.
            callList.add(call);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still on the way are cancelled, so no reply reaches the views unbound below.
        if (listCall != null) {
            listCall.cancel();
        }
        for (Callback.Cancelable cancelable : callList) {
            cancelable.cancel();
        }
        ButterKnife.unbind(this);
    }

}
