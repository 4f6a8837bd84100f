/*
 * Shows a screen built entirely from the activity_wbshare layout resource, adding no behaviour
 * beyond the standard activity setup.
 */
package com.obmemex.money.wb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obmemex.money.R;

public class WBShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wbshare);
    }
}
