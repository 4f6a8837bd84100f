/*
 * Shows the more settings screen: it sets the title, starts the message switch off with the
 * primary color as its on color, and shows the installed version name. In onClick, back finishes
 * the screen, invite opens InviteFrendActivity and clear cache empties ImageLoader's disk cache,
 * with a toast for success or failure.
 */
package com.obmemex.money.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.widget.SqqSwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MoreSettingActivity extends BaseActivity {

    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.layout_message_remind)
    RelativeLayout mLayoutMessageRemind;
    @Bind(R.id.layout_invite)
    RelativeLayout mLayoutInvite;
    @Bind(R.id.layout_clear_cache)
    RelativeLayout mLayoutClearCache;
    @Bind(R.id.layout_about)
    RelativeLayout mLayoutAbout;
    @Bind(R.id.message_switch)
    SqqSwitchButton mMessageSwitch;
    @Bind(R.id.txt_version_name)
    TextView mVersionName;

    @OnClick({R.id.layout_back, R.id.layout_invite, R.id.layout_clear_cache, R.id.layout_about, R.id.message_switch})
    public void onClick(View view) {
        // A case that opens a screen only sets intent; the single startActivity after the switch
        // launches it, and null means no navigation.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_invite:
                intent = new Intent(this, InviteFrendActivity.class);
                break;
            case R.id.layout_clear_cache:
                clearCache();
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /*清理缓存*/
    private void clearCache() {
        try {
            // Any exception from clearing, not only a specific type, leads to the failure toast.
            ImageLoader.getInstance().clearDiskCache();
            Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "清除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.more_setting));
        // The switch is reset to off each time initView runs.
        mMessageSwitch.setToggleOn(false);
        mMessageSwitch.setColorOn(ContextCompat.getColor(this, R.color.colorPrimary));
        String versionName = null;
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            versionName = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, versionName is still null when it is formatted.
        mVersionName.setText(String.format(getString(R.string.version_name), versionName));
    }

    @Override
    public void initData() {

    }
}
