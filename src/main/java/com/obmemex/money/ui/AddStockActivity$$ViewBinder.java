/*
 * Connects AddStockActivity's annotated fields to the views in its layout and sends clicks on two
 * of those views to its onClick. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on target. unbind sets the same sixteen fields back to
 * null. bind must run on a source that already holds the layout, because every lookup is required.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class AddStockActivity$$ViewBinder<T extends AddStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = finder.castView(view, R.id.layout_back, "field 'mLayoutBack'");
    // DebouncingOnClickListener filters out a click that comes right after another one. It passes
    // the remaining clicks to doClick, which forwards the view to target.onClick so the activity
    // can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_stock_name, "field 'mTxtStockName'");
    target.mTxtStockName = finder.castView(view, R.id.txt_stock_name, "field 'mTxtStockName'");
    view = finder.findRequiredView(source, R.id.txt_stock_id, "field 'mTxtStockId'");
    target.mTxtStockId = finder.castView(view, R.id.txt_stock_id, "field 'mTxtStockId'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.newest_price, "field 'mNewestPrice'");
    target.mNewestPrice = finder.castView(view, R.id.newest_price, "field 'mNewestPrice'");
    view = finder.findRequiredView(source, R.id.today_price, "field 'mTodayPrice'");
    target.mTodayPrice = finder.castView(view, R.id.today_price, "field 'mTodayPrice'");
    view = finder.findRequiredView(source, R.id.yesterday_price, "field 'mYesterdayPrice'");
    target.mYesterdayPrice = finder.castView(view, R.id.yesterday_price, "field 'mYesterdayPrice'");
    view = finder.findRequiredView(source, R.id.volume_money, "field 'mVolumeMoney'");
    target.mVolumeMoney = finder.castView(view, R.id.volume_money, "field 'mVolumeMoney'");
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
    // The cost-setting button is the second of the two views wired to onClick, and onClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_cost_setting, "field 'mBtnCostSetting' and method 'onClick'");
    target.mBtnCostSetting = finder.castView(view, R.id.btn_cost_setting, "field 'mBtnCostSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_stock_details, "field 'mActivityStockDetails'");
    target.mActivityStockDetails = finder.castView(view, R.id.activity_stock_details, "field 'mActivityStockDetails'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutBack = null;
    target.mTxtStockName = null;
    target.mTxtStockId = null;
    target.mBtnSearch = null;
    target.mNewestPrice = null;
    target.mTodayPrice = null;
    target.mYesterdayPrice = null;
    target.mVolumeMoney = null;
    target.mTxtSettlement = null;
    target.mTxtHighest = null;
    target.mTxtVolume = null;
    target.mTxtOpen = null;
    target.mTxtLowest = null;
    target.mTxtSumsPaid = null;
    target.mBtnCostSetting = null;
    target.mActivityStockDetails = null;
  }
}
