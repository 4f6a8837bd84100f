/*
 * Shows the member club screen: a titled page with the user's grade and integral values, read from
 * UserUtil on every resume, or 0 for both when no user is stored. getLayoutId supplies the layout
 * and initView sets the title.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.utils.UserUtil;

public class MemberClubActivity extends BaseActivity {

    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.txt_my_grade)
    TextView mTxtMyGrade;
    @Bind(R.id.layout_my_grade)
    RelativeLayout mLayoutMyGrade;
    @Bind(R.id.txt_my_integral)
    TextView mTxtMyIntegral;
    @Bind(R.id.layout_my_integral)
    RelativeLayout mLayoutMyIntegral;
    @Bind(R.id.layout_my_feedback)
    RelativeLayout mLayoutMyFeedback;


    @OnClick({R.id.layout_back, R.id.layout_my_grade, R.id.layout_my_integral, R.id.layout_my_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_club;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.menber_club));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so values changed while another screen was on top show on return.
        if (UserUtil.hasUser(this)) {
            mTxtMyGrade.setText(UserUtil.getVipLevel(this));
            mTxtMyIntegral.setText(UserUtil.getVipCount(this));
        } else {
            // Writing "0" when no user is stored keeps values from an earlier user from staying on
            // screen.
            mTxtMyGrade.setText("0");
            mTxtMyIntegral.setText("0");
        }
    }
}
