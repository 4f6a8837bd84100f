/*
 * Connects MyFragment's view fields to the views in its layout and sends clicks on six menu rows
 * to the fragment. bind looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and stores it on the target. For each menu row it also installs a listener
 * that forwards to target.onClick. unbind later sets every one of those fields back to null. The
 * fields must stay non-private and in this package so these assignments compile.
 */
package com.obmemex.money.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not in source, so the layout must contain every id listed
   * here, or binding fails at the first one missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error message if the lookup or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit'");
    target.mTxtEdit = finder.castView(view, R.id.txt_edit, "field 'mTxtEdit'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.img_icon, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'mTxtCount'");
    target.mTxtCount = finder.castView(view, R.id.txt_count, "field 'mTxtCount'");
    // The six RelativeLayout rows, from account_info to setting, are the only views here that
    // receive click listeners.
    view = finder.findRequiredView(source, R.id.account_info, "field 'mAccountInfo' and method 'onClick'");
    target.mAccountInfo = finder.castView(view, R.id.account_info, "field 'mAccountInfo'");
    // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
    // before it resets. It then calls the fragment's single onClick, which decides what to do from
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row from here on uses the same pattern as account_info: look up, cast, store, then
    // forward clicks to onClick.
    view = finder.findRequiredView(source, R.id.my_orders, "field 'mMyOrders' and method 'onClick'");
    target.mMyOrders = finder.castView(view, R.id.my_orders, "field 'mMyOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_history, "field 'mReadHistory' and method 'onClick'");
    target.mReadHistory = finder.castView(view, R.id.read_history, "field 'mReadHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collect, "field 'mMyCollect' and method 'onClick'");
    target.mMyCollect = finder.castView(view, R.id.my_collect, "field 'mMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_club, "field 'mMyClub' and method 'onClick'");
    target.mMyClub = finder.castView(view, R.id.my_club, "field 'mMyClub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTxtEdit = null;
    target.mTxtTitle = null;
    target.mBtnSearch = null;
    target.mTxtComplete = null;
    target.mImgIcon = null;
    target.mTxtName = null;
    target.mTxtCount = null;
    target.mAccountInfo = null;
    target.mMyOrders = null;
    target.mReadHistory = null;
    target.mMyCollect = null;
    target.mMyClub = null;
    target.mSetting = null;
  }
}
