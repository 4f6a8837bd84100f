/*
 * Hosts four tab fragments in one container and switches between them from the bottom bar.
 * onCreate restores the saved tab index, then initView builds the fragment list, swaps in any
 * fragments the manager restored, tags each bar child with its position and shows the current tab.
 * Clicks go through changeFragment, which hides the old fragment, adds or shows the new one and
 * moves currentIndex, which onSaveInstanceState keeps across recreation. A second back press
 * within 3000 ms is needed to finish.
 */
package com.obmemex.money.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.app.AppManager;
import com.obmemex.money.fragment.MyFragment;
import com.obmemex.money.fragment.NewsFragment;
import com.obmemex.money.fragment.OptionalFragment;
import com.obmemex.money.fragment.VipFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Bind(R.id.main_container)
    FrameLayout mMainContainer;
    @Bind(R.id.ll_bottom_bar)
    LinearLayout mBottomBar;
    /**
     * When true, back needs a second press within 3000 ms to finish; when false, one press
     * finishes.
     */
    private boolean isDoubleClickExit = true;
    private List<Fragment> mFragmentList = new ArrayList<>();// 底部栏对应的Fragment集合
    /**
     * Used as an index into both mFragmentList and the bottom bar children, so the bar's child
     * order must match the list order.
     */
    private int currentIndex = 0;    //处于当前位置的下标
    private long mBackPressedTime;// 记录上次点击返回键的时间时间


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity reopens on the same tab instead of the first.
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Read before initView, which uses currentIndex to choose the first visible fragment.
            currentIndex = savedInstanceState.getInt("currentIndex");
        }
        initView();
    }

    public void initView() {
        mFragmentList.add(NewsFragment.newInstance());
        mFragmentList.add(VipFragment.newInstance());
        mFragmentList.add(OptionalFragment.newInstance());
        mFragmentList.add(MyFragment.newInstance());
        // After a recreation the fragment manager has brought back the fragments it held, under
        // their tags. Those stay in place of the new instances and are hidden until their tab shows.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            // The tag is the simple class name given when a fragment is added, so each fragment
            // class must appear only once in the list.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(mFragmentList.get(i).getClass().getSimpleName());
            if (restored != null) {
                mFragmentList.set(i, restored);
                transaction.hide(restored);
            }
        }
        int childCount = mBottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The tag carries the child's position; the third child gets 2 and selects
            // mFragmentList.get(2).
            mBottomBar.getChildAt(i).setTag(i);
            mBottomBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    changeFragment(currentIndex, index);
                }
            });
        }
        Fragment firstFragment = mFragmentList.get(currentIndex);
        // A restored fragment is already added and only needs show; adding it a second time would
        // fail.
        if (!firstFragment.isAdded()) {
            transaction.add(R.id.main_container, firstFragment, firstFragment.getClass().getSimpleName());
        }
        transaction.show(firstFragment).commit();
        mBottomBar.getChildAt(currentIndex).setSelected(true);
    }


    private void changeFragment(int fromIndex, int index) {
        // If the same tab is clicked again, the child is deselected and then selected, so it stays
        // selected and no transaction runs.
        mBottomBar.getChildAt(fromIndex).setSelected(false);
        mBottomBar.getChildAt(index).setSelected(true);
        if (fromIndex != index) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = mFragmentList.get(index);
            transaction.hide(mFragmentList.get(fromIndex));
            if (!fragment.isAdded()) {
                transaction.add(R.id.main_container, fragment, fragment.getClass().getSimpleName());
            } else {
                transaction.hide(mFragmentList.get(fromIndex));
            }
            transaction.show(fragment).commit();
            // Keeps the next click's fromIndex and the saved state in step with the visible tab.
            currentIndex = index;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the manager drops this activity once it is
        // destroyed.
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (isDoubleClickExit) {
            long curTime = SystemClock.uptimeMillis();
            // 如果两次点击时间大于3秒,给出提示,否则退出应用
            if (curTime - mBackPressedTime < 3000) {
                finish();
            } else {
                mBackPressedTime = curTime;
                Toast.makeText(this, R.string.again_will_exit, Toast.LENGTH_LONG).show();
            }
        } else {
            finish();
        }
    }
}
