/*
 * Tests the app-wide pieces that sit outside any one screen. These are the foreground broadcast
 * sent as activities stop and start, AppManager's list of activities, ViewHolder reuse, the user
 * refresh in UserUtil, the no-network toast from CheckNetService, CacheManager's staleness rule,
 * and Api's query joining. Network state is faked through the shadow ConnectivityManager by
 * setNetwork and connected. Each test reads what the app did through Robolectric shadows such as
 * sent broadcasts, toasts and the finishing state of activities.
 */
package com.obmemex.money.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.obmemex.money.AppTest;
import com.obmemex.money.R;
import com.obmemex.money.adapter.ViewHolder;
import com.obmemex.money.api.Api;
import com.obmemex.money.cache.CacheManager;
import com.obmemex.money.service.CheckNetService;
import com.obmemex.money.ui.MemberClubActivity;
import com.obmemex.money.ui.PaypasswordActivity;
import com.obmemex.money.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class AppPartsTest extends AppTest {

    /**
     * Passing null leaves the device with no active network, which CheckNetService answers with a
     * toast.
     */
    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    private static NetworkInfo connected(int type) {
        // The arguments are the detailed state, the given type, subtype 0, available true and
        // state CONNECTED, so the result reports itself as connected.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    private static List<Boolean> foregroundBroadcasts() {
        List<Boolean> out = new ArrayList<>();
        // getBroadcastIntents holds every broadcast the application has sent since the test began.
        // The list only grows, so indexes keep their meaning across calls.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AppContext.ACTION_FOREGROUND_CHANGE.equals(intent.getAction())) {
                // An intent that lacks the extra reads as true, that is, as foreground.
                out.add(intent.getBooleanExtra("is_foreground", true));
            }
        }
        return out;
    }

    @Test
    public void foregroundChangesAreBroadcastWhenTheLastActivityStopsAndOneStartsAgain() {
        ActivityController<PaypasswordActivity> first = Robolectric.buildActivity(PaypasswordActivity.class).setup();
        ActivityController<MemberClubActivity> second = Robolectric.buildActivity(MemberClubActivity.class).setup();
        // While the second activity is still started, stopping the first must not report the app
        // as gone to the background.
        first.pause().stop();
        assertTrue(foregroundBroadcasts().isEmpty());
        second.pause().stop();
        // Stopping the last started activity adds exactly one broadcast, carrying false.
        assertEquals(1, foregroundBroadcasts().size());
        assertFalse(foregroundBroadcasts().get(0));
        // Starting again appends a second broadcast carrying true, at index 1.
        second.restart().resume();
        assertEquals(2, foregroundBroadcasts().size());
        assertTrue(foregroundBroadcasts().get(1));
    }

    @Test
    public void appManagerKeepsFindsAndFinishesActivities() {
        AppManager manager = AppManager.getInstance();
        // AppExit is called first so activities left over from earlier tests do not change what
        // getCurrentActivity returns.
        manager.AppExit();
        Activity pay = Robolectric.buildActivity(PaypasswordActivity.class).setup().get();
        Activity club = Robolectric.buildActivity(MemberClubActivity.class).setup().get();
        // The most recently created activity is the current one.
        assertSame(club, manager.getCurrentActivity());
        assertSame(pay, manager.getActivity(PaypasswordActivity.class));
        // Lookup is by exact class: Activity.class matches none of the subclasses that are held.
        assertNull(manager.getActivity(Activity.class));
        // finishActivity only finishes: the activity stays in the list and is still found
        // afterwards.
        manager.finishActivity(PaypasswordActivity.class);
        assertTrue(pay.isFinishing());
        assertSame(pay, manager.getActivity(PaypasswordActivity.class));
        // Only finishAndRemoveActivity drops it from the list.
        manager.finishAndRemoveActivity(pay);
        assertNull(manager.getActivity(PaypasswordActivity.class));
        manager.AppExit();
        assertTrue(club.isFinishing());
        assertNull(manager.getCurrentActivity());
        // An activity that is created and then destroyed leaves nothing behind as the current
        // activity.
        Robolectric.buildActivity(MemberClubActivity.class).setup().destroy();
        assertNull(manager.getCurrentActivity());
    }

    @Test
    public void viewHolderIsReusedForItsLayoutAtTheNewPosition() {
        final Activity activity = Robolectric.buildActivity(PaypasswordActivity.class).setup().get();
        ViewHolder.CallBack callBack = new ViewHolder.CallBack() {
            @Override
            public LayoutInflater getLayoutInflater() {
                return activity.getLayoutInflater();
            }
        };
        ListView parent = new ListView(activity);
        // With a null convertView a new holder is made by inflating the layout.
        ViewHolder first = ViewHolder.getViewHolder(callBack, null, parent, R.layout.item_orders, 0);
        // Passing that holder's view back with the same layout returns the same holder, and its
        // position is moved from 0 to 4.
        ViewHolder reused = ViewHolder.getViewHolder(callBack, first.getConvertView(), parent, R.layout.item_orders, 4);
        assertSame(first, reused);
        assertEquals(4, reused.getPosition());
        // The same view asked for with a different layout id gives a new holder.
        assertNotSame(first, ViewHolder.getViewHolder(callBack, first.getConvertView(), parent, R.layout.item_read_history, 5));
    }

    @Test
    public void updataUserInfoSavesOnlyALoginThatSucceeded() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        String userId = loginAs("13800000001", "123456").getString("userId");
        // The name is changed on the server directly, so the only way the saved name can change is
        // through updataUserInfo.
        ask("/Money/userupdateUserName", "user.id", userId, "user.userName", "老李");
        UserUtil.updataUserInfo(app);
        // updataUserInfo works in the background, so the test waits for the saved name instead of
        // checking it at once.
        waitUntil(() -> UserUtil.getUserName(app).equals("老李"));
        // This sets the server name back for later tests. It leaves the saved name out of step
        // with the server, which is what the second half looks for.
        ask("/Money/userupdateUserName", "user.id", userId, "user.userName", "老张");

        // A wrong saved password makes the refresh's login be refused.
        app.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("password", "changed").commit();
        UserUtil.updataUserInfo(app);
        // A refusal sends no event to wait for, so for one second the test keeps running callbacks
        // and checks each time that the saved phone still holds.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("13800000001", UserUtil.getUserPhone(app));
            Thread.sleep(10);
        }
    }

    @Test
    public void checkNetServiceTellsTheUserWhenThereIsNoNetwork() {
        // create() registers the service's receiver, which the CONNECTIVITY_ACTION broadcasts
        // below reach.
        Robolectric.buildService(CheckNetService.class).create();
        Context app = RuntimeEnvironment.getApplication();
        setNetwork(connected(ConnectivityManager.TYPE_WIFI));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // While Wi-Fi is connected the broadcast shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        setNetwork(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network the service shows this toast.
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheSavesReadsBackAndJudgesStalenessByNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // A cache that was never written reads as null and is not judged stale.
        assertNull(CacheManager.readObject(app, "news_cache"));
        assertFalse(CacheManager.isCacheDataFailure(app, "news_cache"));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("央行");
        assertTrue(CacheManager.saveObject(app, titles, "news_cache"));
        assertEquals(titles, CacheManager.readObject(app, "news_cache"));

        File file = app.getFileStreamPath("news_cache");
        // The file is backdated by 10 minutes. On Wi-Fi that is stale and on mobile data it is
        // not, so the Wi-Fi limit is under 10 minutes and the mobile limit is over it.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 10 * 60 * 1000));
        setNetwork(connected(ConnectivityManager.TYPE_WIFI));
        assertTrue(CacheManager.isCacheDataFailure(app, "news_cache"));
        setNetwork(connected(ConnectivityManager.TYPE_MOBILE));
        assertFalse(CacheManager.isCacheDataFailure(app, "news_cache"));
    }

    @Test
    public void setParamsToUrlJoinsTheParameters() {
        Map<String, String> params = new LinkedHashMap<>();
        // An empty map leaves the path unchanged, with no '?' added.
        assertEquals("/Money/userInfos", Api.setParamsToUrl("/Money/userInfos", params));
        params.put("page", "2");
        params.put("userId", "7");
        // LinkedHashMap keeps insertion order, so the parameters are joined as page then userId,
        // with '&' between them.
        assertEquals("/Money/userInfos?page=2&userId=7", Api.setParamsToUrl("/Money/userInfos", params));
    }
}
