/*
 * Binds MainActivity's fragment container and bottom bar to its fields when ButterKnife binds the
 * activity, and clears both fields again on unbind.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted field description when the layout has no such id, so
    // both ids must exist.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mMainContainer'");
    target.mMainContainer = finder.castView(view, R.id.main_container, "field 'mMainContainer'");
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.ll_bottom_bar, "field 'mBottomBar'");
  }

  @Override public void unbind(T target) {
    target.mMainContainer = null;
    target.mBottomBar = null;
  }
}
