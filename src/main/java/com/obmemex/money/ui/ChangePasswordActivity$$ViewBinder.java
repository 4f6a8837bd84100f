/*
 * Connects ChangePasswordActivity's eight annotated fields to layout views. Clicks on the back
 * view, the security-code button and the OK button go to its onClick. bind needs a source that
 * holds every id, because each lookup is required, and unbind nulls the same eight fields.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only feed the error raised when an id is missing from source.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
    target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    target.mEdtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_security, "field 'mEdtSecurity'");
    target.mEdtSecurity = finder.castView(view, R.id.edt_security, "field 'mEdtSecurity'");
    view = finder.findRequiredView(source, R.id.btn_get_security_code, "field 'mBtnGetSecurityCode' and method 'onClick'");
    target.mBtnGetSecurityCode = finder.castView(view, R.id.btn_get_security_code, "field 'mBtnGetSecurityCode'");
    // Rapid repeat taps are filtered before onClick, which the activity routes by id to request a
    // security code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_new_password, "field 'mEdtNewPassword'");
    target.mEdtNewPassword = finder.castView(view, R.id.edt_new_password, "field 'mEdtNewPassword'");
    view = finder.findRequiredView(source, R.id.edt_confirm_new_password, "field 'mEdtConfirmNewPassword'");
    target.mEdtConfirmNewPassword = finder.castView(view, R.id.edt_confirm_new_password, "field 'mEdtConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtBack = null;
    target.mTitle = null;
    target.mEdtPhoneNum = null;
    target.mEdtSecurity = null;
    target.mBtnGetSecurityCode = null;
    target.mEdtNewPassword = null;
    target.mEdtConfirmNewPassword = null;
    target.mBtnOk = null;
  }
}
