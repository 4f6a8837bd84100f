/*
 * Attaches the cost-setting screen's views to a CostSettingActivity. bind finds each required view
 * by resource id and casts it into the matching field. Clicks on the back view and the complete
 * view go to the target's single onClick method through a debouncing listener. unbind clears the
 * same five fields, so the activity may use them only between bind and unbind.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class CostSettingActivity$$ViewBinder<T extends com.obmemex.money.ui.CostSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
    target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete' and method 'onClick'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_person_cost, "field 'mTxtPersonCost'");
    target.mTxtPersonCost = finder.castView(view, R.id.txt_person_cost, "field 'mTxtPersonCost'");
    view = finder.findRequiredView(source, R.id.txt_stock_num, "field 'mTxtStockNum'");
    target.mTxtStockNum = finder.castView(view, R.id.txt_stock_num, "field 'mTxtStockNum'");
  }

  /**
   * Nulls every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTxtBack = null;
    target.mTitle = null;
    target.mTxtComplete = null;
    target.mTxtPersonCost = null;
    target.mTxtStockNum = null;
  }
}
