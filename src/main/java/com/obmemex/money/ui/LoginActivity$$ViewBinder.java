/*
 * Attaches the login screen's views to a LoginActivity. bind looks up each required view by
 * resource id and casts it into its field. Clicks on the register link, the login button and the
 * forgot-password link all go to the target's single onClick through debouncing listeners. unbind
 * nulls all seven fields, so the activity may use them only between bind and unbind.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class LoginActivity$$ViewBinder<T extends com.obmemex.money.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_register, "field 'mTxtRegister' and method 'onClick'");
    target.mTxtRegister = finder.castView(view, R.id.txt_register, "field 'mTxtRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    target.mEdtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_password, "field 'mEdtPassword'");
    // The view with id btn_register fills mBtnLogin, so this id is the login button, and onClick
    // dispatches on it under that name.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_register, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_forget, "field 'mTxtForget' and method 'onClick'");
    target.mTxtForget = finder.castView(view, R.id.txt_forget, "field 'mTxtForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // activity_login is the root layout of the screen; it is bound as a field but gets no
    // listener.
    view = finder.findRequiredView(source, R.id.activity_login, "field 'mActivityLogin'");
    target.mActivityLogin = finder.castView(view, R.id.activity_login, "field 'mActivityLogin'");
  }

  /**
   * Nulls every field bind set; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTxtRegister = null;
    target.mEdtPhoneNum = null;
    target.mEdtPassword = null;
    target.mBtnLogin = null;
    target.mTxtForget = null;
    target.mActivityLogin = null;
  }
}
