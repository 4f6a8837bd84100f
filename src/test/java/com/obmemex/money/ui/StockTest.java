/*
 * Robolectric tests for the watch-list tab and the stock screens. Each test sets up a fresh user
 * with fixed holdings on the test server. It then checks the quotes, profit figures and colours
 * drawn in the rows, and follows clicks into the details, cost-setting, search and add screens.
 * holder() writes the holdings through the server paths, and holdings() reads them back, so every
 * change made on a screen is checked against the stored data. SERVER.setFailing is used to make
 * the holdings list or a single quote fail, to check that the tab ends its refresh and still draws
 * the rows that did arrive.
 */
package com.obmemex.money.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.AppTest;
import com.obmemex.money.R;
import com.obmemex.money.bean.OptionStockInfo;
import com.obmemex.money.widget.SuperRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StockTest extends AppTest {

    /**
     * The server id of a stock is found by searching its code. This is the id the add and holding
     * calls expect as guPiaoId or gid.
     */
    private static String stockId(String code) throws Exception {
        return ask("/Money/usersosuo", "param", code).getString("id");
    }

    private static JSONArray holdings(String userId) throws Exception {
        return ask("/Money/userselectAllMyGuPiao", "user.id", userId).getJSONArray("list");
    }

    /** Opens the Optional tab of MainActivity and waits until every row has its quote. */
    private static ListView watchList(MainActivity main, final int rows) throws Exception {
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(2));
        final ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("OptionalFragment").getView().findViewById(R.id.listview);
        // The wait checks both the row count and the last row's price. Rows are drawn before their
        // quotes arrive, so the count alone is not enough. rows > 0 keeps getChildAt(rows - 1)
        // from being called with -1.
        waitUntil(() -> list.getChildCount() == rows && rows > 0
                && !((TextView) list.getChildAt(rows - 1).findViewById(R.id.newest_price)).getText().toString().isEmpty());
        return list;
    }

    /** A user holding 100 sh600000 at 10.00 and 200 sz000001 at 12.50. */
    private static String holder(String phone) throws Exception {
        String userId = newUser(phone).getString("userId");
        ask("/Money/useraddMyGp", "userId", userId, "guPiaoId", stockId("sh600000"), "buyPrice", "10.00", "num", "100");
        ask("/Money/useraddMyGp", "userId", userId, "guPiaoId", stockId("sz000001"), "buyPrice", "12.50", "num", "200");
        return userId;
    }

    @Test
    public void watchListNeedsAUser() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(2));
        // With no user logged in, opening the tab only shows the not-logged-in toast.
        assertEquals("没有登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchListShowsQuotesProfitAndColoursThenDeletesOpensAndSearches() throws Exception {
        String userId = holder("13600000101");
        MainActivity main = start(MainActivity.class, null);
        ListView list = watchList(main, 2);
        View rise = list.getChildAt(0);
        assertEquals("浦发银行", text(rise, R.id.name));
        assertEquals("sh600000", text(rise, R.id.id));
        // The asserted numbers fit (price − cost) × shares. The first row gives 100 × (10.5 −
        // 10.00) = 50.0, and 50 / 1000 cost = +5.00%. The second row's −140.0 over a cost of 200 ×
        // 12.50 = 2500 gives −5.60%.
        assertEquals("10.5", text(rise, R.id.newest_price));
        assertEquals("+0.5", text(rise, R.id.price_increase));
        assertEquals("50.0", text(rise, R.id.cys_num));
        assertEquals("+5.00%", text(rise, R.id.cys_increase));
        int red = ContextCompat.getColor(main, R.color.text_red);
        int green = ContextCompat.getColor(main, R.color.text_green);
        // Text and background colours follow the sign. A rise is drawn in text_red and a fall in
        // text_green, on both the change text and the profit block.
        assertEquals(red, ((TextView) rise.findViewById(R.id.price_increase)).getCurrentTextColor());
        assertEquals(red, ((ColorDrawable) rise.findViewById(R.id.cys_layout).getBackground()).getColor());
        View fall = list.getChildAt(1);
        assertEquals("-0.4", text(fall, R.id.price_increase));
        assertEquals("-140.0", text(fall, R.id.cys_num));
        assertEquals("-5.60%", text(fall, R.id.cys_increase));
        assertEquals(green, ((TextView) fall.findViewById(R.id.price_increase)).getCurrentTextColor());
        assertEquals(green, ((ColorDrawable) fall.findViewById(R.id.cys_layout).getBackground()).getColor());

        list.performItemClick(rise, 0, 0);
        Intent details = waitForStart(main);
        assertEquals(StockDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("sh600000", ((OptionStockInfo) details.getSerializableExtra("OptionStockInfo")).getCode());

        // The long press on the second row, confirmed, must remove it from the adapter and from
        // the server, leaving one holding.
        list.getOnItemLongClickListener().onItemLongClick(list, fall, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, holdings(userId).size());

        click(main.getSupportFragmentManager().findFragmentByTag("OptionalFragment").getView().findViewById(R.id.btn_search));
        assertEquals(StockSearchActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void watchListRefreshEndsWhenEmptyOrFailedAndDrawsTheQuotesThatCame() throws Exception {
        // The new user has no holdings, so the first load ends with an empty list. The layout must
        // still clear mIsLoading and stop refreshing.
        newUser("13600000104");
        MainActivity main = start(MainActivity.class, null);
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("OptionalFragment").getView();
        final SuperRefreshLayout layout = (SuperRefreshLayout) tab.findViewById(R.id.refreshlayout);
        waitUntil(() -> !(Boolean) ReflectionHelpers.getField(layout, "mIsLoading"));
        assertFalse(layout.isRefreshing());

        SERVER.setFailing("/Money/userselectAllMyGuPiao");
        layout.onRefresh();
        waitForToast("加载失败");
        // A failed holdings request shows the failure toast, and it must also clear mIsLoading, or
        // later refreshes would stay blocked.
        assertFalse((Boolean) ReflectionHelpers.getField(layout, "mIsLoading"));

        holder("13600000105");
        // Only the second stock's quote request fails. The list then draws just one row, the stock
        // whose quote came back.
        SERVER.setFailing("/list=sz000001");
        MainActivity other = start(MainActivity.class, null);
        click(((LinearLayout) other.findViewById(R.id.ll_bottom_bar)).getChildAt(2));
        final ListView list = (ListView) other.getSupportFragmentManager().findFragmentByTag("OptionalFragment").getView().findViewById(R.id.listview);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("10.5", text(list.getChildAt(0), R.id.newest_price));
    }

    @Test
    public void searchShowsTheHitOrTheServersMessageAndOpensAdd() throws Exception {
        final StockSearchActivity search = start(StockSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.edt_input)).setText("xyz");
        click(search.findViewById(R.id.btn_search));
        waitForToast("没有找到该股票");

        ((EditText) search.findViewById(R.id.edt_input)).setText("茅台");
        click(search.findViewById(R.id.btn_search));
        // A search by name gives the hit as "name(code)". The row is made visible, and clicking it
        // passes the name, code and server id to AddStockActivity.
        waitUntil(() -> text(search, R.id.tv_stock_name).equals("贵州茅台(sh600519)"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.item_stock).getVisibility());
        click(search.findViewById(R.id.item_stock));
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddStockActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("贵州茅台", add.getStringExtra("stock_name"));
        assertEquals("sh600519", add.getStringExtra("stock_code"));
        assertEquals(stockId("sh600519"), add.getStringExtra("gid"));
    }

    @Test
    public void addShowsTheQuoteAndPutsTheStockOnTheWatchList() throws Exception {
        String userId = newUser("13600000102").getString("userId");
        Intent intent = new Intent().putExtra("stock_name", "贵州茅台").putExtra("stock_code", "sh600519")
                .putExtra("gid", stockId("sh600519"));
        final AddStockActivity add = start(AddStockActivity.class, intent);
        // The latest price is waited for because every quote field is filled from the same
        // response. Once it shows, the other fields can be asserted at once.
        waitUntil(() -> text(add, R.id.newest_price).equals("1710.00"));
        assertEquals("1700.00", text(add, R.id.txt_open));
        assertEquals("1695.00", text(add, R.id.txt_settlement));
        assertEquals("1720.00", text(add, R.id.txt_highest));
        assertEquals("2210000", text(add, R.id.txt_volume));
        // On this screen the button adds the stock to the user's holdings, and the first holding's
        // code is then checked on the server.
        click(add.findViewById(R.id.btn_cost_setting));
        waitForToast("添加成功");
        assertEquals("sh600519", holdings(userId).getJSONObject(0).getString("code"));
    }

    @Test
    public void detailsComputeCostAndGainThenSetCostAndDelete() throws Exception {
        String userId = holder("13600000103");
        MainActivity main = start(MainActivity.class, null);
        ListView list = watchList(main, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        StockDetailsActivity details = start(StockDetailsActivity.class, waitForStart(main));
        // The cost is 100 × 10.00 = 1000.0, and the gain is 100 × (10.5 − 10.0) = 50.0. The gain
        // percent is 50 / 1000 = 5.0%.
        assertEquals("1000.0元", text(details, R.id.txt_person_cost));
        assertEquals("100股", text(details, R.id.txt_stock_num));
        assertEquals("50.0", text(details, R.id.txt_increase));
        assertEquals("5.0%", text(details, R.id.txt_increase_percent));

        click(details.findViewById(R.id.btn_cost_setting));
        Intent costIntent = shadowOf(details).getNextStartedActivity();
        CostSettingActivity cost = start(CostSettingActivity.class, costIntent);
        ((EditText) cost.findViewById(R.id.txt_person_cost)).setText("9.5");
        ((EditText) cost.findViewById(R.id.txt_stock_num)).setText("300");
        // Both edited fields are saved, and the server must then hold buy price 9.5 and buy number
        // 300.
        click(cost.findViewById(R.id.txt_complete));
        waitForToast("修改成功");
        JSONObject holding = holdings(userId).getJSONObject(0);
        assertEquals("9.5", holding.getString("buyPrice"));
        assertEquals("300", holding.getString("buyNum"));

        // A second cost screen is opened from the same intent, and only the share count is
        // changed. The server is then expected to hold a buy price of "10.49", not the 9.5 saved
        // before.
        CostSettingActivity keep = start(CostSettingActivity.class, costIntent);
        ((EditText) keep.findViewById(R.id.txt_stock_num)).setText("400");
        // The toast record is reset because the earlier success toast has the same text. Without
        // the reset, the wait could pass before the second save returned.
        ShadowToast.reset();
        click(keep.findViewById(R.id.txt_complete));
        waitForToast("修改成功");
        assertEquals("10.49", holdings(userId).getJSONObject(0).getString("buyPrice"));

        // Deleting from details closes the screen and removes only this holding, so one of the two
        // remains.
        click(details.findViewById(R.id.btn_delete));
        waitForToast("删除成功");
        assertTrue(details.isFinishing());
        assertEquals(1, holdings(userId).size());
    }

    @Test
    public void costFieldTakesAtMostTwoDecimals() {
        CostSettingActivity cost = start(CostSettingActivity.class, new Intent().putExtra("OptionStockInfo", new OptionStockInfo()));
        EditText field = (EditText) cost.findViewById(R.id.txt_person_cost);
        // "1.23" already has two decimals. Inserting "5" at index 3 would give "1.253" and
        // appending "6" would give "1.236", so the field must refuse both and keep "1.23".
        field.setText("1.23");
        field.getText().insert(3, "5");
        field.getText().append("6");
        assertEquals("1.23", field.getText().toString());
    }

    @Test
    public void stockManageShowsThreeRowsAndOpensSearch() {
        StockManageActivity manage = start(StockManageActivity.class, null);
        assertEquals(3, ((ListView) manage.findViewById(R.id.lv_stock_manage)).getAdapter().getCount());
        // On this screen the button with id btn_txt_size opens the stock search.
        click(manage.findViewById(R.id.btn_txt_size));
        assertEquals(StockSearchActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }
}
