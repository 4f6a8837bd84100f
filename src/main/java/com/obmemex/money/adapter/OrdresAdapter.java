/*
 * Shows one row per order with the order code, the value from getVipleave, and the creation date
 * with its last two characters cut off. Rows are recycled through the ViewHolder kept in each
 * row's tag. The order list is set only by the two-argument constructor. After the one-argument
 * constructor it stays null, and getCount reports zero rows.
 */
package com.obmemex.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.bean.MyOrderInfo;
import com.obmemex.money.utils.L;

import java.util.List;

public class OrdresAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;

    public OrdresAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    private List<MyOrderInfo> mOrderInfos;

    public OrdresAdapter(Context context, List<MyOrderInfo> orderInfos) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mOrderInfos = orderInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return mOrderInfos == null ? 0 : mOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the order object itself, while getItemId returns only the position.
        return mOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // A null parent means the row root's XML layout parameters are not applied.
            convertView = mLayoutInflater.inflate(R.layout.item_orders, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyOrderInfo myOrderInfo = mOrderInfos.get(position);
        L.e(myOrderInfo.toString());

        vh.mTxtOrderCode.setText(myOrderInfo.getORDER_CODE());
        vh.mTxtOrderName.setText(myOrderInfo.getVipleave());
        String createDate = myOrderInfo.getCreateDate();
        // Drops the last two characters of the creation date text, so a 21-character value keeps
        // its first 19. A value shorter than two characters throws
        // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        vh.mTxtBuyTime.setText(createDate.substring(0,createDate.length()-2));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.txt_order_code)
        TextView mTxtOrderCode;
        @Bind(R.id.txt_order_name)
        TextView mTxtOrderName;
        @Bind(R.id.txt_buy_time)
        TextView mTxtBuyTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
