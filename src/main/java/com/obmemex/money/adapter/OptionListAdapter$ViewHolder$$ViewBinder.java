/*
 * Binds the nine widget fields of the option-list row holder to views in the row layout, and
 * clears them again on unbind. For each field, bind first calls findRequiredView with the view id.
 * That call raises an error naming the quoted field if the id is absent from the row. castView
 * then converts the found view to the field's declared type. This is TextView for eight fields and
 * LinearLayout for mCysLayout. bind and unbind must cover the same fields, or a cleared holder
 * would keep references to old views.
 */
package com.obmemex.money.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class OptionListAdapter$ViewHolder$$ViewBinder<T extends OptionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only describes the field in error messages. It does not choose the field
    // being set.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.id, "field 'mId'");
    target.mId = finder.castView(view, R.id.id, "field 'mId'");
    view = finder.findRequiredView(source, R.id.newest_price, "field 'mNewestPrice'");
    target.mNewestPrice = finder.castView(view, R.id.newest_price, "field 'mNewestPrice'");
    view = finder.findRequiredView(source, R.id.price_increase, "field 'mPriceIncrease'");
    target.mPriceIncrease = finder.castView(view, R.id.price_increase, "field 'mPriceIncrease'");
    view = finder.findRequiredView(source, R.id.cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.cost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.stock_num, "field 'mStockNum'");
    target.mStockNum = finder.castView(view, R.id.stock_num, "field 'mStockNum'");
    view = finder.findRequiredView(source, R.id.cys_num, "field 'mCysNum'");
    target.mCysNum = finder.castView(view, R.id.cys_num, "field 'mCysNum'");
    view = finder.findRequiredView(source, R.id.cys_increase, "field 'mCysIncrease'");
    target.mCysIncrease = finder.castView(view, R.id.cys_increase, "field 'mCysIncrease'");
    // The cast target comes from the field type, so changing cys_layout to another kind of view in
    // the layout makes this cast fail.
    view = finder.findRequiredView(source, R.id.cys_layout, "field 'mCysLayout'");
    target.mCysLayout = finder.castView(view, R.id.cys_layout, "field 'mCysLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the row views be released while the holder object itself may
    // still be referenced.
    target.mName = null;
    target.mId = null;
    target.mNewestPrice = null;
    target.mPriceIncrease = null;
    target.mCost = null;
    target.mStockNum = null;
    target.mCysNum = null;
    target.mCysIncrease = null;
    target.mCysLayout = null;
  }
}
