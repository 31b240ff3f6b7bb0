/*
 * Drives the freight screens under Robolectric against a StandIns backend that is started afresh
 * and logged into with a new phone number before each test. Each test clicks a screen, takes the
 * Intent it started from the shadow application and builds the next activity from that Intent, so
 * every step relies on the one before it. Asynchronous work is waited for with await, which sleeps
 * and drains the main looper until a condition holds or its rounds run out. Results are checked on
 * view text, on toasts, and on the order status that the backend's order list reports, which post
 * reads outside the UI.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.order.ui.activity.OrderTravelActivity;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.DriverTrackTest;
import com.drarotra.passenger.netty.NettyClient;
import com.drarotra.standin.PaymentNotice;
import com.drarotra.standin.StandIns;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * Freight against the stand-in backend: a quote for a route and van type, an order confirmed and
 * paid, a driver accepting it, the trip opening in the orders hub, the driver reaching the send
 * point and delivering; and an order cancelled while it waits for a driver.
 */
@RunWith(RobolectricTestRunner.class)
public class FreightFlowTest {

    private static final AtomicLong PHONES = new AtomicLong(13800001700L);

    /** The send and receive points: 12 km apart in a straight line. */
    private static final double START_LAT = 39.908, START_LON = 116.397;
    /**
     * Every fare asserted below (51, 95, 132, and the 42 for extra distance) assumes these two
     * points give a 12 km trip; moving either point changes those numbers.
     */
    private static final double END_LAT = 39.990, END_LON = 116.310;

    /**
     * Started in logIn for each test; its backend is read to get the login code and to mark
     * payments paid.
     */
    private StandIns standIns;
    private Application app;
    /**
     * The session_id from login; every direct form post to the backend sends it.
     */
    private String session;

    /**
     * Polls at most rounds times: a 50 ms sleep, then the main looper is idled so callbacks posted
     * from background threads run. It returns quietly when the rounds run out, so callers assert
     * afterwards and a timeout shows up as a failed assertion. 100 rounds is about 5 s of sleep.
     */
    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 100);
    }

    /**
     * Sends a blocking form POST and returns the whole body decoded as UTF-8. getInputStream
     * throws on an HTTP error status, so a rejected request fails the test at once.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    @Before
    public void logIn() throws Exception {
        standIns = StandIns.start();
        app = RuntimeEnvironment.getApplication();
        // In debug mode ARouter can be restarted with each test's Application.
        ARouter.openDebug();
        // Asking for a code first makes the backend record one for this number; login then sends
        // that recorded code, URL-encoded.
        String phone = String.valueOf(PHONES.getAndIncrement());
        post("http://app-server.example/userApi/user/get-phone-code", "mobile=" + phone);
        String answer = post("http://app-server.example/userApi/user/login",
                "mobile=" + phone + "&code=" + URLEncoder.encode(standIns.backend.lastCode(phone), "UTF-8"));
        session = new JSONObject(answer).getString("session_id");
        // The app's own requests take the session from here, so the screens act as this freshly
        // logged-in user.
        UserSession.getInstance().setToken(session);
        // as the login screen keeps it: the frame socket names this user to the server
        UserSession.getInstance().setUserId(new JSONObject(answer).getInt("user_id"));
    }

    @After
    public void closeSocketAndRouter() {
        // Closing the socket and destroying the router lets the next test reconnect and open
        // ARouter again with its own Application.
        NettyClient.getInstance().close();
        ARouter.getInstance().destroy();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes and removes the oldest started Intent not yet read, or null when there is none; tests
     * clear the queue before a click so this returns what that click started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Fills the open sender / receiver popup with the place the search screen returned. */
    private void fillPopup(KuaiYunActivity screen, Intent place, String phone, String name) {
        // The steps run in order: the address row starts the search for a result, receiveResult
        // hands back the place, and the screen then shows a popup again. The latest popup is
        // fetched once more instead of reusing the first one, and iv_fix confirms the filled phone
        // and name.
        View form = shadowOf(app).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.rl_address).performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PoiKeywordSearchsActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, place);
        PopupWindow reopened = shadowOf(app).getLatestPopupWindow();
        ((EditText) reopened.getContentView().findViewById(R.id.et_phone)).setText(phone);
        ((EditText) reopened.getContentView().findViewById(R.id.et_name)).setText(name);
        reopened.getContentView().findViewById(R.id.iv_fix).performClick();
    }

    /**
     * Reads only page 1 of the order list and returns null when the order is not on it. The
     * statuses seen in these tests are 3 once a driver accepts, 4 once the trip is delivered and 5
     * once it is cancelled.
     */
    private String orderStatusInHub(String orderNo) throws Exception {
        JSONArray list = new JSONObject(post("https://backend.example/user/trans/orderList",
                "session_id=" + session + "&page=1")).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("order_no").equals(orderNo)) {
                return list.getJSONObject(i).getString("status");
            }
        }
        return null;
    }

    @Test
    public void quotePayAcceptedArrivedDelivered() throws Exception {
        KuaiYunActivity screen = Robolectric.buildActivity(KuaiYunActivity.class).setup().get();
        // 30 is the fare shown before any route is set; waiting for it means the van types have
        // loaded.
        await(() -> "30".equals(text(screen, R.id.tv_money)));
        assertEquals("30", text(screen, R.id.tv_money));

        screen.findViewById(R.id.ll_f).performClick();
        fillPopup(screen, new Intent().putExtra("startLat", START_LAT).putExtra("startLon", START_LON)
                .putExtra("start_name", "天安门").putExtra("start_address", "东城区长安街"), "13911112222", "王先生");
        assertEquals("天安门", text(screen, R.id.tv_1));
        screen.findViewById(R.id.ll_s).performClick();
        fillPopup(screen, new Intent().putExtra("endLat", END_LAT).putExtra("endLon", END_LON)
                .putExtra("end_name", "北京大学").putExtra("end_address", "海淀区颐和园路5号"), "13933334444", "李女士");
        assertEquals("北京大学", text(screen, R.id.tv_4));
        // 12 km: 30 for the first 5 km, then 7 km at 3 a km
        await(() -> "51".equals(text(screen, R.id.tv_money)));
        assertEquals("51", text(screen, R.id.tv_money));
        // the small lorry: 60, then 7 km at 5 a km
        screen.findViewById(R.id.rl_car_3).performClick();
        await(() -> "95".equals(text(screen, R.id.tv_money)));
        assertEquals("95", text(screen, R.id.tv_money));
        // panning the map afterwards leaves the start at the sender's address
        ((MapView) screen.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.5, 117.0), 18));

        // Cleared so that nextStarted returns the confirm screen started by the next click and not
        // an Intent left over from the popups.
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.tv_user_car).performClick();
        Intent confirmIntent = nextStarted();
        assertEquals(CarConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // The start stays at the sender's point even after the camera was moved far away above.
        assertEquals(START_LAT, confirmIntent.getDoubleExtra("startLat", 0), 1e-9);
        CarConfirmActivity confirm = Robolectric.buildActivity(CarConfirmActivity.class, confirmIntent).setup().get();
        assertEquals("95", text(confirm, R.id.tv_money));
        assertEquals("13911112222", text(confirm, R.id.tv_start_phone));

        // The socket is connected before the order is placed; the later steps wait for screens
        // that finish without any click.
        NettyClient.getInstance().reconnect(ChargeApp.SOCKET_HOST, 9110);
        confirm.findViewById(R.id.tv_user_car).performClick();
        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.rl_weixin).performClick();
        // Cleared so the await below sees only the value that this pay click sets.
        GlobalState.setText(null);
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> GlobalState.getText() != null);
        assertNotNull(GlobalState.getText());
        // the payment platform reports the order paid; the app checks it and waits for a driver
        assertTrue(PaymentNotice.paid(standIns.backend, GlobalState.getText()));
        confirm.onPaySuccess();
        await(() -> confirm.isFinishing());
        Intent takingIntent = nextStarted();
        assertEquals(OrderTakingActivity.class.getName(), takingIntent.getComponent().getClassName());
        String orderNo = takingIntent.getStringExtra("order_no");
        assertNotNull(orderNo);
        OrderTakingActivity taking = Robolectric.buildActivity(OrderTakingActivity.class, takingIntent).setup().get();

        // the stand-in driver accepts it a short while later: the trip opens in the orders hub
        await(taking::isFinishing, 200);
        assertEquals("司机已接单", ShadowToast.getTextOfLatestToast());
        Intent travel = nextStarted();
        assertEquals(OrderTravelActivity.class.getName(), travel.getComponent().getClassName());
        assertEquals(orderNo, travel.getStringExtra("orderNo"));
        assertEquals("3", orderStatusInHub(orderNo));

        // a newer order that no driver took: the driver on the way is still this order's
        String newer = new JSONObject(post("https://backend.example/user/trans/order", "session_id=" + session
                + "&rans_car_id=1&send_point=a&receive_point=b&send_location=116.4,39.9&receive_location=116.3,39.99"))
                .getJSONObject("list").getString("order_no");
        post("https://backend.example/user/trans/cancelOrder", "session_id=" + session + "&order_no=" + newer);
        // The waiting screen is opened with no extras, so it must find the accepted order on its
        // own; the order number check shows it did not pick the newer order.
        WaitingCarActivity waiting = driverOnTheWay();
        assertEquals(orderNo, waiting.orderNo);
        // This nickname differs from the one in driverOnTheWayToPickupThenCancelled, which shows
        // the screen loaded this order's driver.
        assertEquals("张师傅", text(waiting, R.id.tv_nick_name));

        // the driver reaches the send point: the delivery screen shows the car there
        await(waiting::isFinishing, 200);
        assertEquals("司机已到达发货点", ShadowToast.getTextOfLatestToast());
        GoingCarActivity delivery = Robolectric.buildActivity(GoingCarActivity.class, nextStarted()).setup().get();
        // The delivery screen's car marker must sit on the send point.
        assertTrue(DriverTrackTest.carStandsAt(delivery, START_LAT, START_LON));
        // and then the receive point: the trip ends
        await(delivery::isFinishing, 300);
        assertEquals("司机已到达收货点,订单完成", ShadowToast.getTextOfLatestToast());
        assertEquals("4", orderStatusInHub(orderNo));
    }

    @Test
    public void cancelWhileWaitingForADriver() throws Exception {
        // Builds the confirm screen straight from extras, skipping the quote screen; money 51 is
        // the 12 km fare of the first van type, as in the first test.
        Intent order = new Intent(app, CarConfirmActivity.class)
                .putExtra("carId", "1").putExtra("send_point", "天安门").putExtra("receive_point", "北京大学")
                .putExtra("startLat", START_LAT).putExtra("startLon", START_LON)
                .putExtra("endLat", END_LAT).putExtra("endLon", END_LON)
                .putExtra("sender", "王先生").putExtra("receiver", "李女士")
                .putExtra("sender_mobile", "13911112222").putExtra("receiver_mobile", "13933334444")
                .putExtra("mile", "12").putExtra("money", "51");
        CarConfirmActivity confirm = Robolectric.buildActivity(CarConfirmActivity.class, order).setup().get();
        confirm.findViewById(R.id.tv_user_car).performClick();
        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.rl_weixin).performClick();
        GlobalState.setText(null);
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> GlobalState.getText() != null);
        assertTrue(PaymentNotice.paid(standIns.backend, GlobalState.getText()));
        confirm.onPaySuccess();
        await(() -> confirm.isFinishing());
        Intent takingIntent = nextStarted();
        String orderNo = takingIntent.getStringExtra("order_no");
        OrderTakingActivity taking = Robolectric.buildActivity(OrderTakingActivity.class, takingIntent).setup().get();

        // The close button cancels the order while it is still waiting, and the screen finishes.
        taking.findViewById(R.id.iv_close).performClick();
        await(taking::isFinishing);
        assertTrue(taking.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("5", orderStatusInHub(orderNo));
        // no driver takes a cancelled order
        Thread.sleep(3500);
        assertEquals("5", orderStatusInHub(orderNo));
    }

    @Test
    public void vanDetailsOfTheChosenType() throws Exception {
        KuaiYunActivity screen = Robolectric.buildActivity(KuaiYunActivity.class).setup().get();
        await(() -> "30".equals(text(screen, R.id.tv_money)));
        // rl_car_3 selects the small lorry, whose details page title and fare text are checked
        // below.
        screen.findViewById(R.id.rl_car_3).performClick();
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.rl_xq).performClick();
        Intent details = nextStarted();
        assertEquals(OneActivity.class.getName(), details.getComponent().getClassName());
        OneActivity one = Robolectric.buildActivity(OneActivity.class, details).setup().get();
        assertEquals("小型货车详情", text(one, R.id.page_title));
        // The size text arrives asynchronously; waiting for any text comes before the exact check.
        await(() -> text(one, R.id.tv_cs).length() > 0);
        assertEquals("载货空间13.6方，载重1.5吨", text(one, R.id.tv_cs));
        assertEquals("小型货车：起步价60元(含5公里)，超出部分每公里5元", text(one, R.id.tv_ck));
    }

    @Test
    public void fareBreakdownOfARoute() throws Exception {
        KuaiYunActivity screen = Robolectric.buildActivity(KuaiYunActivity.class).setup().get();
        await(() -> "30".equals(text(screen, R.id.tv_money)));
        screen.findViewById(R.id.ll_f).performClick();
        fillPopup(screen, new Intent().putExtra("startLat", START_LAT).putExtra("startLon", START_LON)
                .putExtra("start_name", "天安门").putExtra("start_address", "东城区长安街"), "13911112222", "王先生");
        screen.findViewById(R.id.ll_s).performClick();
        fillPopup(screen, new Intent().putExtra("endLat", END_LAT).putExtra("endLon", END_LON)
                .putExtra("end_name", "北京大学").putExtra("end_address", "海淀区颐和园路5号"), "13933334444", "李女士");
        // rl_car_4 selects the medium van: 90 for the first 5 km and 6 a km after that, so 12 km
        // gives 90 + 7 × 6 = 132.
        screen.findViewById(R.id.rl_car_4).performClick();
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.ll_1).performClick();
        Intent fare = nextStarted();
        assertEquals(TwoActivity.class.getName(), fare.getComponent().getClassName());
        TwoActivity two = Robolectric.buildActivity(TwoActivity.class, fare).setup().get();
        assertEquals("起步价(中型货车)", text(two, R.id.tv_car_name));
        assertEquals("￥90", text(two, R.id.tv_start_money));
        // 12 km: 90 for the first 5 km, then 7 km at 6 a km
        await(() -> "132".equals(text(two, R.id.tv_money)));
        assertEquals("132", text(two, R.id.tv_money));
        assertEquals("总里程12km", text(two, R.id.tv_describe));
        assertEquals("超里程(7公里)", text(two, R.id.tv_end_describe));
        // 42 is the 7 extra km at 6 a km.
        assertEquals("￥42", text(two, R.id.tv_end_money));
    }

    @Test
    public void chargeStandardsFromTheFareBreakdown() throws Exception {
        KuaiYunActivity screen = Robolectric.buildActivity(KuaiYunActivity.class).setup().get();
        await(() -> "30".equals(text(screen, R.id.tv_money)));
        shadowOf(app).clearNextStartedActivities();
        // Without a route the breakdown shows only the base fare, 30.
        screen.findViewById(R.id.ll_1).performClick();
        TwoActivity two = Robolectric.buildActivity(TwoActivity.class, nextStarted()).setup().get();
        assertEquals("30", text(two, R.id.tv_money));
        two.findViewById(R.id.page_skip_button).performClick();
        Intent standards = nextStarted();
        assertEquals(ChargesActivity.class.getName(), standards.getComponent().getClassName());
        ChargesActivity charges = Robolectric.buildActivity(ChargesActivity.class, standards).setup().get();
        // the first page gets its van's picture once the vans arrive
        ImageView firstVan = charges.findViewById(R.id.iv_xxmb);
        // Glide sets this tag on a view once a load targets it, so its presence shows the picture
        // was requested.
        await(() -> firstVan.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        assertNotNull(firstVan.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        ViewPager pages = charges.findViewById(R.id.viewPager);
        // One page per van type; the pages are visited out of order to show the start money
        // follows the current page.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        assertEquals("60元", text(charges, R.id.tv_start_money));
        pages.setCurrentItem(3);
        assertEquals("90元", text(charges, R.id.tv_start_money));
        pages.setCurrentItem(1);
        assertEquals("30元", text(charges, R.id.tv_start_money));
    }

    /** Opens the screen that shows the driver on the way to the pickup, as its code expects: no extras. */
    private WaitingCarActivity driverOnTheWay() throws InterruptedException {
        // Built with a bare Intent, so the screen has to find the user's order on its own.
        WaitingCarActivity waiting = Robolectric.buildActivity(WaitingCarActivity.class, new Intent(app, WaitingCarActivity.class))
                .setup().get();
        // A non-empty licence number shows the driver's data has arrived.
        await(() -> text(waiting, R.id.tv_license_no).length() > 0);
        return waiting;
    }

    @Test
    public void driverOnTheWayToPickupThenCancelled() throws Exception {
        WaitingCarActivity waiting = driverOnTheWay();
        // the user's accepted order (the first one the stand-in holds for each user)
        assertEquals("京A10001", text(waiting, R.id.tv_license_no));
        assertEquals("李师傅", text(waiting, R.id.tv_nick_name));
        assertEquals("车内长宽高2.7*1.5*1.4米", text(waiting, R.id.tv_size));
        String orderNo = waiting.orderNo;
        // The order the screen picked is already accepted (status 3) before it is cancelled.
        assertEquals("3", orderStatusInHub(orderNo));

        // Closing while the driver is on the way cancels the order, which moves it to status 5.
        waiting.findViewById(R.id.ll_close).performClick();
        await(waiting::isFinishing);
        assertTrue(waiting.isFinishing());
        assertEquals("订单取消", ShadowToast.getTextOfLatestToast());
        assertEquals("5", orderStatusInHub(orderNo));
    }
}
