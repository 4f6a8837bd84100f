/*
 * Shows NewSDetails.Comment entries in a ListView, one item_comment_list row each, and lets the
 * user like or unlike a comment with the row's checkbox. getView reuses rows through a
 * CommentViewHolder kept as the view's tag. It fills in the name, date, content, avatar and like
 * count, then sets a click listener. The listener changes the shown count by one and calls
 * increaseZan or decreaseZan. Both calls send the comment's id to Api.URL_ADD_ZAN through
 * Api.getData.
 */
package com.obmemex.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.api.ResponseCallBack;
import com.obmemex.money.bean.NewSDetails;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.widget.SquareImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * getCount and getView read this list directly, and it is the caller's own list. Changes to it
     * appear once the list redraws.
     */
    private List<NewSDetails.Comment> mCommentList;

    public CommentListViewAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public CommentListViewAdapter(Context context, List<NewSDetails.Comment> commentList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mCommentList = commentList;
    }

    @Override
    public int getCount() {
        return mCommentList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NewSDetails.Comment comment = mCommentList.get(position);
        final CommentViewHolder commentViewHolder;
        if (convertView == null) {
            // The holder is stored as the tag, so a recycled row skips the view lookups that
            // ButterKnife.bind does here.
            convertView = mLayoutInflater.inflate(R.layout.item_comment_list, null);
            commentViewHolder = new CommentViewHolder(convertView);
            convertView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }
        commentViewHolder.mCheckBox.setText(String.format(mContext.getString(R.string.praise_num), "" + comment.getZan()));
        // A recycled row may come with the box that another comment ticked.
        commentViewHolder.mCheckBox.setChecked(false);

        commentViewHolder.mTxtObserver.setText(comment.getName());
        commentViewHolder.mTxtCommentTime.setText(comment.getCommentDate());
        commentViewHolder.mTxtCommentContent.setText(comment.getContent());
        ImageLoaderUtils.displayImage(comment.getUrl(), commentViewHolder.mSimgCommentIcon);

        // The click handler parses this text with Integer.valueOf, so the bare count replaces the
        // formatted text set above. For example, a zan of 12 shows as "12".
        commentViewHolder.mCheckBox.setText("" + comment.getZan());
        // A new listener is set on every bind, so the captured position and holder always match
        // the comment this row now shows.
        commentViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CheckBox toggles before onClick runs, so checked means the user has just liked.
                // "12" becomes the praise_num text with 13, then increaseZan runs; unchecking
                // subtracts one and calls decreaseZan.
                if (commentViewHolder.mCheckBox.isChecked()) {
                    commentViewHolder.mCheckBox.setText(String.format(mContext.getString(R.string.praise_num), String.valueOf(Integer.valueOf(commentViewHolder.mCheckBox.getText().toString().trim()) + 1)));
                    increaseZan(commentViewHolder, position);
                } else {
                    commentViewHolder.mCheckBox.setText(String.format(mContext.getString(R.string.praise_num), String.valueOf(Integer.valueOf(commentViewHolder.mCheckBox.getText().toString().trim()) - 1)));
                    decreaseZan(commentViewHolder, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Same endpoint as increaseZan. Only "type" differs: "1" here, "0" there. The id sent is the
     * comment's own id.
     */
    private void decreaseZan(final CommentViewHolder finalCommentViewHolder, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + mCommentList.get(position).getId());
        params.put("type", "1");

        Api.getData(Api.URL_ADD_ZAN, params, new ResponseCallBack() {
            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            protected void doOnSuccess(String result) {
                // The reply is JSON whose "result" field is compared with "0". The count shown in
                // the row was already changed in onClick, and neither callback here changes it
                // back.
                final JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("result").equals("0")) {
                    jsonObject.getString("zan");
                }
            }
        });
    }

    /**
     * Posts a like for the comment at position by sending its id with type "0". It is called only
     * from the row's click listener, after the box is checked and the shown count has been raised
     * by one.
     */
    private void increaseZan(final CommentViewHolder finalCommentViewHolder, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + mCommentList.get(position).getId());
        params.put("type", "0");

        Api.getData(Api.URL_ADD_ZAN, params, new ResponseCallBack() {
            @Override
            protected void doOnError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            protected void doOnSuccess(String result) {
                final JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("result").equals("0")) {
                    jsonObject.getString("zan");
                }
            }
        });
    }

    static class CommentViewHolder {
        @Bind(R.id.simg_comment_icon)
        SquareImageView mSimgCommentIcon;

        @Bind(R.id.txt_observer)
        TextView mTxtObserver;

        @Bind(R.id.txt_comment_time)
        TextView mTxtCommentTime;

        @Bind(R.id.checkBox)
        CheckBox mCheckBox;

        @Bind(R.id.txt_comment_content)
        TextView mTxtCommentContent;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
