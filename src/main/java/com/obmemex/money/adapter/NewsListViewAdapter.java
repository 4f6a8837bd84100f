/*
 * Shows NewsInfo.News items in a ListView with two row layouts, a news row and a video row, chosen
 * per item by getHasvedio(). getViewTypeCount and getItemViewType tell the list about both types,
 * so a recycled convertView comes from a row of the same type and its tag casts to the matching
 * holder. getView then fills the title, formatted date, comment and reader counts, and the image.
 * In the news row the checkbox shows only while canEdit is true.
 */
package com.obmemex.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.bean.NewsInfo;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.TimeUtils;

import java.util.List;

public class NewsListViewAdapter extends BaseAdapter {
    /**
     * ListView uses these numbers to index its recycled-row pools, so they must lie between 0 and
     * getViewTypeCount() - 1.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_VIDEO = 1;
    private List<NewsInfo.News> mNewsList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String url = "http://203.0.113.10:8080/Money/";
    /**
     * Read only in getView. setCanEdit changes no row already on screen until the list redraws,
     * for example after notifyDataSetChanged.
     */
    private boolean canEdit = false;

    public NewsListViewAdapter(Context context, List<NewsInfo.News> newsList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mNewsList = newsList;
    }

    public void setCanEdit(boolean flag) {
        canEdit = flag;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here TYPE_NORMAL and
        // TYPE_VIDEO.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {


        // Only the exact string "0" gives a news row. "1" or any other value, the empty string
        // included, gives a video row.
        return mNewsList.get(position).getHasvedio().equals("0") ? TYPE_NORMAL : TYPE_VIDEO;
    }

    @Override
    public int getCount() {
        return mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NormalViewHolder normalViewHolder = null;
        VideoViewHolder videoViewHolder = null;
        // Computed once and used by all three switches, so the inflated layout, the holder cast
        // and the filled fields always agree.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_NORMAL:
                    convertView = mInflater.inflate(R.layout.item_news_listview, null);
                    normalViewHolder = new NormalViewHolder(convertView);
                    convertView.setTag(normalViewHolder);
                    break;
                case TYPE_VIDEO:
                    convertView = mInflater.inflate(R.layout.item_video_view, null);
                    videoViewHolder = new VideoViewHolder(convertView);
                    convertView.setTag(videoViewHolder);
                    break;
            }
        } else {
            // The list recycles rows by type, so a non-null convertView here already carries the
            // holder class for this type.
            switch (type) {
                case TYPE_NORMAL:
                    normalViewHolder = (NormalViewHolder) convertView.getTag();
                    break;
                case TYPE_VIDEO:
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_NORMAL:
                if (canEdit) {
                    normalViewHolder.mCheckBox.setVisibility(View.VISIBLE);
                } else {
                    normalViewHolder.mCheckBox.setVisibility(View.GONE);
                }

                // Recycled rows keep their old checked state, so each bind starts unchecked.
                normalViewHolder.mCheckBox.setChecked(false);
                normalViewHolder.mTxtTitleNewsItem.setText(mNewsList.get(position).getTitle());
                // getDate must hold a whole number of milliseconds as digits. Spaces around it are
                // trimmed; any other text makes Long.valueOf throw NumberFormatException.
                String time = mNewsList.get(position).getDate().trim();
                L.e("time------>" + time);
                normalViewHolder.mTxtTimeNewsItem.setText("" + TimeUtils.milliseconds2String(Long.valueOf(time)));
                // comment_num and reader_num are format strings that take the count as a string
                // argument.
                normalViewHolder.mTxtComment.setText(String.format(mContext.getString(R.string.comment_num), "" + mNewsList.get(position).getCommentNum()));
                normalViewHolder.mTxtRead.setText(String.format(mContext.getString(R.string.reader_num), "" + mNewsList.get(position).getReadNum()));
                ImageLoaderUtils.displayImage(mNewsList.get(position).getUrl(), normalViewHolder.mImgIcon);
                break;
            case TYPE_VIDEO:
                // Video rows have no checkbox, so canEdit has no effect on them.
                videoViewHolder.mTxtVideoTitle.setText(mNewsList.get(position).getTitle());
                // This branch does not trim the date, so it must be digits only.
                videoViewHolder.mTxtTime.setText("" + TimeUtils.milliseconds2String(Long.valueOf(mNewsList.get(position).getDate())));
                videoViewHolder.mTxtCommentNum.setText(String.format(mContext.getString(R.string.comment_num), "" + mNewsList.get(position).getCommentNum()));
                videoViewHolder.mTxtReaderNum.setText(String.format(mContext.getString(R.string.reader_num), "" + mNewsList.get(position).getReadNum()));
                ImageLoaderUtils.displayImage(mNewsList.get(position).getUrl(), videoViewHolder.mImgShow);
                break;
        }
        return convertView;
    }

    class NormalViewHolder {
        @Bind(R.id.ck_item)
        CheckBox mCheckBox;
        @Bind(R.id.img_icon)
        ImageView mImgIcon;
        @Bind(R.id.txt_title_news_item)
        TextView mTxtTitleNewsItem;
        @Bind(R.id.txt_time_news_item)
        TextView mTxtTimeNewsItem;
        @Bind(R.id.txt_read)
        TextView mTxtRead;
        @Bind(R.id.txt_comment)
        TextView mTxtComment;
        View itemView;

        NormalViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }

    class VideoViewHolder {
        View itemView;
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

        VideoViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
