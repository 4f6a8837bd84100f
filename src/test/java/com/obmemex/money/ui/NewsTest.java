/*
 * Robolectric tests that drive the news screens through their views and then check both the
 * widgets and the test server's data. The list tests page and refresh MainActivity's news and VIP
 * tabs by faking a scroll to the last row. The detail tests open NewsDetailsActivity with an
 * intent whose "type" extra selects where the item comes from. Many tests read the expected values
 * back through ask(...) on the same paths the app uses, so they compare against the server rather
 * than against fixed copies. Tests that need a user log in or create one first, because comments,
 * collections and read history are tied to a user id.
 */
package com.obmemex.money.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.AppTest;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.bean.CollectionNewsInfo;
import com.obmemex.money.bean.NewsInfo;
import com.obmemex.money.bean.ReadHistoryEntity;
import com.obmemex.money.widget.SuperRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class NewsTest extends AppTest {

    /** The first news item of page 1 (a text item) or its second (a video item). */
    private static JSONObject newsItem(int index) throws Exception {
        return ask("/Money/userInfos", "page", "1").getJSONArray("list").getJSONObject(index);
    }

    /**
     * Type 1 carries the whole NewsInfo.News in "extra_data". The other entry types (0, 2, 3) pass
     * only an id or a saved entity, as everyEntryTypeOpensItsItem shows.
     */
    private static NewsDetailsActivity open(JSONObject item) {
        Intent intent = new Intent().putExtra("type", 1)
                .putExtra("extra_data", item.toJavaObject(NewsInfo.News.class));
        return start(NewsDetailsActivity.class, intent);
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * setSelection alone does not change the scroll state, so the steps below are needed to reach
     * the list's load-more check. The looper is drained so the selection is applied. A layout pass
     * then positions the rows at the end. Finally the registered scroll listener gets
     * SCROLL_STATE_IDLE directly.
     */
    private static void scrollToEnd(final ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, list.getWidth(), list.getHeight());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void newsListLoadsPagesRefreshesAndOpensAnItem() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        final ListView list = list(main, R.id.listview);
        // The first page fills the list with 5 rows. One load-more adds the 2 remaining items,
        // giving 7. A refresh drops back to the first page's 5, which shows that refreshing
        // replaces the rows rather than appending to them.
        waitUntil(() -> list.getCount() == 5);
        scrollToEnd(list);
        waitUntil(() -> list.getCount() == 7);

        ((SuperRefreshLayout) main.findViewById(R.id.refreshlayout)).onRefresh();
        waitUntil(() -> list.getCount() == 5);

        View row = list.getAdapter().getView(0, null, list);
        // The row view is built through the adapter and passed in, so the click listener gets a
        // real view even if the ListView has not laid out its children.
        list.performItemClick(row, 0, 0);
        Intent details = waitForStart(main);
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The item the list sent must be the first item of page 1, compared by id.
        assertEquals(newsItem(0).getIntValue("id"), ((NewsInfo.News) details.getSerializableExtra("extra_data")).getId());
    }

    /** Lets one load-more of the list fail, then scrolls until the list holds every item. */
    private static void failOnceThenLoadMore(View root, String path, final int total) throws Exception {
        final ListView list = (ListView) root.findViewById(R.id.listview);
        final SuperRefreshLayout layout = (SuperRefreshLayout) root.findViewById(R.id.refreshlayout);
        waitUntil(() -> list.getCount() == 5);
        // While the path is failing, the next page request errors. The helper then waits on the
        // layout's private mIsLoading flag, so the failure has been fully handled before the
        // failure is cleared.
        SERVER.setFailing(path);
        scrollToEnd(list);
        waitUntil(() -> !(Boolean) ReflectionHelpers.getField(layout, "mIsLoading"));
        SERVER.setFailing(null);
        // The list reaches total only if the page that failed is asked for again. If a failed
        // request had still moved the page counter on, that page's items would never arrive.
        // Scrolling is repeated inside the wait because each try may need a new load-more trigger.
        waitUntil(() -> {
            scrollToEnd(list);
            return list.getCount() == total;
        });
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The news tab goes from 5 rows to 7 over two pages. The VIP tab goes from 5 to 6. Each
        // tab has its own path that is made to fail.
        failOnceThenLoadMore(main.getSupportFragmentManager().findFragmentByTag("NewsFragment").getView(), "/Money/userInfos", 7);
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(1));
        failOnceThenLoadMore(main.getSupportFragmentManager().findFragmentByTag("VipFragment").getView(), "/Money/userAllVipInfos", 6);
    }

    @Test
    public void vipNewsPagesAndGuardsItemsAboveTheUsersLevel() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(1));
        final ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("VipFragment").getView().findViewById(R.id.listview);
        waitUntil(() -> list.getCount() == 5);
        scrollToEnd(list);
        waitUntil(() -> list.getCount() == 6);

        JSONArray items = ask("/Money/userAllVipInfos", "page", "1").getJSONArray("list");
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < 2; i++) {
            // A null view is passed; only the position matters for the listener. Whether the click
            // opens the article or the package screen depends only on the item's "vipLeave" being
            // "0", since no user is logged in here.
            list.performItemClick(null, i, i);
            Class<?> expected = "0".equals(items.getJSONObject(i).getString("vipLeave"))
                    ? NewsDetailsActivity.class : VipTariffPackagesActivity.class;
            assertEquals(expected.getName(), waitForStart(main).getComponent().getClassName());
        }

        // Opened with type 1 and no user, the package screen is expected to finish by itself
        // within 5 seconds of looper time.
        VipTariffPackagesActivity packages = start(VipTariffPackagesActivity.class, new Intent().putExtra("type", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(packages.isFinishing());
    }

    @Test
    public void articleShowsItsDetailsAndRaisesTheReadCount() throws Exception {
        loginAs("13800000001", "123456");
        JSONObject item = newsItem(0);
        // The read count is fetched before opening, so the check further down can expect exactly
        // one more read from this single open.
        final int before = ask("/Money/usergetInfoById", "id", item.getString("id")).getIntValue("readNum");
        final NewsDetailsActivity details = open(item);
        waitUntil(() -> text(details, R.id.txt_details_title).equals(item.getString("title")));
        assertEquals("资讯-图文", text(details, R.id.txt_title));
        assertEquals("来源：财经日报", text(details, R.id.txt_from));
        assertEquals("评论 2", text(details, R.id.txt_comment_num));
        assertEquals(2, list(details, R.id.list_comment).getCount());
        WebView web = (WebView) details.findViewById(R.id.web_details_container);
        // The article body goes into the WebView as data, not as a URL, so the shadow's last
        // loaded data is checked for a word from the article's text.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("流动性"));
        assertEquals(before + 1, ask("/Money/usergetInfoById", "id", item.getString("id")).getIntValue("readNum"));

        // The size button toggles: the first press sets LARGEST and the second sets SMALLEST, so
        // the end state depends on how many presses came before.
        click(details.findViewById(R.id.btn_txt_size));
        assertEquals(WebSettings.TextSize.LARGEST, web.getSettings().getTextSize());
        click(details.findViewById(R.id.btn_txt_size));
        assertEquals(WebSettings.TextSize.SMALLEST, web.getSettings().getTextSize());
    }

    @Test
    public void videoArticleShowsItsPictureAndPlaysTheVideo() throws Exception {
        JSONObject item = newsItem(1);
        // Item 1 of page 1 is the video item, marked by hasvedio "1". This is what makes the
        // detail screen use its video title and picture.
        assertEquals("1", item.getString("hasvedio"));
        final NewsDetailsActivity details = open(item);
        waitUntil(() -> text(details, R.id.txt_details_title).equals(item.getString("title")));
        assertEquals("资讯-视频", text(details, R.id.txt_title));
        click(details.findViewById(R.id.img_show));
        // The picture click only queues the play intent. That intent is then started by hand, to
        // check that the VideoView is given the item's "vedio" URL unchanged.
        Intent play = shadowOf(details).getNextStartedActivity();
        Activity_Video video = start(Activity_Video.class, play);
        assertEquals(item.getString("vedio"), shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void everyEntryTypeOpensItsItem() throws Exception {
        JSONObject item = newsItem(2);
        ReadHistoryEntity history = new ReadHistoryEntity();
        history.setInfoId(item.getString("id"));
        history.setHasVedio("0");
        CollectionNewsInfo collection = new CollectionNewsInfo();
        collection.setInfoId(item.getString("id"));
        collection.setHasVedio("0");
        // Type 0 passes only the numeric id. Type 2 passes a ReadHistoryEntity and type 3 a
        // CollectionNewsInfo, each built with just the id and hasVedio "0". Each type must still
        // load the full item from the server, so the title check proves the fetch worked.
        Intent[] intents = {
                new Intent().putExtra("type", 0).putExtra("extra_data_id", item.getIntValue("id")),
                new Intent().putExtra("type", 2).putExtra("extra_data_history", history),
                new Intent().putExtra("type", 3).putExtra("extra_data_collection", collection)};
        for (Intent intent : intents) {
            final NewsDetailsActivity details = start(NewsDetailsActivity.class, intent);
            waitUntil(() -> text(details, R.id.txt_details_title).equals(item.getString("title")));
        }
    }

    @Test
    public void commentNeedsTextAndAUserThenIsListed() throws Exception {
        JSONObject item = newsItem(3);
        // Item 3 starts with no comments, so the count can be checked going from 0 to 1. The guest
        // checks run in a fixed order: an empty box is refused before the login check, and only
        // text in the box reaches the login toast.
        NewsDetailsActivity guest = open(item);
        click(guest.findViewById(R.id.btn_bottom_comment_focus));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) guest.findViewById(R.id.edt_comment_container)).setText("好文");
        click(guest.findViewById(R.id.btn_bottom_comment_focus));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("13800000001", "123456");
        final NewsDetailsActivity details = open(item);
        // A new activity is opened after login because the guest instance was created before any
        // user existed.
        waitUntil(() -> text(details, R.id.txt_comment_num).equals("评论 0"));
        ((EditText) details.findViewById(R.id.edt_comment_container)).setText("好文");
        click(details.findViewById(R.id.btn_bottom_comment_focus));
        waitUntil(() -> text(details, R.id.txt_comment_num).equals("评论 1"));
        assertEquals("全部评论（1）", text(details, R.id.txt_all_comment_num));
        assertEquals(1, list(details, R.id.list_comment).getCount());
        // A successful send empties the input box as well as adding the row and raising both
        // counters.
        assertEquals("", text(details, R.id.edt_comment_container));
    }

    @Test
    public void praiseAddsOneToTheCommentAndTakesItBack() throws Exception {
        JSONObject item = newsItem(2);
        final NewsDetailsActivity details = open(item);
        final ListView comments = list(details, R.id.list_comment);
        // Item 2 is expected to carry exactly one comment, and its praise count is read from the
        // server before any click.
        waitUntil(() -> comments.getCount() == 1);
        final JSONObject comment = ask("/Money/usergetInfoById", "id", item.getString("id")).getJSONArray("comment").getJSONObject(0);
        final int zan = comment.getIntValue("zan");
        final CheckBox praise = (CheckBox) comments.getChildAt(0).findViewById(R.id.checkBox);
        // Each click changes the checkbox text at once. The server value is then polled until it
        // matches, so the local count and the stored count are checked separately.
        click(praise);
        assertEquals(String.valueOf(zan + 1), praise.getText().toString());
        waitUntil(() -> ask("/Money/usergetInfoById", "id", item.getString("id")).getJSONArray("comment").getJSONObject(0).getIntValue("zan") == zan + 1);
        click(praise);
        assertEquals(String.valueOf(zan), praise.getText().toString());
        waitUntil(() -> ask("/Money/usergetInfoById", "id", item.getString("id")).getJSONArray("comment").getJSONObject(0).getIntValue("zan") == zan);

        // The row is forced checked and then rebound through getView with itself as the recycled
        // view. The adapter must clear the checked state taken over from the recycled view.
        praise.setChecked(true);
        comments.getAdapter().getView(0, comments.getChildAt(0), comments);
        assertFalse(praise.isChecked());
    }

    @Test
    public void collectedItemIsListedOpensAsType3AndIsDeletedOnLongPress() throws Exception {
        final String userId = loginAs("13800000001", "123456").getString("userId");
        JSONObject item = newsItem(4);
        NewsDetailsActivity details = open(item);
        // Collecting needs the logged-in user, and the toast marks that the server call has
        // returned.
        click(details.findViewById(R.id.collect));
        waitForToast("收藏成功");

        final MyCollectActivity collect = start(MyCollectActivity.class, null);
        final ListView list = list(collect, R.id.lv_read_history);
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("type", -1));
        assertEquals(item.getString("id"), ((CollectionNewsInfo) open.getSerializableExtra("extra_data_collection")).getInfoId());

        // A long press only asks for confirmation. The row goes away, in the list and on the
        // server, only after the positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getCount() == 0);
        assertEquals(0, ask("/Money/usergetAlldingyueByUserId", "userId", userId).getJSONArray("list").size());
    }

    @Test
    public void twoQuickDeletesRemoveBothCollectedItems() throws Exception {
        // A fresh user is used so the collection holds exactly these two items. They are added
        // straight through the server instead of through the screens.
        final String userId = newUser("13700000092").getString("userId");
        ask("/Money/userdingyue", "userId", userId, "id", newsItem(0).getString("id"));
        ask("/Money/userdingyue", "userId", userId, "id", newsItem(1).getString("id"));
        final MyCollectActivity collect = start(MyCollectActivity.class, null);
        final ListView list = list(collect, R.id.lv_read_history);
        waitUntil(() -> list.getCount() == 2);
        // Both deletes are confirmed back to back, without waiting between them. The second delete
        // therefore starts while the first may still be pending, and both must still be removed.
        for (int i = 0; i < 2; i++) {
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, i);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> list.getCount() == 0);
        assertEquals(0, ask("/Money/usergetAlldingyueByUserId", "userId", userId).getJSONArray("list").size());
    }

    @Test
    public void articleReadIsInTheHistoryAndOpensAsType2() throws Exception {
        final String userId = loginAs("13800000001", "123456").getString("userId");
        JSONObject item = newsItem(3);
        open(item);
        // Opening the article is what records it in the read history. The history screen is
        // started only once the server lists the entry, so the list has something to load.
        waitUntil(() -> ask("/Money/usergetAllReadHistoryByUserId", "userId", userId).getJSONArray("list").size() > 0);
        final ReadHistoryActivity history = start(ReadHistoryActivity.class, null);
        final ListView list = list(history, R.id.lv_read_history);
        waitUntil(() -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", -1));
        assertEquals(item.getString("id"), ((ReadHistoryEntity) open.getSerializableExtra("extra_data_history")).getInfoId());
    }

    @Test
    public void shareOffersTheTitleAndTheLink() throws Exception {
        JSONObject item = newsItem(0);
        final NewsDetailsActivity details = open(item);
        waitUntil(() -> text(details, R.id.txt_details_title).equals(item.getString("title")));
        click(details.findViewById(R.id.share));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The share button starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(item.getString("title"), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link is built from the image base URL, "news/", the item id and ".html". For an id
        // of 5 it would end in "news/5.html".
        assertEquals(Api.BASE_IMGAE_URL + "news/" + item.getString("id") + ".html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
