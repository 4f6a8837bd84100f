/*
 * Keeps a plain read-history row and its icon, title and time widgets together, so
 * ReadHistoryAdapter can refill a recycled row without searching the view tree again.
 */
package com.obmemex.money.adapter.readhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;

/**
 * 普通条目 view holder
 */

class NormalViewHolder {
    @Bind(R.id.img_icon)
    ImageView mImgIcon;
    @Bind(R.id.txt_title_news_item)
    TextView mTxtTitleNewsItem;
    @Bind(R.id.txt_time_news_item)
    TextView mTxtTimeNewsItem;
    View itemView;
    /**
     * Binding happens once per inflated row, after which the adapter stores this holder as the
     * view's tag.
     */
    NormalViewHolder(View view) {
        itemView = view;
        ButterKnife.bind(this,view);
    }
}
