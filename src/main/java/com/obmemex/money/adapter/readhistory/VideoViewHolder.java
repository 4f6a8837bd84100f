/*
 * Keeps a video row and its title, play button, preview image, time and counter widgets together,
 * so a recycled row can be refilled without new lookups.
 */
package com.obmemex.money.adapter.readhistory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;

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
    /**
     * ButterKnife.bind must run before any field is read. ReadHistoryAdapter uses only the title,
     * time and preview image.
     */
    VideoViewHolder(View view) {
        this.itemView = view;
        ButterKnife.bind(this, view);
    }
}
