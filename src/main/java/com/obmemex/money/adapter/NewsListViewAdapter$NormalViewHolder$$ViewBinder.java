/*
 * Connects a NormalViewHolder's six fields to the views of a news row. bind finds each view by its
 * R.id, throwing with the quoted field name when the layout lacks it, and casts the view to the
 * field's type. unbind nulls every field so the holder keeps none of the row's views.
 */
package com.obmemex.money.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class NewsListViewAdapter$NormalViewHolder$$ViewBinder<T extends com.obmemex.money.adapter.NewsListViewAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ck_item box is the one NewsListViewAdapter shows or hides with setCanEdit and unchecks
    // on each bind.
    view = finder.findRequiredView(source, R.id.ck_item, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.ck_item, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.img_icon, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.txt_title_news_item, "field 'mTxtTitleNewsItem'");
    target.mTxtTitleNewsItem = finder.castView(view, R.id.txt_title_news_item, "field 'mTxtTitleNewsItem'");
    view = finder.findRequiredView(source, R.id.txt_time_news_item, "field 'mTxtTimeNewsItem'");
    target.mTxtTimeNewsItem = finder.castView(view, R.id.txt_time_news_item, "field 'mTxtTimeNewsItem'");
    view = finder.findRequiredView(source, R.id.txt_read, "field 'mTxtRead'");
    target.mTxtRead = finder.castView(view, R.id.txt_read, "field 'mTxtRead'");
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'mTxtComment'");
    target.mTxtComment = finder.castView(view, R.id.txt_comment, "field 'mTxtComment'");
  }

  /**
   * After this, the holder must be bound again before getView touches its fields.
   */
  @Override public void unbind(T target) {
    target.mCheckBox = null;
    target.mImgIcon = null;
    target.mTxtTitleNewsItem = null;
    target.mTxtTimeNewsItem = null;
    target.mTxtRead = null;
    target.mTxtComment = null;
  }
}
