/*
 * Generic list adapter base that holds a list of serializable items and answers BaseAdapter's
 * count, item and id queries. A null list is treated as empty: the count is 0 and getItem returns
 * null.
 */
package com.obmemex.money.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmemex.money.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T extends Serializable> extends BaseAdapter {
    protected List<T> DataList = new ArrayList<T>();
    protected Context context;
    protected LayoutInflater layoutInflater;

    //适配器要在构造器中将要适配的数据源传进来
    public BaseListAdapter(ArrayList<T> DataList, Context context) {
        // Keeps a reference to the caller's list, not a copy, so later edits to that list show
        // after notifyDataSetChanged.
        this.DataList = DataList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        if (DataList == null) {
            return 0;
        }
        L.e(DataList.size() + "");
        return DataList.size();
    }

    @Override
    public T getItem(int position) {
        return DataList == null ? null : DataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when it moves in the list.
        return position;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

}
