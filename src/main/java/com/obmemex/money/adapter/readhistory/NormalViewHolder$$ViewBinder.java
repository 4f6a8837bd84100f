/*
 * Fills a NormalViewHolder's three view fields from the row layout by resource id, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor is what reaches this binder.
 */
package com.obmemex.money.adapter.readhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

    public class NormalViewHolder$$ViewBinder<T extends com.obmemex.money.adapter.readhistory.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
      /**
       * Each field is looked up with findRequiredView, so a layout missing any of the three ids
       * fails at bind time rather than leaving a null field. castView checks the view against the
       * field's declared type, and the quoted field name appears in the error.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
        target.mImgIcon = finder.castView(view, R.id.img_icon, "field 'mImgIcon'");
        view = finder.findRequiredView(source, R.id.txt_title_news_item, "field 'mTxtTitleNewsItem'");
        target.mTxtTitleNewsItem = finder.castView(view, R.id.txt_title_news_item, "field 'mTxtTitleNewsItem'");
        view = finder.findRequiredView(source, R.id.txt_time_news_item, "field 'mTxtTimeNewsItem'");
        target.mTxtTimeNewsItem = finder.castView(view, R.id.txt_time_news_item, "field 'mTxtTimeNewsItem'");
      }

      /**
       * Nulls the same three fields that bind set, so the holder no longer references the row's
       * views.
       */
      @Override public void unbind(T target) {
        target.mImgIcon = null;
        target.mTxtTitleNewsItem = null;
        target.mTxtTimeNewsItem = null;
      }
    }
