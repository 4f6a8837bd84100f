/*
 * Binds the account-management screen's views into an AccountManageActivity. bind looks up each id
 * in the source, casts the view and stores it in the matching field of the target. For the six
 * clickable ids it also adds a debounced listener that passes the click to the target's single
 * onClick, which switches on the view id. unbind nulls the same thirteen fields, so the activity
 * keeps no view references afterwards. bind must run before any code reads these fields, or they
 * are still null.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

/**
 * The type is generic over subclasses of the activity, and it writes the fields directly, so those
 * fields cannot be private.
 */
public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each clickable id, so one lookup supplies both the field and
        // the view that gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
        target.mTxtBack = (TextView) finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
        // DebouncingOnClickListener ignores clicks that come in before the main thread has run its
        // next queued task after a handled click, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that take no clicks need no listener, so the lookup and the cast happen in one
        // expression.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mImgIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'"), R.id.img_icon, "field 'mImgIcon'");
        view = (View) finder.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon' and method 'onClick'");
        target.mLayoutIcon = (RelativeLayout) finder.castView(view, R.id.layout_icon, "field 'mLayoutIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_nickname, "field 'mTxtNickname'"), R.id.txt_nickname, "field 'mTxtNickname'");
        view = (View) finder.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickname' and method 'onClick'");
        target.mLayoutNickname = (RelativeLayout) finder.castView(view, R.id.layout_nickname, "field 'mLayoutNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_person_info, "field 'mLayoutPersonInfo' and method 'onClick'");
        target.mLayoutPersonInfo = (RelativeLayout) finder.castView(view, R.id.layout_person_info, "field 'mLayoutPersonInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtAccountSecurity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_account_security, "field 'mTxtAccountSecurity'"), R.id.txt_account_security, "field 'mTxtAccountSecurity'");
        view = (View) finder.findRequiredView(source, R.id.layout_account_security, "field 'mLayoutAccountSecurity' and method 'onClick'");
        target.mLayoutAccountSecurity = (RelativeLayout) finder.castView(view, R.id.layout_account_security, "field 'mLayoutAccountSecurity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_logout, "field 'mLayoutLogout' and method 'onClick'");
        target.mLayoutLogout = (RelativeLayout) finder.castView(view, R.id.layout_logout, "field 'mLayoutLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout goes through the same required lookup as the child views.
        target.mActivityAccountManage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_account_manage, "field 'mActivityAccountManage'"), R.id.activity_account_manage, "field 'mActivityAccountManage'");
        target.mTxtLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_login, "field 'mTxtLogin'"), R.id.txt_login, "field 'mTxtLogin'");
        target.mTxtInviteCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_invite_code, "field 'mTxtInviteCode'"), R.id.txt_invite_code, "field 'mTxtInviteCode'");
    }

    @Override
    public void unbind(T target) {
        target.mTxtBack = null;
        target.mTitle = null;
        target.mImgIcon = null;
        target.mLayoutIcon = null;
        target.mTxtNickname = null;
        target.mLayoutNickname = null;
        target.mLayoutPersonInfo = null;
        target.mTxtAccountSecurity = null;
        target.mLayoutAccountSecurity = null;
        target.mLayoutLogout = null;
        target.mActivityAccountManage = null;
        target.mTxtLogin = null;
        target.mTxtInviteCode = null;
    }
}
