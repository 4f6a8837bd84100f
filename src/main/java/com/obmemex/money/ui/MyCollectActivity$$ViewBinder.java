/*
 * Connects MyCollectActivity's layout to its fields. bind looks up the title text and the history
 * list by id, casts them into the activity, and sends clicks on the back layout to onClick. unbind
 * clears the two fields.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_read_history, "field 'mLvReadHistory'");
    target.mLvReadHistory = finder.castView(view, R.id.lv_read_history, "field 'mLvReadHistory'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mLvReadHistory = null;
  }
}
