/*
 * Connects a VideoViewHolder's six fields to the views of a video row: title, play button, preview
 * image, time, and the comment and reader counts. bind resolves each view by R.id with
 * findRequiredView and casts it with castView. A missing id throws with the quoted field name.
 */
package com.obmemex.money.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class NewsListViewAdapter$VideoViewHolder$$ViewBinder<T extends com.obmemex.money.adapter.NewsListViewAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clears all six references so the holder no longer keeps the video row's views. It needs bind
   * again before reuse.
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
