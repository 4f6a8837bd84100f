/*
 * Base for screens that fixes the order of setup in onCreate. It registers with AppManager, runs
 * the pre-layout hook, sets the subclass's layout and binds ButterKnife views. Then it calls
 * initView, initToolbar, initControl and initData, in that order. onDestroy undoes the binding and
 * the registration, so a destroyed screen leaves the AppManager stack.
 */
package com.obmemex.money.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.obmemex.money.app.AppManager;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final String INTENT_ACTION_EXIT_APP = "INTENT_ACTION_EXIT_APP";

    protected Handler mHandler;
    protected LayoutInflater mInflater;
    protected ActionBar mActionBar;
    private boolean _isVisible = true;
    private ProgressDialog _waitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Runs before setContentView, the last point at which window features can still be
        // requested.
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        // Must follow setContentView so the annotated views exist; initView and the later hooks
        // can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initToolbar();
        initControl();
        initData();

    }

    protected abstract int getLayoutId();


    protected void onBeforeSetContentLayout() {
    }


    public void initControl() {
    }

    protected abstract void initView();

    protected void initToolbar() {
    }

    protected abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
    }

    public void hideSoftInput() {
        // Hides the keyboard through the window's application token, whichever view currently has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
