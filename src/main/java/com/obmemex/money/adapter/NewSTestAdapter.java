/*
 * Passes a raw ArrayList and a Context straight to BaseListAdapter and adds nothing of its own.
 */
package com.obmemex.money.adapter;

import android.content.Context;

import com.obmemex.money.base.BaseListAdapter;

import java.util.ArrayList;

public class NewSTestAdapter extends BaseListAdapter {


    public NewSTestAdapter(ArrayList dataList, Context context) {
        super(dataList, context);
    }
}
