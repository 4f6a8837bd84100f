/*
 * Extends SwipeRefreshLayout and sets itself as both its own refresh listener and the scroll
 * listener of a list child, found at layout time. Both the pull path and the end-of-list path set
 * mIsLoading before calling the outside listener. The owner must call onLoadComplete after each
 * one to clear the flag and hide the spinner, or no later load-more fires.
 */
package com.obmemex.money.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Pull-to-refresh layout that also asks for more when its list is scrolled to the end. A pull
 * calls onRefreshing(); coming to rest on the last row calls onLoadMore() while load-more is on and
 * no refresh or load is running; onLoadComplete() ends either.
 */
public class SuperRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {

    private SuperRefreshLayoutListener listener;
    private AbsListView mListView;
    /**
     * Off by default, so scrolling to the end does nothing until setCanLoadMore(true) is called.
     */
    private boolean mCanLoadMore = false;
    /**
     * Guards load-more: either path sets it, and only onLoadComplete clears it.
     */
    private boolean mIsLoading = false;

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The children are searched on each layout until a list is found, then never again. The
        // list's own scroll listener is replaced by this one.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof AbsListView) {
                    mListView = (AbsListView) getChildAt(i);
                    mListView.setOnScrollListener(this);
                }
            }
        }
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            // The flag is set only when there is a listener to answer with onLoadComplete.
            mIsLoading = true;
            listener.onRefreshing();
        }
    }

    public void onLoadComplete() {
        mIsLoading = false;
        setRefreshing(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = view.getCount();
        // For example, with 20 rows, coming to rest with last visible position 19 triggers a load;
        // resting at 18 does not.
        if (scrollState == SCROLL_STATE_IDLE && count > 0 && view.getLastVisiblePosition() == count - 1
                && mCanLoadMore && !mIsLoading && listener != null) {
            mIsLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
