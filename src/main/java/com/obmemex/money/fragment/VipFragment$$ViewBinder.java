/*
 * Connects VipFragment's view fields to the views of a layout and wires the edit text and search
 * button to its click handler. bind looks up each required id through the finder, casts it and
 * stores it on the target, and adds a debouncing listener for the two clickable views.
 * txt_complete, the list and the refresh layout are bound with no listener. unbind nulls the six
 * fields.
 */
package com.obmemex.money.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;
import com.obmemex.money.widget.SuperRefreshLayout;

public class VipFragment$$ViewBinder<T extends VipFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails with the given description naming the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit' and method 'onClick'");
    target.mTxtEdit = finder.castView(view, R.id.txt_edit, "field 'mTxtEdit'");
    // The debouncing listener drops rapid repeat clicks and then calls target.onClick with the
    // view.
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
    // Only a field is bound here; no click method is tied to txt_complete.
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'mRefreshlayout'");
    target.mRefreshlayout = finder.castView(view, R.id.refreshlayout, "field 'mRefreshlayout'");
  }

  /**
   * The click listeners stay on the views; only the target's fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mTxtEdit = null;
    target.mTxtTitle = null;
    target.mBtnSearch = null;
    target.mTxtComplete = null;
    target.mListview = null;
    target.mRefreshlayout = null;
  }
}
