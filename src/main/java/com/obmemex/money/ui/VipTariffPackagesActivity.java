/*
 * Shows the VIP packages as a list of images and opens the payment screen for the one tapped.
 * initView puts an adapter over mVipInfos, initData fetches the package list and refills that same
 * list in place, and initControl routes a tapped row's package to OrderPayActivity. The activity
 * and its adapter share the one list, so a row position is always an index into mVipInfos. When
 * started with an int extra "type" of 1, the request is cancelled and the screen closes after five
 * seconds.
 */
package com.obmemex.money.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.VipTaoCanInfo;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipTariffPackagesActivity extends BaseActivity {
    private VipImageAdapter mAdapter;
    /**
     * The adapter holds this very instance, so it must be changed in place and never reassigned,
     * or the list view would stop seeing updates.
     */
    private List<VipTaoCanInfo.VipInfo> mVipInfos = new ArrayList<>();

    @Bind(R.id.list_view)
    ListView mListView;
    /**
     * Sets no "type" extra, so the five-second auto-close in initData stays off for screens opened
     * this way.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipTariffPackagesActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_tariffpackages;
    }

    @Override
    protected void initView() {
        mAdapter = new VipImageAdapter(mVipInfos);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

        // Posts an empty parameter map; the callback relies on mAdapter, which initView must
        // already have created.
        final Callback.Cancelable cancelable = Api.getData(Api.URL_ALL_VIP, new HashMap<String, String>(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                L.e("result----->"+result);
                // Only a "result" of "0" replaces the list; any other value leaves the current
                // rows as they are.
                if (TextUtils.equals(jsonObject.getString("result"), "0")) {
                    L.e("before");
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<VipTaoCanInfo.VipInfo> vipInfos = new ArrayList<>();
                    // Copies five string fields from each JSON entry into a new VipInfo, keeping
                    // the server's order, which becomes the row order.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject vipObject = jsonArray.getJSONObject(i);
                        VipTaoCanInfo.VipInfo vipInfo = new VipTaoCanInfo.VipInfo();
                        vipInfo.setContent(vipObject.getString("content"));
                        vipInfo.setMoney(vipObject.getString("money"));
                        vipInfo.setMouth(vipObject.getString("mouth"));
                        vipInfo.setVipId(vipObject.getString("vipId"));
                        vipInfo.setVipUrl(vipObject.getString("vipUrl"));
                        vipInfos.add(vipInfo);
                    }
                    // Clears and refills the shared list, then notifies, so the adapter's count
                    // and the row positions agree again; for example, three entries give rows 0 to
                    // 2.
                    mVipInfos.clear();
                    L.e("----------------------------" + vipInfos.size());
                    mVipInfos.addAll(vipInfos);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        // With "type" 1, the runnable stops the request if it is still running, then closes the
        // activity whatever has loaded.
        if (getIntent().getIntExtra("type", 0) == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelable.cancel();
                    finish();
                }
            }, 5000);
        }
    }

    @Override
    public void initControl() {
        super.initControl();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(VipTariffPackagesActivity.this,OrderPayActivity.class);
                // Position i indexes the shared list directly, which holds because the adapter
                // reads the same list in the same order.
                intent.putExtra("vipInfo", mVipInfos.get(i));
                startActivity(intent);
            }
        });
    }

    /**
     * Serves one image row per package; getItemId returns the position itself.
     */
    private class VipImageAdapter extends BaseAdapter {
        private List<VipTaoCanInfo.VipInfo> mVipInfos;

        public VipImageAdapter(List<VipTaoCanInfo.VipInfo> vipInfos) {
            mVipInfos = vipInfos;
        }

        @Override
        public int getCount() {
            return mVipInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return mVipInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder ;
            if (view == null) {
                // A new row is inflated and given a holder only when no recycled view arrives; a
                // recycled one reuses the holder in its tag.
                view = getLayoutInflater().inflate(R.layout.item_vip_taocan_img,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) view.getTag();
            }
            // The package URL is used as given, with no base prefix added.
            ImageLoaderUtils.displayImageWithNoBase(mVipInfos.get(i).getVipUrl(), viewHolder.mImageView);
            return view;
        }
    }
    /**
     * Keeps the row's image view so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView mImageView ;
        public ViewHolder(View view) {
            mImageView = (ImageView) view.findViewById(R.id.img);
        }
    }

}
