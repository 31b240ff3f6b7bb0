/*
 * Runs the passenger's taxi screens one after another under Robolectric, building each next
 * activity from the intent the previous one started. logIn gives every test a freshly started
 * StandIns backend and a new phone number. orderACar feeds the search and fare screens their AMap
 * callbacks by hand and returns the screen that waits for a driver. The tests then move the driver
 * side through TaxiRoutes and follow the screens the passenger is sent to. next() is the bridge
 * between screens: it waits for a started intent and checks its target class.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;
import com.drarotra.standin.TaxiRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A taxi ride against the stand-in backend and its socket server: the destination is picked, the
 * fare shown, the order created, the stand-in driver accepts, picks up and ends the trip, and the
 * pay screen shows the fare; an order cancelled before any driver accepts stays cancelled. AMap's
 * web services can't be reached here, so the test hands the screens the input tips and the route
 * that AMap would answer with.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiFlowTest {

    /**
     * Counts up from its start, so each login in this class uses a number no earlier test here has
     * used; the other taxi test class counts from a different start.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000600L);

    private StandIns standIns;
    private TaxiRoutes taxi;



    @Before
    public void logIn() throws Exception {
        standIns = StandIns.start();
        taxi = standIns.backend.taxi;
        Session.logIn(standIns, String.valueOf(PHONES.getAndIncrement()));
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so the lambda keeps what it finds in
     * the array, which a lambda may write to; the assertNotNull names the screen if the wait ends
     * with nothing started.
     */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), started[0]);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** From the destination search to the screen that waits for a driver; returns that screen. */
    private ConfirmTaxiActivity orderACar(TextView[] cost) throws InterruptedException {
        Intent search = new Intent().putExtra("title", "目的地").putExtra("start_address", "西湖区文三路")
                .putExtra("startLat", 30.27).putExtra("startLon", 120.13);
        PoiKeywordSearchActivity destination = Robolectric.buildActivity(PoiKeywordSearchActivity.class, search).setup().get();
        Tip station = new Tip();
        station.setID("B0FFG");
        station.setName("杭州东站");
        station.setAddress("天城路1号");
        station.setPostion(new LatLonPoint(30.29, 120.21));
        // Calls the input-tips callback directly with one tip and 1000, AMap's success code, as
        // the search would be called back by AMap.
        destination.onGetInputtips(Collections.singletonList(station), 1000);
        ListView tips = destination.findViewById(R.id.lv_search);
        // Clicking the first row picks that tip, which starts the fare screen with the
        // destination.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);

        StartTakeTaxiActivity fare = Robolectric.buildActivity(StartTakeTaxiActivity.class,
                next(destination, StartTakeTaxiActivity.class)).setup().get();
        // One 8000 m path between the search's start and the tip's position; the fare is worked
        // out from this distance.
        DrivePath path = new DrivePath();
        path.setDistance(8000);
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        route.setStartPos(new LatLonPoint(30.27, 120.13));
        route.setTargetPos(new LatLonPoint(30.29, 120.21));
        fare.onDriveRouteSearched(route, 1000);
        cost[0] = fare.findViewById(R.id.tv_cost);
        await(() -> cost[0].length() > 0);
        // 10 yuan for the first 3 km, 2.5 for each of the other 5
        assertEquals("22.50", cost[0].getText().toString());

        // Creates the order; the screen that waits for a driver gets the new order's id in its
        // intent, which the tests read back.
        fare.findViewById(R.id.btn_start).performClick();
        return Robolectric.buildActivity(ConfirmTaxiActivity.class, next(fare, ConfirmTaxiActivity.class)).setup().get();
    }

    @Test
    public void aRideFromOrderToPayment() throws InterruptedException {
        TextView[] cost = new TextView[1];
        ConfirmTaxiActivity waiting = orderACar(cost);
        String orderId = waiting.getIntent().getStringExtra("order_id");

        // await repeats driverAccepts until it reports true; the waiting screen then starts the
        // welcome screen, which next() picks up.
        await(() -> taxi.driverAccepts(orderId));
        WaitingWelcomeActivity welcome = Robolectric.buildActivity(WaitingWelcomeActivity.class,
                next(waiting, WaitingWelcomeActivity.class)).setup().get();
        assertEquals("王师傅", ((TextView) welcome.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("白色 • 浙A·D9001 比亚迪e5", ((TextView) welcome.findViewById(R.id.tv_driver_info)).getText().toString());

        await(() -> taxi.driverPicksUp(orderId));
        GoingSourceActivity ride = Robolectric.buildActivity(GoingSourceActivity.class,
                next(welcome, GoingSourceActivity.class)).setup().get();

        await(() -> taxi.tripEnds(orderId));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(ride, PayActivity.class)).setup().get();
        // The order id travels unchanged from the waiting screen to payment.
        assertEquals(orderId, pay.getIntent().getStringExtra("order_id"));
        // Checked with contains because the price text holds more than the number; it must match
        // the fare shown before ordering.
        assertTrue(((TextView) pay.findViewById(R.id.tv_price)).getText().toString().contains("22.50"));
    }

    @Test
    public void anOrderCancelledBeforeADriverAcceptsIsListedAsCancelled() throws InterruptedException {
        ConfirmTaxiActivity waiting = orderACar(new TextView[1]);
        String orderId = waiting.getIntent().getStringExtra("order_id");

        // The cancel button opens an alert dialog whose tx_cancel view confirms the cancel.
        waiting.findViewById(R.id.btn_cancel).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tx_cancel).performClick();
        await(waiting::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled order can no longer be accepted, so driverAccepts reports false.
        assertFalse(taxi.driverAccepts(orderId));

        TaxiOrderActivity orders = Robolectric.buildActivity(TaxiOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly one order, since this test's login uses a phone number no other test has ordered
        // with.
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric lays nothing out by itself; without measure and layout the RecyclerView has
        // no view holders and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_status_str);
        assertEquals("已取消", status.getText().toString());
    }
}
