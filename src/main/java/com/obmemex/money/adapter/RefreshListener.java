/*
 * Registers itself on the given SwipeRefreshLayout in its constructor, so creating a subclass
 * instance is enough to route each pull-to-refresh gesture to that subclass's Refresh method.
 */
package com.obmemex.money.adapter;

import android.support.v4.widget.SwipeRefreshLayout;

public abstract class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;

    public RefreshListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A SwipeRefreshLayout keeps one refresh listener, so this replaces any listener set on it
        // earlier.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        Refresh();
    }

    protected abstract void Refresh();

}
