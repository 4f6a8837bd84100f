/*
 * Robolectric tests for MainActivity's tabs and back handling, for keeping fragments across a
 * recreate, and for the smaller screens reached from settings. The VIP purchase test follows one
 * order through three screens: package list, pay screen and order list. It checks each screen
 * against the order data read back from the server. The other tests start one activity each, act
 * on a view, and then check the next started intent, a toast or the activity's finishing state.
 */
package com.obmemex.money.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.AppTest;
import com.obmemex.money.R;
import com.obmemex.money.bean.VipTaoCanInfo;
import com.obmemex.money.fragment.MyFragment;
import com.obmemex.money.fragment.NewsFragment;
import com.obmemex.money.fragment.OptionalFragment;
import com.obmemex.money.fragment.VipFragment;
import com.obmemex.money.wb.WBShareActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OtherScreensTest extends AppTest {

    /**
     * The fragment manager can hold null entries, so those are skipped. The first visible fragment
     * is returned, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void mainTabsShowTheirFragmentsKeepThemAndExitOnASecondBack() {
        MainActivity main = start(MainActivity.class, null);
        LinearLayout bar = (LinearLayout) main.findViewById(R.id.ll_bottom_bar);
        assertEquals(4, bar.getChildCount());
        Class<?>[] tabs = {NewsFragment.class, VipFragment.class, OptionalFragment.class, MyFragment.class};
        // The first tab's fragment is kept so that returning to tab 0 can be checked for the same
        // instance by identity, not merely the same class.
        Fragment first = shown(main);
        for (int i = 0; i < tabs.length; i++) {
            click(bar.getChildAt(i));
            assertEquals(tabs[i], shown(main).getClass());
            assertTrue(bar.getChildAt(i).isSelected());
        }
        click(bar.getChildAt(0));
        assertSame(first, shown(main));

        // A device has been up far longer than 3 s; Robolectric's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        assertFalse(main.isFinishing());
        // The second back press comes one second after the first, which must be soon enough to
        // count as the second press and finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsOneFragmentATabAndShowsOnlyThatTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The My tab, index 3, is selected before recreating, so the restored state has to bring
        // back a tab that is not the default.
        click(((LinearLayout) controller.get().findViewById(R.id.ll_bottom_bar)).getChildAt(3));
        MainActivity main = controller.recreate().get();
        int shownCount = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shownCount += fragment != null && fragment.isVisible() ? 1 : 0;
        }
        // After the recreate exactly one fragment is visible, so restored fragments are not shown
        // on top of each other.
        assertEquals(1, shownCount);
        assertEquals(MyFragment.class, shown(main).getClass());
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(0));
        assertEquals(NewsFragment.class, shown(main).getClass());
        // The total of 2 means the restored My fragment was reused and only the news fragment was
        // added. A second MyFragment would make the count larger.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void buyingVipPlacesAnUnpaidOrderThatMyOrdersLists() throws Exception {
        String userId = newUser("13600000201").getString("userId");
        final VipTariffPackagesActivity packages = start(VipTariffPackagesActivity.class, null);
        final ListView list = (ListView) packages.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Position 2 is the third package, expected to be the yearly package for VIP level two.
        list.performItemClick(null, 2, 2);
        Intent pay = shadowOf(packages).getNextStartedActivity();
        VipTaoCanInfo.VipInfo vip = (VipTaoCanInfo.VipInfo) pay.getSerializableExtra("vipInfo");
        assertEquals("VIP二级 年度套餐", vip.getContent());

        final OrderPayActivity order = start(OrderPayActivity.class, pay);
        assertEquals("VIP二级 年度套餐", text(order, R.id.txt_content));
        click(order.findViewById(R.id.btn_pay));
        // Pressing pay places the order. The wait ends once the state text ends with the unpaid
        // marker, and only then is the order read from the server.
        waitUntil(() -> text(order, R.id.txt_pay_state).endsWith("未支付"));
        JSONObject placed = ask("/Money/usergetOrdersByUserId", "userId", userId).getJSONArray("list").getJSONObject(0);
        assertEquals("0", placed.getString("isPay"));
        assertEquals("订单" + placed.getString("ORDER_CODE") + "未支付", text(order, R.id.txt_pay_state));
        // Placing an unpaid order must not raise the user's VIP level, which stays "0".
        assertEquals("0", ask("/Money/useruserlogin", "user.name", "13600000201", "user.passWord", "pw13600000201").getString("vipLeave"));

        final MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        final ListView rows = (ListView) orders.findViewById(R.id.listview);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(placed.getString("ORDER_CODE"), text(rows.getChildAt(0), R.id.txt_order_code));
        // The order list shows the package's level, "2", in the name field, not its description.
        assertEquals("2", text(rows.getChildAt(0), R.id.txt_order_name));
        String created = placed.getString("createDate");
        // The screen shows createDate with its last two characters dropped. A value "x.0" would be
        // shown as "x" without the ".0".
        assertEquals(created.substring(0, created.length() - 2), text(rows.getChildAt(0), R.id.txt_buy_time));
    }

    @Test
    public void moreSettingsInviteClearCacheSwitchAndVersion() {
        MoreSettingActivity settings = start(MoreSettingActivity.class, null);
        assertEquals("版本号：1.0", text(settings, R.id.txt_version_name));
        click(settings.findViewById(R.id.layout_invite));
        assertEquals(InviteFrendActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.layout_clear_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        CompoundButton toggle = (CompoundButton) settings.findViewById(R.id.message_switch);
        assertFalse(toggle.isChecked());
        click(toggle);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void inviteSendsAnSmsWithTheInviteCode() throws Exception {
        // The logged-in user's own invite code is what the SMS body must contain.
        String code = loginAs("13800000001", "123456").getString("code");
        InviteFrendActivity invite = start(InviteFrendActivity.class, null);
        ((EditText) invite.findViewById(R.id.edt_phone_num)).setText("13511112222");
        click(invite.findViewById(R.id.btn_invite));
        Intent sms = shadowOf(invite).getNextStartedActivity();
        // The SMS intent targets the typed number through an "smsto:" URI, with the text in the
        // "sms_body" extra.
        assertEquals("smsto:13511112222", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(code));
    }

    @Test
    public void inviteListensForSmsStatusOnlyWhileShown() {
        ActivityController<InviteFrendActivity> controller = Robolectric.buildActivity(InviteFrendActivity.class).setup();
        // One pause/resume cycle is run first. The count of 2 then shows that resuming does not
        // register the receivers a second time, and pausing removes both of them.
        controller.pause().resume();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        controller.pause();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void payPasswordAndShareScreensOpen() {
        PaypasswordActivity pay = start(PaypasswordActivity.class, null);
        assertEquals("支付密码", text(pay, R.id.title));
        assertTrue(pay.findViewById(R.id.edt_new_paypassword) instanceof EditText);
        click(pay.findViewById(R.id.layout_back));
        assertTrue(pay.isFinishing());
        // The share activity must stay open right after setup.
        assertFalse(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
