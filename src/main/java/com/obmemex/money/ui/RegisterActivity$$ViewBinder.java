/*
 * Attaches the registration screen's ten views to the matching fields of the target. bind finds
 * each view by resource id, casts it to the field's type and stores it. It also hooks the get-code
 * button, the register button and the back control to the target's single onClick. unbind nulls
 * the same ten fields, leaving the target without view references.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class RegisterActivity$$ViewBinder<T extends com.obmemex.money.ui.RegisterActivity> implements ButterKnife.ViewBinder<T> {
    public RegisterActivity$$ViewBinder() {
    }

    /**
     * The third argument of each lookup only names the field and method for the failure message
     * raised when an id is missing from source.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = finder.castView(view, R.id.title, "field \'mTitle\'");
        view = finder.findRequiredView(source, R.id.edt_phone_num, "field \'mEdtPhoneNum\'");
        target.mEdtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field \'mEdtPhoneNum\'");
        view = finder.findRequiredView(source, R.id.edt_security, "field \'mEdtSecurity\'");
        target.mEdtSecurity = finder.castView(view, R.id.edt_security, "field \'mEdtSecurity\'");
        view = finder.findRequiredView(source, R.id.btn_get_security_code, "field \'mBtnGetSecurityCode\' and method \'onClick\'");
        // castView fails if the found view is not of the field's type, so the layout's widget
        // types must match the declared fields.
        target.mBtnGetSecurityCode = finder.castView(view, R.id.btn_get_security_code, "field \'mBtnGetSecurityCode\'");
        // The same debounced listener is set on each clickable view; all three forward to onClick,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_set_password, "field \'mEdtSetPassword\'");
        target.mEdtSetPassword = finder.castView(view, R.id.edt_set_password, "field \'mEdtSetPassword\'");
        view = finder.findRequiredView(source, R.id.edt_confirm_password, "field \'mEdtConfirmPassword\'");
        target.mEdtConfirmPassword = finder.castView(view, R.id.edt_confirm_password, "field \'mEdtConfirmPassword\'");
        view = finder.findRequiredView(source, R.id.edt_invite_code, "field \'mEdtInviteCode\'");
        target.mEdtInviteCode = finder.castView(view, R.id.edt_invite_code, "field \'mEdtInviteCode\'");
        view = finder.findRequiredView(source, R.id.btn_register, "field \'mBtnRegister\' and method \'onClick\'");
        target.mBtnRegister = finder.castView(view, R.id.btn_register, "field \'mBtnRegister\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout is bound as a field but gets no click listener.
        view = finder.findRequiredView(source, R.id.activity_register, "field \'mActivityRegister\'");
        target.mActivityRegister = finder.castView(view, R.id.activity_register, "field \'mActivityRegister\'");
        view = finder.findRequiredView(source, R.id.layout_back, "field \'mTxtBack\' and method \'onClick\'");
        target.mTxtBack = finder.castView(view, R.id.layout_back, "field \'mTxtBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Fields are cleared in the order bind set them; after this call, any use of them from the
     * target hits null.
     */
    public void unbind(T target) {
        target.mTitle = null;
        target.mEdtPhoneNum = null;
        target.mEdtSecurity = null;
        target.mBtnGetSecurityCode = null;
        target.mEdtSetPassword = null;
        target.mEdtConfirmPassword = null;
        target.mEdtInviteCode = null;
        target.mBtnRegister = null;
        target.mActivityRegister = null;
        target.mTxtBack = null;
    }
}
