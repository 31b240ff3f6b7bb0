/*
 * Exercises screens outside the usual navigation: two fragments hosted in a bare FragmentActivity,
 * the latest-activities page, the location service bound by MainActivity, and the two WeChat entry
 * activities. host attaches and lays out a fragment, click and started let a test tap a view and
 * read which activity the tap opened, and fromWeChat replays a WeChat response as the intent the
 * SDK delivers. Tests that talk to the backend call StandIns.start() first and use Session.await
 * to poll while the main looper runs.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.drarotra.core.util.GlobalState;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.elecar.EleCarListActivity;
import com.drarotra.passenger.fragments.ActivityPage;
import com.drarotra.passenger.fragments.HomePage;
import com.drarotra.passenger.netty.NettyClient;
import com.drarotra.passenger.service.LocationService;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.passenger.wxapi.WXEntryActivity;
import com.drarotra.passenger.wxapi.WXPayEntryActivity;
import com.drarotra.standin.StandIns;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The old home tab and the activities list (fragments nothing in the program hosts, shown here in
 * a plain activity), the latest-activities page, the location service the main screen binds, and
 * the WeChat SDK's two entry screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * commitNow makes the fragment's view exist on return. The decor view is then measured and
     * laid out at 1080×1920, because pagers and lists create their child views only during layout,
     * and the banner check reads the pager's first child.
     */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return fragment;
    }

    /** Taps and lets the main looper run, so the next tap is not taken for a double tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no activity was started, which is how a tap that should open nothing is
     * checked. getNextStartedActivity removes the intent it returns, so a later call sees the next
     * one.
     */
    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Sends a WeChat response back to the app the way WeChat does, and returns the intent it starts. */
    private static Intent fromWeChat(String entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, and the token key entry is added
        // beside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The share test passes null here and expects the intent to name WXEntryActivity; the pay
        // test names WXPayEntryActivity in full.
        args.targetClassName = entry;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Fails at once if the SDK refuses to send, rather than later on a null intent.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theOldHomeTabShowsBannerNewsAndActivityAndOpensItsServices() throws InterruptedException {
        StandIns.start();
        HomePage home = host(new HomePage());
        View page = home.getView();
        ListView news = page.findViewById(R.id.listview);
        TextView activity = page.findViewById(R.id.btn_text);
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // The activity card's answer comes after the news; until then the button shows the layout's text.
        String placeholder = home.getString(R.string.home_activity);
        // Three loads answer separately, so the wait covers all of them: the news adapter, the
        // activity button leaving its placeholder text, and the banner gaining pages.
        await(() -> news.getAdapter() != null && !placeholder.contentEquals(activity.getText()) && banner.getAdapter().getCount() > 0);
        assertEquals(10, news.getAdapter().getCount());
        assertEquals("充电送积分", activity.getText().toString());
        assertEquals(3, banner.getAdapter().getCount());

        // The list's listener works from the position alone; no row view is passed.
        news.performItemClick(null, 0, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The news page is passed as a path, not a full address.
        assertEquals("news/get-news-page?news_id=1", web.getStringExtra("url"));
        click(page.findViewById(R.id.home_map));
        assertEquals(StationMap.class.getName(), started());
        click(page.findViewById(R.id.seache));
        assertEquals(StationList.class.getName(), started());
        // The banner's first page exists as a child of the pager only because host laid the view
        // out.
        click(banner.getChildAt(0));
        assertEquals(EleCarListActivity.class.getName(), started());
    }

    @Test
    public void theActivitiesListOpensARunningActivityAndSaysWhenOneHasEnded() throws InterruptedException {
        StandIns.start();
        ActivityPage activities = host(new ActivityPage());
        ListView list = activities.getView().findViewById(R.id.listview);
        // Only the adapter is awaited; the count check then expects both activities already in it.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building WebViewActivity from the started intent checks the address its WebView actually
        // loads, here an absolute one.
        WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = shown.findViewById(R.id.wv_ui);
        assertEquals("http://api.example/api/activity/get-act-page?act_id=2", shadowOf(view).getLastLoadedUrl());
        // The second activity has ended: the tap only shows a toast, and started() returning null
        // confirms no screen opened.
        list.performItemClick(null, 1, 1);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    /** A page that declares its list but loads nothing: it shows its title and the empty list. */
    @Test
    public void theLatestActivitiesPageShowsItsTitleAndList() {
        ActActivity page = Robolectric.buildActivity(ActActivity.class).setup().get();
        assertEquals("最新活动", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        assertTrue(page.findViewById(R.id.lv_act) instanceof ListView);
    }

    @Test
    public void theMainScreenBindsTheLocationServiceWhichPushesEachFixOverTheSocket() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000184");
        // setup runs MainActivity through create and resume, during which it issues the
        // LocationService intent that is read back below.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), bound.getComponent().getClassName());
        // The service is created and bound by hand with that same intent, so its own onBind runs.
        LocationService service = Robolectric.buildService(LocationService.class, bound).create().get();
        service.onBind(bound);
        try {
            // Waits for the shared NettyClient to connect before a fix is fed in, so the frame the
            // fix triggers has a socket to go out on.
            await(() -> NettyClient.getInstance().connected);
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(30.25);
            fix.setLongitude(120.17);
            fix.setCity("杭州市");
            // Error code 0 is AMap's success code, making this a usable fix.
            fix.setErrorCode(0);
            service.onLocationChanged(fix);

            List<String> received = standIns.sockets.received;
            // Frames arrive from another thread. The first wait is for any 2001 frame. The check
            // then looks for one with longitude first: 120.17,30.25 for latitude 30.25 and
            // longitude 120.17. The frame list is printed on failure.
            await(() -> received.stream().anyMatch(frame -> frame.startsWith("2001 ")));
            assertTrue(received.toString(), received.stream().anyMatch(frame -> frame.startsWith("2001 ") && frame.contains("120.17,30.25")));
            // The same fix also sets the app-wide current city.
            assertEquals("杭州市", ChargeApp.currentCity);
        } finally {
            // NettyClient is a singleton, so closing it keeps this open connection out of later
            // tests.
            NettyClient.getInstance().close();
        }
    }

    @Test
    public void weChatsShareAnswerIsShownAndClosesItsEntry() {
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        // A cancelled share: the entry screen shows the cancel toast and finishes itself.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Intent intent = fromWeChat(null, cancelled);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** Keeps the WeChat payment notices the entry screen posts. */
    public static class PayNotices {
        final List<WeixinPayEvent> seen = new ArrayList<>();

        /**
         * EventBus's default mode delivers on the posting thread, here during the entry screen's
         * setup, so the list is complete once setup returns.
         */
        @Subscribe
        public void onEvent(WeixinPayEvent event) {
            seen.add(event);
        }
    }

    /** WeChat reports the payment done; the server, asked, has it unpaid: the top-up stays open. */
    @Test
    public void weChatsPayAnswerIsCheckedWithTheServerWhichHasItUnpaid() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000185");
        WalletCharge charge = Robolectric.buildActivity(WalletCharge.class).setup().get();
        RecyclerView tiles = charge.findViewById(R.id.recylerview);
        // Tiles appear only after the amounts load; more than one child is needed because the
        // second tile is tapped.
        await(() -> tiles.getAdapter() != null && tiles.getChildCount() > 1);
        tiles.getChildAt(1).performClick();
        // Cleared so that the wait below sees only the value the charge request stores, not one
        // left from before.
        GlobalState.setText(null);
        charge.findViewById(R.id.charge).performClick();
        await(() -> GlobalState.getText() != null);

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Intent intent = fromWeChat(charge.getPackageName() + ".wxapi.WXPayEntryActivity", paid);
        PayNotices notices = new PayNotices();
        // Registered only around setup, so exactly the payment events posted while the entry
        // screen starts are counted; one is expected.
        EventBus.getDefault().register(notices);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The AsyncTask pool's completed count is taken before the entry screen starts; the count
        // growing below shows that the server check task has run.
        long before = tasks.getCompletedTaskCount();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        EventBus.getDefault().unregister(notices);
        assertEquals(1, notices.seen.size());
        assertTrue(entry.isFinishing());
        await(() -> tasks.getCompletedTaskCount() > before);
        // Runs the task's main-thread result delivery, which is where any toast would be shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The server reports the order unpaid, so no success toast appears and the top-up screen
        // stays open.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!charge.isFinishing());
    }
}
