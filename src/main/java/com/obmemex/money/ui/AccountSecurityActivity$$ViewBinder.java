/*
 * Binds AccountSecurityActivity's four views by id, and sends clicks on the back and
 * login-password views through debounced listeners to the activity's onClick. unbind nulls the
 * same four fields. Every lookup is required, so a missing id makes bind throw.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the two clickable ids, so each is looked up once for both its field and its
        // listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
        target.mTxtBack = (TextView) finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTxtLoginPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_login_password, "field 'mTxtLoginPassword'"), R.id.txt_login_password, "field 'mTxtLoginPassword'");
        // The password row is found once, stored in its field and made clickable, in the same way
        // as the back view above.
        view = (View) finder.findRequiredView(source, R.id.layout_login_password, "field 'mLayoutLoginPassword' and method 'onClick'");
        target.mLayoutLoginPassword = (RelativeLayout) finder.castView(view, R.id.layout_login_password, "field 'mLayoutLoginPassword'");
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
        target.mTxtLoginPassword = null;
        target.mLayoutLoginPassword = null;
    }
}
