/*
 * Connects the pay-password screen's views to the fields of the target. bind looks up each of the
 * five views by resource id and casts it into the matching field. It also routes clicks on the
 * back control and the OK button to the target's onClick. unbind clears those same fields
 * afterwards.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class PaypasswordActivity$$ViewBinder<T extends com.obmemex.money.ui.PaypasswordActivity> implements ButterKnife.ViewBinder<T> {
    public PaypasswordActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_back, "field \'mTxtBack\' and method \'onClick\'");
        target.mTxtBack = finder.castView(view, R.id.layout_back, "field \'mTxtBack\'");
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = finder.castView(view, R.id.title, "field \'mTitle\'");
        view = finder.findRequiredView(source, R.id.edt_new_paypassword, "field \'mEdtNewPaypassword\'");
        target.mEdtNewPaypassword = finder.castView(view, R.id.edt_new_paypassword, "field \'mEdtNewPaypassword\'");
        view = finder.findRequiredView(source, R.id.edt_confirm_new_paypassword, "field \'mEdtConfirmNewPaypassword\'");
        target.mEdtConfirmNewPaypassword = finder.castView(view, R.id.edt_confirm_new_paypassword, "field \'mEdtConfirmNewPaypassword\'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field \'mBtnOk\' and method \'onClick\'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field \'mBtnOk\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.mTxtBack = null;
        target.mTitle = null;
        target.mEdtNewPaypassword = null;
        target.mEdtConfirmNewPaypassword = null;
        target.mBtnOk = null;
    }
}
