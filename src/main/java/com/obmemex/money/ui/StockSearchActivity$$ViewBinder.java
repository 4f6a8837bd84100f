/*
 * Binds StockSearchActivity's title, list, result name text, result row and search input to their
 * layout views. The back and search buttons are wired to the activity's onClick with debouncing
 * listeners. Those two buttons are found only to attach listeners, so unbind clears just the five
 * stored fields.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class StockSearchActivity$$ViewBinder<T extends StockSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Every lookup is required, so the layout must already contain the result row and its name
    // text before any search has run.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'mTvStockName'");
    target.mTvStockName = finder.castView(view, R.id.tv_stock_name, "field 'mTvStockName'");
    view = finder.findRequiredView(source, R.id.item_stock, "field 'mItemStock'");
    target.mItemStock = finder.castView(view, R.id.item_stock, "field 'mItemStock'");
    view = finder.findRequiredView(source, R.id.edt_input, "field 'mEdtInput'");
    target.mEdtInput = finder.castView(view, R.id.edt_input, "field 'mEdtInput'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.listview = null;
    target.mTvStockName = null;
    target.mItemStock = null;
    target.mEdtInput = null;
  }
}
