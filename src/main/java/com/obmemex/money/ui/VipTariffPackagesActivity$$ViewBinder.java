/*
 * Binds the activity's list view through ButterKnife's finder: bind looks up the required view by
 * its id, casts it and stores it in mListView, and unbind sets that field back to null.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class VipTariffPackagesActivity$$ViewBinder<T extends VipTariffPackagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
