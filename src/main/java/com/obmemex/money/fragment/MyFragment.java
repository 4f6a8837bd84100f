/*
 * Shows the user-profile tab: a title bar, the stored user's name and phone, an avatar image, and
 * six menu rows that each open their own activity. The view fields are filled by
 * MyFragment$$ViewBinder through their @Bind ids. initView adjusts the shared title bar, and
 * onResume reloads the user details from UserUtil every time the fragment becomes visible.
 * onClick, which @OnClick wires to the six rows, chooses the activity to start from the clicked
 * view's id.
 */
package com.obmemex.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmemex.money.R;
import com.obmemex.money.base.BaseFragment;
import com.obmemex.money.ui.AccountManageActivity;
import com.obmemex.money.ui.MemberClubActivity;
import com.obmemex.money.ui.MoreSettingActivity;
import com.obmemex.money.ui.MyCollectActivity;
import com.obmemex.money.ui.MyOrdersActivity;
import com.obmemex.money.ui.ReadHistoryActivity;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.UserUtil;

public class MyFragment extends BaseFragment {

    /**
     * These fields are package-private because the binder class in the same package assigns them
     * directly.
     */
    @Bind(R.id.txt_edit)
    TextView mTxtEdit;
    @Bind(R.id.txt_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_search)
    ImageButton mBtnSearch;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;
    @Bind(R.id.img_icon)
    ImageView mImgIcon;
    @Bind(R.id.txt_name)
    TextView mTxtName;
    @Bind(R.id.txt_count)
    TextView mTxtCount;
    @Bind(R.id.account_info)
    RelativeLayout mAccountInfo;
    @Bind(R.id.my_orders)
    RelativeLayout mMyOrders;
    @Bind(R.id.read_history)
    RelativeLayout mReadHistory;
    @Bind(R.id.my_collect)
    RelativeLayout mMyCollect;
    @Bind(R.id.my_club)
    RelativeLayout mMyClub;
    @Bind(R.id.setting)
    RelativeLayout mSetting;

    @Override
    protected void initBundle() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View root) {
        // INVISIBLE hides the edit and search controls but keeps their space, so the title keeps
        // its place in the bar.
        mTxtEdit.setVisibility(View.INVISIBLE);
        mBtnSearch.setVisibility(View.INVISIBLE);
        mTxtTitle.setText(getString(R.string.my));
    }

    @Override
    protected void initData() {


    }

    public static MyFragment newInstance() {
        // The fragment is given an empty Bundle, which initBundle does not read.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.hasUser(getActivity())) {
            String name = UserUtil.getUserName(getActivity());
            String phone = UserUtil.getUserPhone(getActivity());
            mTxtName.setText(name);
            // The phone number fills the single placeholder in the R.string.account format string.
            mTxtCount.setText(String.format(getString(R.string.account), phone));
        } else {
            // When no user is stored, both fields are cleared, so details from a previous user do
            // not stay on screen.
            mTxtName.setText("");
            mTxtCount.setText("");
        }
        // The avatar URL is loaded even when there is no user, whatever UserUtil returns in that
        // case.
        String url =UserUtil.getURl(getActivity());
        L.e("icon url ----->"+url);
        ImageLoaderUtils.displayImage(url,mImgIcon);

    }

    /**
     * These ids must match the ones the binder wires to onClick; a row that is missing from either
     * place gets no action.
     */
    @OnClick({R.id.account_info, R.id.my_orders, R.id.read_history, R.id.my_collect, R.id.my_club, R.id.setting})
    public void onClick(View view) {
        // An id outside the six cases leaves intent null, so nothing is started.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.account_info:
                intent=new Intent(getActivity(), AccountManageActivity.class);
                break;
            case R.id.my_orders:
                intent=new Intent(getActivity(), MyOrdersActivity.class);
                break;
            case R.id.read_history:
                intent=new Intent(getActivity(), ReadHistoryActivity.class);
                break;
            case R.id.my_collect:
                intent=new Intent(getActivity(), MyCollectActivity.class);
                break;
            case R.id.my_club:
                intent=new Intent(getActivity(), MemberClubActivity.class);
                break;
            case R.id.setting:
                intent=new Intent(getActivity(), MoreSettingActivity.class);
                break;
        }
        if(intent!=null){
            startActivity(intent);
        }
    }
}
