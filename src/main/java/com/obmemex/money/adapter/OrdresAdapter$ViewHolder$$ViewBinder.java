/*
 * Binds the three text fields of the order row holder to txt_order_code, txt_order_name and
 * txt_buy_time. findRequiredView raises an error naming the quoted field when a view is absent.
 * unbind nulls the same three fields.
 */
package com.obmemex.money.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class OrdresAdapter$ViewHolder$$ViewBinder<T extends OrdresAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_order_code, "field 'mTxtOrderCode'");
    target.mTxtOrderCode = finder.castView(view, R.id.txt_order_code, "field 'mTxtOrderCode'");
    view = finder.findRequiredView(source, R.id.txt_order_name, "field 'mTxtOrderName'");
    target.mTxtOrderName = finder.castView(view, R.id.txt_order_name, "field 'mTxtOrderName'");
    view = finder.findRequiredView(source, R.id.txt_buy_time, "field 'mTxtBuyTime'");
    target.mTxtBuyTime = finder.castView(view, R.id.txt_buy_time, "field 'mTxtBuyTime'");
  }

  @Override
  public void unbind(T target) {
    // These are the same three fields that bind sets. A field added to one method must be added to
    // the other.
    target.mTxtOrderCode = null;
    target.mTxtOrderName = null;
    target.mTxtBuyTime = null;
  }
}
