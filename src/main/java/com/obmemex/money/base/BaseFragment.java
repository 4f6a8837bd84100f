/*
 * Template for fragments: onCreateView inflates the subclass's layout, binds the annotated views
 * with ButterKnife, then runs four setup hooks in a fixed order, and onDestroyView releases the
 * binding.
 */
package com.obmemex.money.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * fragment基类: inflates getLayoutId(), binds the views, then runs initBundle, initView,
 * initControl and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks, so initView and the later steps can already use the
        // injected fields.
        ButterKnife.bind(this, root);
        initBundle();
        initView(root);
        initControl();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone clears the bound fields; the next onCreateView binds
        // them afresh.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initBundle();

    protected abstract void initView(View root);

    public void initControl() {
    }

    protected abstract void initData();
}
