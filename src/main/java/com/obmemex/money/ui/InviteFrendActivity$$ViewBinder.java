/*
 * Attaches the invite screen's views to an InviteFrendActivity. bind finds each required view by
 * resource id and casts it into its field. Clicks on the back view and the invite button go to the
 * target's onClick through a debouncing listener, which drops rapid repeat taps. unbind nulls the
 * same four fields.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class InviteFrendActivity$$ViewBinder<T extends com.obmemex.money.ui.InviteFrendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
    target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    target.mEdtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
    target.mBtnInvite = finder.castView(view, R.id.btn_invite, "field 'mBtnInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears only the fields; the views keep their click listeners.
   */
  @Override public void unbind(T target) {
    target.mTxtBack = null;
    target.mTitle = null;
    target.mEdtPhoneNum = null;
    target.mBtnInvite = null;
  }
}
