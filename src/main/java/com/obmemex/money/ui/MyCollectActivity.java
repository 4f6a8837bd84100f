/*
 * Shows the signed-in user's collected news in a list and lets the user open or delete entries. On
 * data init, a stored user's id is posted to the collection endpoint; a "0" result refills the
 * list with entries that have a title and refreshes the adapter. A tap opens NewsDetailsActivity
 * with the chosen entry. A long press asks for confirmation, deletes the entry on the server by
 * its id, and removes it locally after a "0" reply. The activity and the adapter share one list
 * object, so every change to it must be followed by notifyDataSetChanged, and mAdapter must exist
 * before any response arrives.
 */
package com.obmemex.money.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.obmemex.money.api.Api;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.CollectionNewsInfo;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.UserUtil;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏界面
 */

public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Set by MyCollectActivity$$ViewBinder.bind and cleared again by its unbind.
     */
    @Bind(R.id.lv_read_history)
    ListView mLvReadHistory;
    @Bind(R.id.title)
    TextView mTitle;

    /**
     * The adapter reads this same list object, so any edit here shows only after
     * mAdapter.notifyDataSetChanged.
     */
    private List<CollectionNewsInfo> mCollectionNewsInfos = new ArrayList<>();
    CollectionAdapter mAdapter;


    /**
     * The binder wraps this in a debouncing listener on the back layout.
     */
    @OnClick(R.id.layout_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.my_collect);
        // The adapter receives the list itself, so later clears and adds in doParseResult reach it
        // without handing it a new list.
        mAdapter = new CollectionAdapter(this, mCollectionNewsInfos);
        mLvReadHistory.setAdapter(mAdapter);
        mLvReadHistory.setOnItemClickListener(this);
        mLvReadHistory.setOnItemLongClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // With no stored user, nothing is requested and the list stays empty.
        if (UserUtil.hasUser(this)) {
            String userId = UserUtil.getUserId(this);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            Api.getData(Api.URL_GET_ALL_DINGYUE, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only a result code of "0" is parsed; other codes, errors and cancels leave
                    // the list as it was and show nothing.
                    if (jsonObject.getString("result").equals("0")) {
                        doParseResult(jsonObject);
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
        }
    }

    private void doParseResult(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("0")) {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (jsonArray.size() >= 0) {
                // Clearing before refilling replaces the whole contents, so loading again does not
                // duplicate entries.
                mCollectionNewsInfos.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String title = object.getString("title");
                    // Entries whose title is null or empty are skipped; for example, three
                    // elements whose second title is "" give two rows, so list positions no longer
                    // match server indices.
                    if (!TextUtils.isEmpty(title)) {
                        // The element is read twice: once as a raw JSONObject for the title check,
                        // then mapped onto CollectionNewsInfo by fastjson.
                        CollectionNewsInfo newsInfo = jsonArray.getObject(i, CollectionNewsInfo.class);
                        mCollectionNewsInfos.add(newsInfo);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        // The chosen entry itself goes into the intent, which for this call to compile needs
        // CollectionNewsInfo to be Serializable or Parcelable.
        intent.putExtra("extra_data_collection", mCollectionNewsInfos.get(position));
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The dialog only asks; nothing changes until the confirm button runs deleteData with the
        // position captured at the long press.
        AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setMessage("删除该条目？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteData(position);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create();
        dialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire and open the
        // details screen.
        return true;
    }

    /**
     * The item at the position is captured here, and that item is removed locally when the
     * response arrives, wherever it then stands.
     */
    private void deleteData(final int position) {
        final CollectionNewsInfo item = mCollectionNewsInfos.get(position);
        Map<String, String> params = new HashMap<>();
        // The server is told which entry to delete by its id, not by its list position.
        params.put("id", item.getId());
        Api.getData(Api.URL_DELETE_COLLECT, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                doFinishDelete(result, item);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a toast; the local list is left untouched.
                Toast.makeText(MyCollectActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void doFinishDelete(String result, final CollectionNewsInfo item) {
        // Only a "0" result removes the entry. remove(item) finds it through equals rather than by
        // position, so a reload that replaced the list's objects can leave nothing to remove.
        if (JSON.parseObject(result).getString("result").equals("0")) {
            Toast.makeText(MyCollectActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            mCollectionNewsInfos.remove(item);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the three views of a plain row; its constructor binds them, and getView stores it as
     * the row's tag so a recycled row can reuse it.
     */
    static class NormalViewHolder {
        @Bind(R.id.img_icon)
        ImageView mImgIcon;
        @Bind(R.id.txt_title_news_item)
        TextView mTxtTitleNewsItem;
        @Bind(R.id.txt_time_news_item)
        TextView mTxtTimeNewsItem;

        NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike NormalViewHolder this class is not static, so each instance holds a reference to the
     * activity; itemView keeps the row it was built from.
     */
    class VideoViewHolder {
        @Bind(R.id.txt_video_title)
        TextView mTxtVideoTitle;
        @Bind(R.id.btn_play)
        ImageButton mBtnPlay;
        @Bind(R.id.img_show)
        ImageView mImgShow;
        @Bind(R.id.txt_time)
        TextView mTxtTime;
        @Bind(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @Bind(R.id.txt_reader_num)
        TextView mTxtReaderNum;
        View itemView;

        VideoViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }

    class CollectionAdapter extends BaseAdapter {

        private Context mContext;
        private List<CollectionNewsInfo> mCollections;

        /**
         * These values also serve as view-type indices, so they must stay within 0 to
         * getViewTypeCount() - 1.
         */
        public final static int TYPE_NORMAL = 0;
        public final static int TYPE_VIDEO = 1;


        public CollectionAdapter(Context context, List<CollectionNewsInfo> list) {
            this.mContext = context;
            this.mCollections = list;
        }


        @Override
        public int getCount() {
            return mCollections.size();
        }

        @Override
        public Object getItem(int position) {
            return mCollections.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are positions, so an entry's id changes when a deletion or reload shifts the
            // items.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // With two types the ListView keeps a separate recycle pool for each, so convertView
            // comes from a row of the same type and the tag cast in getView matches.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A hasVedio value of "0" gives a plain row and any other string, even "", gives a
            // video row; a null value throws here.
            return mCollections.get(position).getHasVedio().equals("0") ? TYPE_NORMAL: TYPE_VIDEO;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            switch (type) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder;
                    if (convertView == null) {
                        // Inflating with a null parent drops the root layout params of
                        // item_read_history, so the row falls back to the list's defaults.
                        convertView = getLayoutInflater().inflate(R.layout.item_read_history, null);
                        normalViewHolder = new NormalViewHolder(convertView);
                        convertView.setTag(normalViewHolder);
                    } else {
                        normalViewHolder = (NormalViewHolder) convertView.getTag();
                    }
                    // A recycled row still shows its previous title, time and image, so all three
                    // are set again on every call.
                    CollectionNewsInfo collection = mCollections.get(position);
                    normalViewHolder.mTxtTitleNewsItem.setText(collection.getTitle());
                    normalViewHolder.mTxtTimeNewsItem.setText(collection.getTime());
                    ImageLoaderUtils.displayImage(collection.getUrl(), normalViewHolder.mImgIcon);
                    break;
                case TYPE_VIDEO:
                    VideoViewHolder videoViewHolder;
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.item_video_view, null);
                        videoViewHolder = new VideoViewHolder(convertView);
                        convertView.setTag(videoViewHolder);
                    } else {
                        videoViewHolder = (VideoViewHolder) convertView.getTag();
                    }
                    videoViewHolder.mTxtVideoTitle.setText(mCollections.get(position).getTitle());
                    // Concatenating with "" turns a null time into the text "null" instead of
                    // passing null to setText.
                    videoViewHolder.mTxtTime.setText("" + mCollections.get(position).getTime());
                    ImageLoaderUtils.displayImage(mCollections.get(position).getUrl(), videoViewHolder.mImgShow);
                    break;
            }

            return convertView;
        }
    }
}
