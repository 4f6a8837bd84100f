/*
 * Binds StockManageActivity's title text, search image button and stock list to their layout
 * views. Clicks on the image button and on layout_back go to the activity's onClick through
 * debouncing listeners. unbind clears the three stored fields.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class StockManageActivity$$ViewBinder<T extends StockManageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.btn_txt_size, "field 'mBtnTxtSize' and method 'onClick'");
    target.mBtnTxtSize = finder.castView(view, R.id.btn_txt_size, "field 'mBtnTxtSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_stock_manage, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_stock_manage, "field 'mLv'");
    // layout_back is needed only for its click, so it is looked up but never stored on target, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mBtnTxtSize = null;
    target.mLv = null;
  }
}
