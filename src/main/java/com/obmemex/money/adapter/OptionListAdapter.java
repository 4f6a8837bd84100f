/*
 * Fills each row of a list of held stocks with the stock's name and code, current price, change
 * since the previous price, buy price, share count, profit amount and profit percentage. getView
 * reuses rows through the ViewHolder stored in the row's tag. On every call it then recomputes all
 * figures from the OptionStockInfo string fields. A rise or zero is coloured text_red and a fall
 * text_green, both for the price-change text and for the profit layout background. The list only
 * comes from the two-argument constructor. With the one-argument constructor it stays null, and
 * getCount then throws NullPointerException.
 */
package com.obmemex.money.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.bean.OptionStockInfo;
import com.obmemex.money.utils.BigDecimaUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OptionListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OptionStockInfo> mDetailsInfoList;
    private LayoutInflater mLayoutInflater;

    public OptionListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public OptionListAdapter(Context context, List<OptionStockInfo> stockDetailsInfoList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDetailsInfoList = stockDetailsInfoList;
    }

    public List<OptionStockInfo> getData() {
        return mDetailsInfoList;
    }

    @Override
    public int getCount() {
        // There is no null check here, unlike a null-safe count.
        return mDetailsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the OptionStockInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        OptionStockInfo detailsInfo = mDetailsInfoList.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout parameters from the XML are
            // not applied.
            convertView = mLayoutInflater.inflate(R.layout.item_optional_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so no view lookups are
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mName.setText(detailsInfo.getName());
        viewHolder.mId.setText(detailsInfo.getCode());
        // BigDecimaUtil.format returns a number here. The empty-string prefix turns it into text
        // for setText.
        viewHolder.mNewestPrice.setText("" + BigDecimaUtil.format(detailsInfo.getNowPrice(),2));
        String newIncrease = "";
        // Both prices are rounded to 3 places HALF_UP and subtracted as decimals, e.g. "10.2345"
        // and "10.0" give 10.235 - 10.000 = 0.235. trim() drops surrounding blanks. Text that is
        // not a number throws NumberFormatException.
        double priceChange = new BigDecimal(detailsInfo.getNowPrice().trim()).setScale(3, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal(detailsInfo.getYesterdayPrice().trim()).setScale(3, BigDecimal.ROUND_HALF_UP)).doubleValue();

        // A change of exactly zero shows "0.0" in red, the same colour as a rise.
        if (priceChange == 0) {
            viewHolder.mPriceIncrease.setText("0.0");
            viewHolder.mPriceIncrease.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else if (priceChange > 0) {
            // BigDecimal.valueOf takes the double's shortest decimal form, so 0.235 rounds up to
            // 0.24. Only rises get a "+". Falls keep their own "-".
            newIncrease = "+" + (BigDecimal.valueOf(priceChange).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            viewHolder.mPriceIncrease.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            viewHolder.mPriceIncrease.setText(newIncrease);
        } else {
            newIncrease = "" + (BigDecimal.valueOf(priceChange).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            viewHolder.mPriceIncrease.setTextColor(ContextCompat.getColor(mContext,R.color.text_green));
            viewHolder.mPriceIncrease.setText(newIncrease);
        }
        // The buy price string is parsed directly, so a non-numeric value throws
        // NumberFormatException before any row text below is set.
        Double cost = Double.valueOf(detailsInfo.getBuyPrice());
        viewHolder.mCost.setText(BigDecimaUtil.format(cost,2)+ "元");
        viewHolder.mStockNum.setText(detailsInfo.getBuyNu() + "股");
        // The per-share gap subtracts the two prices after each passes through
        // BigDecimaUtil.format with 2 places. Both operands therefore have the same precision.
        double gapPrice = BigDecimaUtil.format(detailsInfo.getNowPrice(),2)-BigDecimaUtil.format(detailsInfo.getBuyPrice(),2);
        // The gap is multiplied by the share count, which is parsed as an int. For example, a gap
        // of 0.5 on 200 shares gives 100.0. A count that is not a whole number throws
        // NumberFormatException.
        double sums = gapPrice * Integer.valueOf(detailsInfo.getBuyNu());
        viewHolder.mCysNum.setText("" +BigDecimaUtil.format(Double.toString(sums),2));

        // A zero total skips the division, so this branch shows "0.0%" on a red background.
        if (sums != 0) {
            String cysIncrease = "";
            // The ratio is rounded to 4 places before the ×100, so the percent keeps two decimals.
            // For example, gap 0.5 on buy 12 gives 0.0417 → 4.17. A buy price of zero throws
            // ArithmeticException.
            double cysIncreaseFloat = new BigDecimal(Double.toString(gapPrice)).divide(new BigDecimal(detailsInfo.getBuyPrice()), 4, RoundingMode.HALF_UP).doubleValue()*100;
            // A very small nonzero gap can round to zero at 4 places and land in the green branch
            // without a "+". For example, a gap of 0.01 on a buy price of 1000 gives 0.00001,
            // which rounds to 0.0000.
            if (cysIncreaseFloat > 0) {
                cysIncrease = "+" + BigDecimaUtil.formatToString(cysIncreaseFloat);
                viewHolder.mCysLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_red));
            } else {
                cysIncrease = BigDecimaUtil.formatToString(cysIncreaseFloat);
                viewHolder.mCysLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_green));
            }
            viewHolder.mCysIncrease.setText(cysIncrease + "%");
        } else {
            viewHolder.mCysLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
            viewHolder.mCysIncrease.setText("0.0%");
        }
        return convertView;
    }

    /**
     * Holds the row widgets so getView does not look them up on each call. The fields are
     * package-private so the generated ViewBinder in the same package can assign them when
     * ButterKnife.bind runs.
     */
    static class ViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.id)
        TextView mId;
        @Bind(R.id.newest_price)
        TextView mNewestPrice;
        @Bind(R.id.price_increase)
        TextView mPriceIncrease;
        @Bind(R.id.cost)
        TextView mCost;
        @Bind(R.id.stock_num)
        TextView mStockNum;
        @Bind(R.id.cys_num)
        TextView mCysNum;
        @Bind(R.id.cys_increase)
        TextView mCysIncrease;
        @Bind(R.id.cys_layout)
        LinearLayout mCysLayout;
        View itemView;
        ViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
