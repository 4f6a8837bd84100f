/*
 * Connects NewsFragment's title-bar views, list and refresh layout to the layout's views, and
 * sends clicks on the three title-bar buttons to the fragment. bind finds each required id in
 * source, casts it and stores it on the target. The edit, search and complete views each get a
 * listener that forwards to target.onClick. unbind sets all six fields back to null.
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

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If txt_edit, or any other id here, is missing from the layout, findRequiredView throws,
    // naming the field from the description string.
    view = finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit' and method 'onClick'");
    target.mTxtEdit = finder.castView(view, R.id.txt_edit, "field 'mTxtEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete' and method 'onClick'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout are assigned only; they get no click listener here.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'mRefreshlayout'");
    target.mRefreshlayout = finder.castView(view, R.id.refreshlayout, "field 'mRefreshlayout'");
  }

  /**
   * Only the references are cleared; the listeners set in bind remain on the views.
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
