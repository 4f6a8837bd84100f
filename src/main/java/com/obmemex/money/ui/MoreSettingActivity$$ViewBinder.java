/*
 * Binds eight views of MoreSettingActivity's layout to its fields and puts click listeners on five
 * of them, back, invite, clear cache, about and the message switch, all routed into the activity's
 * single onClick method. The message remind row, the title and the version text are bound without
 * listeners. unbind sets all eight fields back to null.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class MoreSettingActivity$$ViewBinder<T extends MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every id bound here is required.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
    target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Bound only as a field; clicks on this row reach no handler.
    view = finder.findRequiredView(source, R.id.layout_message_remind, "field 'mLayoutMessageRemind'");
    target.mLayoutMessageRemind = finder.castView(view, R.id.layout_message_remind, "field 'mLayoutMessageRemind'");
    view = finder.findRequiredView(source, R.id.layout_invite, "field 'mLayoutInvite' and method 'onClick'");
    target.mLayoutInvite = finder.castView(view, R.id.layout_invite, "field 'mLayoutInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "field 'mLayoutClearCache' and method 'onClick'");
    target.mLayoutClearCache = finder.castView(view, R.id.layout_clear_cache, "field 'mLayoutClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'mLayoutAbout' and method 'onClick'");
    target.mLayoutAbout = finder.castView(view, R.id.layout_about, "field 'mLayoutAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The switch gets the same kind of listener, so onClick receives it with the id
    // message_switch.
    view = finder.findRequiredView(source, R.id.message_switch, "field 'mMessageSwitch' and method 'onClick'");
    target.mMessageSwitch = finder.castView(view, R.id.message_switch, "field 'mMessageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Filled by initView with the formatted version name.
    view = finder.findRequiredView(source, R.id.txt_version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.txt_version_name, "field 'mVersionName'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.mTxtBack = null;
    target.mTitle = null;
    target.mLayoutMessageRemind = null;
    target.mLayoutInvite = null;
    target.mLayoutClearCache = null;
    target.mLayoutAbout = null;
    target.mMessageSwitch = null;
    target.mVersionName = null;
  }
}
