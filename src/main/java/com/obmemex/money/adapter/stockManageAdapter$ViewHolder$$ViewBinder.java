/*
 * Binds the stock-manage row holder's two text fields and three image fields to their views in the
 * row layout, and nulls all five again on unbind. Each lookup uses findRequiredView, which raises
 * an error naming the quoted field when the id is missing. castView converts the result to the
 * field's type, TextView or ImageView.
 */
package com.obmemex.money.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class stockManageAdapter$ViewHolder$$ViewBinder<T extends stockManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_stock_name, "field 'mTxtStockName'");
    target.mTxtStockName = finder.castView(view, R.id.txt_stock_name, "field 'mTxtStockName'");
    view = finder.findRequiredView(source, R.id.txt_stock_num, "field 'mTxtStockNum'");
    target.mTxtStockNum = finder.castView(view, R.id.txt_stock_num, "field 'mTxtStockNum'");
    // The three image fields are cast to ImageView, so their ids must point to image views in the
    // row layout.
    view = finder.findRequiredView(source, R.id.img_delete, "field 'mImgDelete'");
    target.mImgDelete = finder.castView(view, R.id.img_delete, "field 'mImgDelete'");
    view = finder.findRequiredView(source, R.id.img_up, "field 'mImgUp'");
    target.mImgUp = finder.castView(view, R.id.img_up, "field 'mImgUp'");
    view = finder.findRequiredView(source, R.id.img_move, "field 'mImgMove'");
    target.mImgMove = finder.castView(view, R.id.img_move, "field 'mImgMove'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtStockName = null;
    target.mTxtStockNum = null;
    target.mImgDelete = null;
    target.mImgUp = null;
    target.mImgMove = null;
  }
}
