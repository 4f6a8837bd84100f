/*
 * Feeds a list view with read-history entries and picks one of two row layouts for each entry from
 * its video flag. getItemViewType classifies a position. getView then inflates or reuses a row of
 * that type, keeps its holder in the row's tag, and fills the title, time and image from the
 * entity. The list passed to the constructor is stored directly, not copied.
 */
package com.obmemex.money.adapter.readhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmemex.money.R;
import com.obmemex.money.bean.ReadHistoryEntity;
import com.obmemex.money.utils.ImageLoaderUtils;

import java.util.List;

public class ReadHistoryAdapter extends BaseAdapter {

    /**
     * These values double as indexes into the recycler's per-type pools, so they must stay between
     * 0 and getViewTypeCount() - 1.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_VIDEO = 1;

    private Context mContext;
    private List<ReadHistoryEntity> mHistoryEntities;

    public ReadHistoryAdapter(Context context, List<ReadHistoryEntity> readHistoryEntityList) {
        this.mContext = context;
        mHistoryEntities = readHistoryEntityList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem or getView for it.
        return mHistoryEntities == null ? 0 : mHistoryEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. Rows are recycled
        // per type, which is what makes the tag casts in getView hold.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //根据是否有视频文件 判断 条目类型
        int type = TYPE_NORMAL;
        // hasVedio must be non-null, because switching on a null String throws
        // NullPointerException. Any value other than "0" or "1" keeps the TYPE_NORMAL default, so
        // "2" is shown as a normal row.
        String hasVedio = mHistoryEntities.get(position).getHasVedio();
        switch (hasVedio) {
            case "0":
                type = TYPE_NORMAL;
                break;
            case "1":
                type = TYPE_VIDEO;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NormalViewHolder normalViewHolder = null;
        VideoViewHolder videoViewHolder = null;

        int type = getItemViewType(position);

        ReadHistoryEntity readHistoryEntity = mHistoryEntities.get(position);
        // Only the holder matching this row's type is assigned. The other stays null and is never
        // dereferenced below.
        if (convertView == null) {
            switch (type) {
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_read_history, null);
                    normalViewHolder = new NormalViewHolder(convertView);
                    convertView.setTag(normalViewHolder);
                    break;
                case TYPE_VIDEO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_view, null);
                    videoViewHolder = new VideoViewHolder(convertView);
                    convertView.setTag(videoViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_NORMAL:
                    // A recycled row arriving here was created for the same view type, so its tag
                    // holds the matching holder class.
                    normalViewHolder = (NormalViewHolder) convertView.getTag();
                    break;
                case TYPE_VIDEO:
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                    break;
            }
        }
        //绑定数据
        switch (type) {
            case TYPE_NORMAL:
                normalViewHolder.mTxtTitleNewsItem.setText(readHistoryEntity.getTitle());
                normalViewHolder.mTxtTimeNewsItem.setText(readHistoryEntity.getTime());
                ImageLoaderUtils.displayImage(readHistoryEntity.getUrl(), normalViewHolder.mImgIcon);
                break;
            case TYPE_VIDEO:
                videoViewHolder.mTxtVideoTitle.setText(readHistoryEntity.getTitle());
                // Appending "" turns the time value into a String for setText.
                videoViewHolder.mTxtTime.setText(readHistoryEntity.getTime() + "");
                ImageLoaderUtils.displayImage(readHistoryEntity.getUrl(), videoViewHolder.mImgShow);
                break;
        }
        return convertView;
    }
}
