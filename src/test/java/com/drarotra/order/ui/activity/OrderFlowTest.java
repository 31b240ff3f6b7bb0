/*
 * Exercises the freight order screens for a user whose session is rebuilt before every test from a
 * freshly sent verification code. A shadow of AMap records each marker position in a static list
 * and then calls the real method, so map tests can read where cars and points were placed, in
 * order. Set-up clears that list. Timed polling runs on a TestScheduler installed as RxJava's
 * computation scheduler, so a test moves time forward by hand. openOrderWithStatus links the list
 * screen to the travel screen by tapping a row and returning the intent that tap started.
 */
package com.drarotra.order.ui.activity;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarotra.core.model.CountHolder;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.order.R;
import com.drarotra.order.domain.response.OrdersResponse;
import com.drarotra.order.repository.OrderRepository;
import com.drarotra.standin.StandIns;
import com.drarotra.user.repository.UserRepository;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The orders hub, the freight order list, a trip followed on the map and the rating of a finished
 * trip, against the stand-in backend. The map library runs as served; a shadow only notes where
 * markers are put.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderFlowTest.MarkerLog.class, instrumentedPackages = "com.amap.api.maps")
public class OrderFlowTest {

    /** Notes each marker's position, then lets the map add it. */
    @Implements(value = AMap.class, isInAndroidSdk = false)
    public static class MarkerLog {
        /**
         * Static, because the tests read it through the class and not through the shadow instance
         * Robolectric makes for each map; entries are in the order addMarker was called.
         */
        static final List<LatLng> positions = new ArrayList<>();

        /**
         * The real AMap this shadow is bound to; it is needed to forward the call.
         */
        @RealObject
        private AMap map;

        /**
         * Records the position first and then forwards through MapReflector, so the marker is
         * still really added and its Marker is returned to the caller.
         */
        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // A null position is recorded as null, so an index can still line up with the call
            // order.
            positions.add(options.getPosition());
            return reflector(MapReflector.class, map).addMarker(options);
        }
    }

    @ForType(AMap.class)
    interface MapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);
    }

    /**
     * Set in logIn; tests use it to build screens and to read the intents they start.
     */
    private Application app;
    /**
     * Installed in logIn as the computation scheduler; nothing scheduled on it runs until a test
     * calls advanceTimeBy.
     */
    private TestScheduler clock;

    /**
     * Attaches a no-op observer so the LiveData is active and receives its value, then waits for
     * any status other than LOADING. The data is returned whatever the final status, so an error
     * result yields whatever data that Resource carries. The observer is never removed.
     */
    private static <T> T awaitData(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(resource -> { });
        await(() -> live.getValue().status != Status.LOADING);
        return live.getValue().data;
    }

    /**
     * Depth-first, parent before children: returns the first TextView whose text equals the given
     * string exactly, or null if none in the tree matches. contentEquals compares characters, so
     * styled text still matches its plain string.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void logIn() throws InterruptedException {
        // Every test gets a fresh StandIns.start() and Application; the instance is needed here to
        // read the code the backend issued.
        StandIns standIns = StandIns.start();
        app = RuntimeEnvironment.getApplication();
        // In debug mode ARouter names a path it has no screen for, and can be restarted.
        ARouter.openDebug();
        // The handler is installed before any screen subscribes, so every interval created
        // afterwards lands on this clock instead of real time.
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The list is static and survives between tests, so it is emptied before each test's
        // screens add markers.
        MarkerLog.positions.clear();
        UserRepository users = new UserRepository();
        String phone = "13900000011";
        // sendCode must finish first, because login is given the code the backend recorded for
        // this phone, read through lastCode.
        awaitData(users.sendCode(phone));
        // The session id from the login response becomes the token that every later request and
        // screen reads from UserSession.
        UserSession.getInstance().setToken(awaitData(users.login(phone, standIns.backend.lastCode(phone))).getSession_id());
    }

    @After
    public void reset() {
        // Restores RxJava's default schedulers so this test's TestScheduler does not freeze timers
        // in the next test.
        RxJavaPlugins.reset();
        // ARouter keeps the first test's Application; the next test's app starts it afresh.
        ARouter.getInstance().destroy();
    }

    /** Opens the freight order list and taps the first order with the given status. */
    private Intent openOrderWithStatus(int status) throws InterruptedException {
        // The list is built directly, and its rows are awaited because they arrive from the
        // backend after setup.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        await(() -> orders.adapter.getItemCount() > 0);
        // If no loaded order has the status, position stays -1 and no view holder is found for the
        // click.
        int position = -1;
        // The position < 0 condition stops the scan at the first match, so the earliest order with
        // the status is chosen.
        for (int i = 0; i < orders.adapter.getItemCount() && position < 0; i++) {
            if (orders.adapter.getItem(i).getStatus() == status) {
                position = i;
            }
        }
        // An exact 1080 by 20000 size forces a layout pass tall enough for rows down the list to
        // be bound; findViewHolderForAdapterPosition only returns holders of laid-out rows.
        orders.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        orders.binding.recycler.layout(0, 0, 1080, 20000);
        orders.binding.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The travel screen is not built here; the caller builds it from this intent, so the tap's
        // extras are what it receives.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderTravelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders.adapter.getItem(position).getOrder_no(), next.getStringExtra("orderNo"));
        return next;
    }

    @Test
    public void theHubOpensEachOrderList() {
        OrderGuideActivity hub = Robolectric.buildActivity(OrderGuideActivity.class).setup().get();
        // Each row holds the hub label, the route path that label goes through, and the activity
        // class that path must reach.
        String[][] rows = {
                {"货运订单", "/order/orders", "com.drarotra.order.ui.activity.OrdersActivity"},
                {"充电订单", "/recharge/consumeRecord", "com.drarotra.passenger.actvitys.RechargeOrderActivity"},
                {"租车订单", "/main/leaseOrder", "com.drarotra.passenger.lease.LeaseOrderListActivity"},
                {"电动车订单", "/merchant/orders", "com.drarotra.merchant.ui.activity.OrdersActivity"}};
        for (String[] row : rows) {
            View item = withText(hub.getWindow().getDecorView(), row[0]);
            assertNotNull(row[0], item);
            item.performClick();
            // getNextStartedActivity removes the intent it returns, so each row sees only what its
            // own click started.
            Intent next = shadowOf(app).getNextStartedActivity();
            // With no route ARouter starts nothing and says which path it was asked for.
            assertNotNull(row[1] + ": " + ShadowToast.getTextOfLatestToast(), next);
            assertEquals(row[2], next.getComponent().getClassName());
        }
    }

    @Test
    public void aTripUnderWayFollowsTheDriverAtEachPoll() throws InterruptedException {
        // Status 3 is an order whose trip is under way; the first two markers are the car and then
        // the send point.
        Intent trip = openOrderWithStatus(3);
        OrderTravelActivity travel = Robolectric.buildActivity(OrderTravelActivity.class, trip).setup().get();
        await(() -> MarkerLog.positions.size() >= 2);
        assertEquals("订单号:" + trip.getStringExtra("orderNo"), travel.binding.orderNo.getText().toString());
        assertEquals("司机正前往发货点", travel.titleView.getText().toString());
        LatLng firstCar = MarkerLog.positions.get(0);
        LatLng sendPoint = MarkerLog.positions.get(1);

        // Moving the clock by 20 seconds fires the next poll, which places the car and the send
        // point again as markers 2 and 3.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        await(() -> MarkerLog.positions.size() >= 4);

        LatLng nextCar = MarkerLog.positions.get(2);
        assertNotEquals(firstCar, nextCar);
        assertEquals(sendPoint, MarkerLog.positions.get(3));
        // The car must have moved toward the send point between the two polls, not merely changed
        // position.
        assertTrue(distance(nextCar, sendPoint) < distance(firstCar, sendPoint));
    }

    /**
     * Plain Euclidean distance in degrees, used only to compare two distances. For example, (30.0,
     * 120.0) to (30.3, 120.4) gives hypot(0.3, 0.4) = 0.5.
     */
    private static double distance(LatLng a, LatLng b) {
        return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
    }

    @Test
    public void aFinishedTripTakesARating() throws InterruptedException {
        // Status 4 is a finished trip; the order is awaited because the screen loads it after
        // setup.
        OrderTravelActivity travel = Robolectric.buildActivity(OrderTravelActivity.class, openOrderWithStatus(4)).setup().get();
        await(() -> travel.order != null);

        // The rating views are looked up only after this event is posted, and the test requires
        // the rating bar to exist by then.
        EventBus.getDefault().post(new CountHolder(5));
        View decor = travel.getWindow().getDecorView();
        RatingBar bar = decor.findViewById(R.id.rating);
        assertNotNull(bar);
        // Submitting with no stars must be refused with a toast, and the screen stays open.
        decor.findViewById(R.id.submit).performClick();
        assertEquals("请评价", ShadowToast.getTextOfLatestToast());

        // Four stars set the tip text shown beside the bar; submitting then succeeds, and the
        // screen finishes.
        bar.setRating(4);
        assertEquals("还不错哦", ((TextView) decor.findViewById(R.id.rating_tip)).getText().toString());
        decor.findViewById(R.id.submit).performClick();
        await(travel::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(travel.isFinishing());
    }

    @Test
    public void aFinishedTripShowsItsOrderWithSenderAndReceiverOnTheMap() throws InterruptedException {
        OrdersResponse.ListBean finished = null;
        // Takes the first finished order on page 1 of the user's orders; if the page has none,
        // finished stays null and the intent below cannot be made.
        for (OrdersResponse.ListBean order : awaitData(new OrderRepository().getOrders(UserSession.getInstance().getToken(), 1)).getList()) {
            if (finished == null && order.getStatus() == 4) {
                finished = order;
            }
        }
        // The detail screen is built directly with only the order number as its extra.
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderNo", finished.getOrder_no());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> MarkerLog.positions.size() >= 2);

        // The detail list shows this one order, and the markers are the sender's point first and
        // the receiver's second.
        assertEquals(1, detail.adapter.getItemCount());
        assertEquals(finished.getOrder_no(), detail.order.getOrder_no());
        // Locations come as "longitude,latitude".
        String[] send = detail.order.getSend_location().split(",");
        // The location is split so index 1 becomes latitude and index 0 becomes longitude; for
        // example, "120.15,30.25" gives LatLng(30.25, 120.15).
        assertEquals(new LatLng(Double.parseDouble(send[1]), Double.parseDouble(send[0])), MarkerLog.positions.get(0));
        String[] receive = detail.order.getReceive_location().split(",");
        assertEquals(new LatLng(Double.parseDouble(receive[1]), Double.parseDouble(receive[0])), MarkerLog.positions.get(1));
    }
}
