/*
 * Shows a paged news list with pull-to-refresh and load-more, fetched from Api.URL_INFO and parsed
 * with fastjson into NewsInfo. SuperRefreshLayout calls onRefreshing to request page 1 and
 * onLoadMore to request the next page. Each successful response goes through doParse, which
 * replaces the list after a refresh and appends to it otherwise. The isRefresh flag and the page
 * counter are shared between the callbacks: a load-more that fails or is cancelled lowers page
 * again, so the same page is asked for next time. Tapping a list item opens NewsDetailsActivity
 * with that item passed as an extra.
 */
package com.obmemex.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.obmemex.money.base.BaseFragment;
import com.obmemex.money.bean.NewsInfo;
import com.obmemex.money.ui.NewsDetailsActivity;
import com.obmemex.money.utils.L;
import com.obmemex.money.widget.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class NewsFragment extends BaseFragment implements SuperRefreshLayout.SuperRefreshLayoutListener {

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

    private NewsListViewAdapter adapter;
    /**
     * initData replaces this list, and the adapter and the item-click handler both use the one
     * created there.
     */
    private ArrayList<NewsInfo.News> newses = new ArrayList<>();
    private Handler mHandler;
    /**
     * This is the last page requested. A refresh sets it to 1, and each load-more raises it by one
     * before its request is sent.
     */
    private int page = 1;
    /**
     * This holds the handle returned by Api.getData for the most recent request.
     */
    private Callback.Cancelable cancelable;
    /**
     * While true, the next successful response replaces the list. doParse sets it to false once
     * that response has been applied.
     */
    private boolean isRefresh=true;

    @Override
    protected void initBundle() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View root) {
        mHandler = new Handler();
        mTxtEdit.setVisibility(View.INVISIBLE);
        mBtnSearch.setVisibility(View.INVISIBLE);
        // The loading spinner uses R.color.black.
        mRefreshlayout.setColorSchemeColors(getResources().getColor(R.color.black));
        mRefreshlayout.setSuperRefreshLayoutListener(this);
        // Load-more must be enabled for the layout to call onLoadMore.
        mRefreshlayout.setCanLoadMore(true);
    }

    @Override
    protected void initData() {
        newses = new ArrayList<>();
        // The adapter is handed newses itself, so the later addAll and clear calls followed by
        // notifyDataSetChanged are what update the list on screen.
        adapter = new NewsListViewAdapter(getActivity(), newses);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                // The position indexes newses directly. The item goes into the Intent as
                // "extra_data", together with type 1, so NewsInfo.News must be Serializable or
                // Parcelable.
                NewsInfo.News news=newses.get(position);
                intent.putExtra("extra_data", news);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            }
        });
    }

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRefreshing is posted so the spinner turns on after the view has been laid out. The
        // onRefresh call below runs at once, before that posted code.
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshlayout.setRefreshing(true);
            }
        });
        mRefreshlayout.onRefresh();

    }

    private void getData(int page) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string, for example "3".
        params.put("page", ""+page);
        cancelable = Api.getData(Api.URL_INFO, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("newsFragment result ----->" +result);
                mRefreshlayout.onLoadComplete();
                // The response is parsed only on success; onLoadComplete has already been called
                // before parsing starts.
                NewsInfo newsInfo= JSON.parseObject(result,NewsInfo.class);
                doParse(newsInfo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A load-more that failed gives its page back, so the next one asks for it again.
                if (!isRefresh) {
                    NewsFragment.this.page--;
                }
                mRefreshlayout.onLoadComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (!isRefresh) {
                    NewsFragment.this.page--;
                }
                mRefreshlayout.onLoadComplete();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after whichever of the other three callbacks ran, so the
                // loading state is cleared here in every outcome.
                mRefreshlayout.onLoadComplete();
            }
        });

    }

    private void doParse(NewsInfo newsInfo) {
        // Only a result of "0" changes the list; any other value is logged and the items shown
        // stay as they were.
        if(newsInfo.getResult().equals("0")){
            L.e("newses"+newses.size());
            // After a refresh the list is cleared, so page 1 replaces the old items; a load-more
            // appends instead.
            if(isRefresh){
                newses.clear();
            }
            isRefresh=false;
            newses.addAll(newsInfo.getList());
            adapter.notifyDataSetChanged();
        }else{
            L.e("数据异常");
        }
    }

    @Override
    public void onRefreshing() {
        // The request asks for the literal 1, so setting page after the call still leaves the
        // counter right. Example: after page 4 has loaded, a refresh resets page to 1, and the
        // next load-more asks for page 2.
        isRefresh=true;
        getData(1);
        page=1;
    }

    @Override
    public void onLoadMore() {
        isRefresh=false;
        // page is raised before the request is sent; the onError and onCancelled callbacks lower
        // it again if the load-more does not finish.
        page++;
        getData(page);
    }

    @OnClick({R.id.txt_edit, R.id.btn_search, R.id.txt_complete})
    public void onClick(View view) {
        // Only txt_edit has a case here. Clicks on btn_search and txt_complete reach this method
        // but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.txt_edit:
                // This switches the adapter into edit mode and redraws every row. In the title
                // bar, search is removed from the layout (GONE) and the complete button is shown
                // in its place.
                adapter.setCanEdit(true);
                adapter.notifyDataSetInvalidated();
                mBtnSearch.setVisibility(View.GONE);
                mTxtComplete.setVisibility(View.VISIBLE);
                break;
        }
    }
}
