/*
 * Adapts a list of TestBean into rows of the item_stock_manage layout, with the list and context
 * handed to BaseListAdapter. getView inflates a new row or reuses a recycled one, together with
 * the holder kept in its tag, and returns it. The layoutInflater field it uses comes from the base
 * class.
 */
package com.obmemex.money.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseListAdapter;
import com.obmemex.money.bean.TestBean;

import java.util.ArrayList;

public class stockManageAdapter extends BaseListAdapter<TestBean> {
    public stockManageAdapter(ArrayList<TestBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent means the row root's XML layout parameters are not applied.
            convertView = layoutInflater.inflate(R.layout.item_stock_manage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the row's name and count texts and its three image widgets. ButterKnife.bind fills
     * these fields through the generated binder in the same package.
     */
    static class ViewHolder {
        @Bind(R.id.txt_stock_name)
        TextView mTxtStockName;
        @Bind(R.id.txt_stock_num)
        TextView mTxtStockNum;
        @Bind(R.id.img_delete)
        ImageView mImgDelete;
        @Bind(R.id.img_up)
        ImageView mImgUp;
        @Bind(R.id.img_move)
        ImageView mImgMove;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
