/*
 * Drives a taxi order through the passenger screens against the StandIns backend and checks that
 * the accepted driver's car shows up as a marker on the waiting screen's map. Before each test,
 * logIn starts the backend and logs in a fresh phone number. After each test, closeSocketAndRouter
 * tears the NettyClient socket and ARouter down. The test posts the order straight to the app
 * server, opens ConfirmTaxiActivity on it and lets the backend accept. It then follows the started
 * intent to WaitingWelcomeActivity and polls its map with carStandsAt.
 */
package com.drarotra.passenger.actvitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.netty.NettyClient;
import com.drarotra.standin.StandIns;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
 * The driver's car on the map of the taxi waiting screen, found through the track service (the
 * stand-in's store of where its drivers are); FreightFlowTest follows it on the freight delivery
 * screen. The screens ask for the track every 10 seconds and put the car once two answers are in.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverTrackTest {

    /**
     * Gives each test its own phone number, so logins in one run do not reuse an account:
     * getAndIncrement hands out 13800002100, then 13800002101, and so on.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800002100L);

    private StandIns standIns;
    private Application app;
    private String session;

    /**
     * Polls up to rounds times, sleeping 50 ms and then running everything queued on the main
     * looper so results posted by network threads reach the screens; it stops once done holds and
     * returns quietly on timeout, leaving the caller to assert.
     */
    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends form as a URL-encoded POST body and returns the whole response as UTF-8 text; the
     * output stream is closed before reading, and an error status makes getInputStream throw,
     * which fails the test.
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
        // The backend must be running before Session.logIn, and the token is read only after the
        // login, for use as session_id in the order form.
        standIns = StandIns.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.openDebug();
        Session.logIn(standIns, String.valueOf(PHONES.getAndIncrement()));
        session = UserSession.getInstance().getToken();
    }

    @After
    public void closeSocketAndRouter() {
        // Both are process-wide singletons, so they are torn down here to keep the socket and
        // router state from carrying into the next test.
        NettyClient.getInstance().close();
        ARouter.getInstance().destroy();
    }

    /** Waits (two track polls, 10 s apart) until the screen's map holds a marker at that point. */
    public static boolean carStandsAt(Activity screen, double lat, double lng) throws InterruptedException {
        // A marker counts when both coordinates are within 1e-6 degrees, which absorbs
        // floating-point error in the stored positions.
        BooleanSupplier there = () -> {
            for (Marker marker : ((MapView) screen.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
                LatLng at = marker.getPosition();
                if (Math.abs(at.latitude - lat) < 1e-6 && Math.abs(at.longitude - lng) < 1e-6) {
                    return true;
                }
            }
            return false;
        };
        // 300 rounds sleep at least 15 s; the check is repeated afterwards so the caller gets the
        // answer whether the wait ended by success or by timeout.
        await(there, 300);
        return there.getAsBoolean();
    }

    @Test
    public void theWaitingScreenShowsTheAcceptedDriversCar() throws Exception {
        // The order is created on the server directly, and the order_id under list in the reply is
        // what ConfirmTaxiActivity is opened on.
        String created = post("http://app-server.example/userApi/user-car-order/create-order", "session_id=" + session
                + "&start_address=" + URLEncoder.encode("西湖区文三路", "UTF-8") + "&start_lng=120.13&start_lat=30.27"
                + "&end_address=" + URLEncoder.encode("杭州东站", "UTF-8") + "&end_lng=120.21&end_lat=30.29&evaluate_distance=8");
        String orderId = new JSONObject(created).getJSONObject("list").getString("order_id");
        // The extras give the screen the same pickup and drop-off coordinates that the order was
        // created with.
        ConfirmTaxiActivity confirm = Robolectric.buildActivity(ConfirmTaxiActivity.class, new Intent()
                .putExtra("order_id", orderId).putExtra("startLat", 30.27).putExtra("startLon", 120.13)
                .putExtra("endLat", 30.29).putExtra("endLon", 120.21)).setup().get();
        // Retries until the backend reports that a driver accepted this order id.
        await(() -> standIns.backend.taxi.driverAccepts(orderId), 200);
        Intent[] next = new Intent[1];
        // A one-cell array lets the lambda hand out the started intent, since lambdas may only
        // capture effectively final locals.
        await(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null, 200);
        assertEquals(WaitingWelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The waiting screen is built from the exact intent the confirm screen started, so it sees
        // the same extras.
        WaitingWelcomeActivity welcome = Robolectric.buildActivity(WaitingWelcomeActivity.class, next[0]).setup().get();

        // the stand-in driver took the order 0.01 degrees north-east of the pickup point
        assertTrue(carStandsAt(welcome, 30.27 + 0.01, 120.13 + 0.01));
    }
}
