/*
 * Acts as a reusable row holder for list adapters. It inflates a layout into a row view and stores
 * itself in that view's tag. getViewHolder reuses the holder of a recycled row when the layout id
 * matches, and inflates a new one otherwise. The inflater comes from the caller through CallBack.
 * Child views are found by id on each getChildViewById call, with no caching.
 */
package com.obmemex.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的viewholder
 */

public class ViewHolder {
    private CallBack mCallBack;
    private LayoutInflater mLayoutInflater;
    private View mConvertView;
    private int mLayoutId;
    private int mPosition;

    public ViewHolder(CallBack callBack, ViewGroup parent, int layoutId, int position) {
        mCallBack = callBack;
        mLayoutId = layoutId;
        mPosition = position;
        mLayoutInflater = callBack.getLayoutInflater();
        // Passing the parent with false lets the parent supply layout parameters without attaching
        // the row to it. The list attaches the row itself.
        mConvertView = mLayoutInflater.inflate(layoutId, parent, false);
        mConvertView.setTag(this);

    }

    public static ViewHolder getViewHolder(CallBack callBack, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder viewHolder = null;
        boolean needInflater;
        if (convertView == null) {
            needInflater = true;
        } else {
            needInflater = false;
            // Assumes the recycled row's tag is one of these holders. Any other tag type throws
            // ClassCastException.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mPosition = position;
        }
        // For example, a recycled row built from layout A and asked for layout B gets a new
        // inflation. The old convertView is then not returned.
        if (viewHolder != null && viewHolder.mLayoutId != layoutId) {
            needInflater = true;
        }
        if (needInflater) {
            viewHolder = new ViewHolder(callBack, parent, layoutId, position);
        }
        return viewHolder;
    }

    public <T extends View> T getChildViewById(int viewId) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) mConvertView.findViewById(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public int getPosition() {
        return mPosition;
    }

    public interface CallBack {
        LayoutInflater getLayoutInflater();
    }
}
