/*
 * Connects OptionalFragment's view fields to the views of a layout and wires two of those views to
 * its click handler. bind looks up each required id in the source through the finder, casts the
 * view to the field's type and stores it on the target. For txt_edit and btn_search it also sets a
 * debouncing listener that passes the clicked view to target.onClick. unbind sets the eight fields
 * back to null, so it belongs after bind; it does not touch the listeners already set on the
 * views.
 */
package com.obmemex.money.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;
import com.obmemex.money.widget.SuperRefreshLayout;

public class OptionalFragment$$ViewBinder<T extends OptionalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the description string names the field, and the method where there is
   * one, that a missing id fails for. The views are looked up in the same order as the fields are
   * declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit' and method 'onClick'");
    target.mTxtEdit = finder.castView(view, R.id.txt_edit, "field 'mTxtEdit'");
    // The listener goes on the looked-up view, which is the same object as the cast field.
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount'");
    target.mLlCount = finder.castView(view, R.id.ll_count, "field 'mLlCount'");
    view = finder.findRequiredView(source, R.id.txt_all_profit, "field 'mAllProfit'");
    target.mAllProfit = finder.castView(view, R.id.txt_all_profit, "field 'mAllProfit'");
    view = finder.findRequiredView(source, R.id.txt_all_profit_percent, "field 'mAllProfitPercent'");
    target.mAllProfitPercent = finder.castView(view, R.id.txt_all_profit_percent, "field 'mAllProfitPercent'");
  }

  /**
   * Only the eight view fields are cleared; any other state on the target is left as it is.
   */
  @Override public void unbind(T target) {
    target.mTxtEdit = null;
    target.mTxtTitle = null;
    target.mBtnSearch = null;
    target.mRefreshLayout = null;
    target.mListview = null;
    target.mLlCount = null;
    target.mAllProfit = null;
    target.mAllProfitPercent = null;
  }
}
