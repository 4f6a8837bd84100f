/*
 * Shows a paged news list from Api.URL_VIPINFO, with pull to refresh and load more. A refresh asks
 * for page 1 and replaces the rows, while a load more asks for the next page and appends to them.
 * The shared fields page and isRefresh tell the reply callbacks which case they serve, and they
 * roll page back when a load more fails. Tapping a row compares the item's level with the user's
 * vipLevel and opens either the news details or the tariff packages screen.
 */
package com.obmemex.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obmemex.money.R;
import com.obmemex.money.adapter.NewsListViewAdapter;
import com.obmemex.money.api.Api;
import com.obmemex.money.app.AppContext;
import com.obmemex.money.base.BaseFragment;
import com.obmemex.money.bean.NewsInfo;
import com.obmemex.money.ui.NewsDetailsActivity;
import com.obmemex.money.ui.VipTariffPackagesActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.UserUtil;
import com.obmemex.money.widget.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * vip
 */
public class VipFragment extends BaseFragment implements SuperRefreshLayout.SuperRefreshLayoutListener {

    @Bind(R.id.txt_edit)
    TextView mTxtEdit;
    @Bind(R.id.txt_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_search)
    ImageButton mBtnSearch;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.refreshlayout)
    SuperRefreshLayout mRefreshlayout;
    /**
     * The same list is given to the adapter, and rows change only here before
     * notifyDataSetChanged.
     */
    private List<NewsInfo.News> mNewsInfoList;
    private NewsListViewAdapter adapter;
    /**
     * The last page asked for. A refresh sets it to 1 and each load more adds 1.
     */
    private int page;
    /**
     * While this is true, the next successful parse replaces the rows instead of appending to
     * them.
     */
    private boolean isRefresh;
    private String vipLevel;

    @Override
    protected void initBundle() {

    }

    public static VipFragment newInstance() {

        Bundle args = new Bundle();

        VipFragment fragment = new VipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public VipFragment() {
        mNewsInfoList = new ArrayList<>();

        page = 1;
        isRefresh = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View root) {
        //抬头
        FragmentActivity context = getActivity();
        // The edit and search views are hidden and take no touches, so this screen never reaches
        // the branches of onClick.
        mTxtEdit.setVisibility(View.INVISIBLE);

        mBtnSearch.setVisibility(View.INVISIBLE);
        mTxtTitle.setText(getString(R.string.vip));

        //数据
        adapter = new NewsListViewAdapter(context, mNewsInfoList);
        mListview.setAdapter(adapter);
        mRefreshlayout.setSuperRefreshLayoutListener(this);
        mRefreshlayout.setCanLoadMore(true);
    }

    @Override
    public void initControl() {
        super.initControl();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A blank item level counts as "0". With a user level of "1" and an item level of
                // "2", 1 < 2 opens the tariff packages screen. With an item level of "" the
                // comparison is 1 < 0, so the details screen opens. Both values must parse as
                // integers.
                String vipLeave = mNewsInfoList.get(position).getVipLeave().trim();
                if (TextUtils.isEmpty(vipLeave))
                    vipLeave = "0";
                if (Integer.valueOf(vipLevel) < Integer.valueOf(vipLeave)) {
                    VipTariffPackagesActivity.start(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("extra_data", mNewsInfoList.get(position));
                    // type 1 goes to NewsDetailsActivity along with the item.
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefreshing() {
        // isRefresh makes doParse clear the list. page is reset to 1 so the next load more asks
        // for page 2.
        isRefresh = true;
        getData(1);
        page = 1;
    }

    @Override
    public void onLoadMore() {
        // With page at 1, this asks for page 2.
        isRefresh = false;
        page++;
        getData(page);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRefreshing is posted so it runs once the layout is attached; onRefresh is asked for
        // right away.
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshlayout.setRefreshing(true);
            }
        });
        mRefreshlayout.onRefresh();
        // vipLevel is read here so it is set before the list can be tapped.
        vipLevel = UserUtil.getVipLevel(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // AppContext.isFirst is static, so the packages screen opens on the first start only;
        // clearing it stops later starts from opening it again.
        if (AppContext.isFirst) {
            Intent intent = new Intent(getActivity(), VipTariffPackagesActivity.class);
            intent.putExtra("type", 1);
            getActivity().startActivity(intent);
            AppContext.isFirst = false;
        }

    }

    private void getData(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The page number is sent as a string, so page 3 is sent as "3".
        Api.getData(Api.URL_VIPINFO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mRefreshlayout.onLoadComplete();
                NewsInfo newsInfo = JSON.parseObject(result, NewsInfo.class);
                doParse(newsInfo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A load-more that failed gives its page back, so the next one asks for it again.
                if (!isRefresh) {
                    VipFragment.this.page--;
                }
                mRefreshlayout.onLoadComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled load more also gives its page back, the same as a failed one.
                if (!isRefresh) {
                    VipFragment.this.page--;
                }
            }

            @Override
            public void onFinished() {
                // onLoadComplete runs here as well as in onSuccess and onError, so the spinner
                // stops however the call ends.
                mRefreshlayout.onLoadComplete();
            }
        });
    }

    /**
     * Result "0" adds the list. isRefresh is cleared after the first successful parse, so a
     * refresh followed by two load-more calls gives page 1 rows, then pages 2 and 3 appended.
     * Result "1" changes nothing, and any other result is only logged.
     */
    private void doParse(NewsInfo newsInfo) {
        if (newsInfo.getResult().equals("0")) {
            L.e("newses" + mNewsInfoList.size());
            if (isRefresh) {
                mNewsInfoList.clear();
            }
            isRefresh = false;
            mNewsInfoList.addAll(newsInfo.getList());
            adapter.notifyDataSetChanged();
        } else if (newsInfo.getResult().equals("1")) {
        } else {
            L.e("数据异常");
        }
    }

    /**
     * Both branches are empty; this method exists as the binder's click target.
     */
    @OnClick({R.id.btn_search, R.id.txt_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                break;
            case R.id.txt_edit:
                break;
            default:
                break;
        }
    }
}
