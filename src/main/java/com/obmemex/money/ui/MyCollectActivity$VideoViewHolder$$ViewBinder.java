/*
 * Fills a VideoViewHolder from one video list row, storing six views found by id: the title, play
 * button, preview image, time, comment-count and reader-count views. Each required lookup fails at
 * bind with its quoted field name when the id is absent from the inflated row. unbind nulls all
 * six fields so the holder keeps no row views.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class MyCollectActivity$VideoViewHolder$$ViewBinder<T extends MyCollectActivity.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are independent of each other, so their order has no effect on the result.
    view = finder.findRequiredView(source, R.id.txt_video_title, "field 'mTxtVideoTitle'");
    target.mTxtVideoTitle = finder.castView(view, R.id.txt_video_title, "field 'mTxtVideoTitle'");
    view = finder.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay'");
    target.mBtnPlay = finder.castView(view, R.id.btn_play, "field 'mBtnPlay'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'mImgShow'");
    target.mImgShow = finder.castView(view, R.id.img_show, "field 'mImgShow'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'mTxtTime'");
    target.mTxtTime = finder.castView(view, R.id.txt_time, "field 'mTxtTime'");
    view = finder.findRequiredView(source, R.id.txt_comment_num, "field 'mTxtCommentNum'");
    target.mTxtCommentNum = finder.castView(view, R.id.txt_comment_num, "field 'mTxtCommentNum'");
    view = finder.findRequiredView(source, R.id.txt_reader_num, "field 'mTxtReaderNum'");
    target.mTxtReaderNum = finder.castView(view, R.id.txt_reader_num, "field 'mTxtReaderNum'");
  }

  /**
   * Clearing the fields means a holder that outlives its row keeps no references to that row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mTxtVideoTitle = null;
    target.mBtnPlay = null;
    target.mImgShow = null;
    target.mTxtTime = null;
    target.mTxtCommentNum = null;
    target.mTxtReaderNum = null;
  }
}
