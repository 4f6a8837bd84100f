/*
 * Connects StockDetailsActivity's view fields to the views of its layout and sends clicks from
 * four of them to the activity's single onClick method. bind looks up each view by resource id in
 * source and stores it on target. For the back, search, cost-setting and delete views it also
 * installs a debouncing listener that forwards the click to target.onClick. unbind clears every
 * field that bind assigned, so the activity no longer holds the views. Every lookup is required,
 * so bind only succeeds once the layout holding all these ids has been set.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class StockDetailsActivity$$ViewBinder<T extends StockDetailsActivity> implements ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a missing id stops binding with an error that
   * quotes the description naming the field. castView then converts the view to the field's
   * declared type, e.g. layout_back to a TextView. The single local view is reused for every
   * lookup, and each click listener is attached to the view just found, before the local is
   * overwritten by the next lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = finder.castView(view, R.id.layout_back, "field 'mLayoutBack'");
    // target is final so this anonymous listener can capture it. The clicked view is passed on, so
    // onClick can tell the buttons apart by switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name and code, like the price and holding fields after them, are bound as fields only and
    // get no listener.
    view = finder.findRequiredView(source, R.id.txt_stock_name, "field 'mTxtStockName'");
    target.mTxtStockName = finder.castView(view, R.id.txt_stock_name, "field 'mTxtStockName'");
    view = finder.findRequiredView(source, R.id.txt_stock_id, "field 'mTxtStockId'");
    target.mTxtStockId = finder.castView(view, R.id.txt_stock_id, "field 'mTxtStockId'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newest_price, "field 'mNewestPrice'");
    target.mNewestPrice = finder.castView(view, R.id.newest_price, "field 'mNewestPrice'");
    view = finder.findRequiredView(source, R.id.txt_settlement, "field 'mTxtSettlement'");
    target.mTxtSettlement = finder.castView(view, R.id.txt_settlement, "field 'mTxtSettlement'");
    view = finder.findRequiredView(source, R.id.txt_highest, "field 'mTxtHighest'");
    target.mTxtHighest = finder.castView(view, R.id.txt_highest, "field 'mTxtHighest'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'mTxtVolume'");
    target.mTxtVolume = finder.castView(view, R.id.txt_volume, "field 'mTxtVolume'");
    view = finder.findRequiredView(source, R.id.txt_open, "field 'mTxtOpen'");
    target.mTxtOpen = finder.castView(view, R.id.txt_open, "field 'mTxtOpen'");
    view = finder.findRequiredView(source, R.id.txt_lowest, "field 'mTxtLowest'");
    target.mTxtLowest = finder.castView(view, R.id.txt_lowest, "field 'mTxtLowest'");
    view = finder.findRequiredView(source, R.id.txt_sums_paid, "field 'mTxtSumsPaid'");
    target.mTxtSumsPaid = finder.castView(view, R.id.txt_sums_paid, "field 'mTxtSumsPaid'");
    view = finder.findRequiredView(source, R.id.txt_person_cost, "field 'mTxtPersonCost'");
    target.mTxtPersonCost = finder.castView(view, R.id.txt_person_cost, "field 'mTxtPersonCost'");
    view = finder.findRequiredView(source, R.id.txt_stock_num, "field 'mTxtStockNum'");
    target.mTxtStockNum = finder.castView(view, R.id.txt_stock_num, "field 'mTxtStockNum'");
    view = finder.findRequiredView(source, R.id.txt_increase, "field 'mTxtIncrease'");
    target.mTxtIncrease = finder.castView(view, R.id.txt_increase, "field 'mTxtIncrease'");
    view = finder.findRequiredView(source, R.id.txt_increase_percent, "field 'mTxtIncreasePercent'");
    target.mTxtIncreasePercent = finder.castView(view, R.id.txt_increase_percent, "field 'mTxtIncreasePercent'");
    view = finder.findRequiredView(source, R.id.btn_cost_setting, "field 'mBtnCostSetting' and method 'onClick'");
    target.mBtnCostSetting = finder.castView(view, R.id.btn_cost_setting, "field 'mBtnCostSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout and the remaining views are stored for the activity to fill in; none of them
    // forwards clicks.
    view = finder.findRequiredView(source, R.id.activity_stock_details, "field 'mActivityStockDetails'");
    target.mActivityStockDetails = finder.castView(view, R.id.activity_stock_details, "field 'mActivityStockDetails'");
    view = finder.findRequiredView(source, R.id.today_price, "field 'mTodayPrice'");
    target.mTodayPrice = finder.castView(view, R.id.today_price, "field 'mTodayPrice'");
    view = finder.findRequiredView(source, R.id.yesterday_price, "field 'mYesterdayPrice'");
    target.mYesterdayPrice = finder.castView(view, R.id.yesterday_price, "field 'mYesterdayPrice'");
    view = finder.findRequiredView(source, R.id.volume_money, "field 'mVolumeMoney'");
    target.mVolumeMoney = finder.castView(view, R.id.volume_money, "field 'mVolumeMoney'");
    view = finder.findRequiredView(source, R.id.ll_person_setting, "field 'mLlPersonSetting'");
    target.mLlPersonSetting = finder.castView(view, R.id.ll_person_setting, "field 'mLlPersonSetting'");
  }

  /**
   * Nulls the same 22 fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mLayoutBack = null;
    target.mTxtStockName = null;
    target.mTxtStockId = null;
    target.mBtnSearch = null;
    target.mNewestPrice = null;
    target.mTxtSettlement = null;
    target.mTxtHighest = null;
    target.mTxtVolume = null;
    target.mTxtOpen = null;
    target.mTxtLowest = null;
    target.mTxtSumsPaid = null;
    target.mTxtPersonCost = null;
    target.mTxtStockNum = null;
    target.mTxtIncrease = null;
    target.mTxtIncreasePercent = null;
    target.mBtnCostSetting = null;
    target.mBtnDelete = null;
    target.mActivityStockDetails = null;
    target.mTodayPrice = null;
    target.mYesterdayPrice = null;
    target.mVolumeMoney = null;
    target.mLlPersonSetting = null;
  }
}
