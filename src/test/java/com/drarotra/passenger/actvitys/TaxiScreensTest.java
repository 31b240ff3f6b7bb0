/*
 * Exercises the taxi screens one at a time under Robolectric, each built directly with the intent
 * or callback that would reach it. Every test logs in afresh against a newly started StandIns
 * backend. post() sends form requests to that backend with the session token, and takenOrder uses
 * it to create an order that TaxiRoutes then has the driver accept, so screens can be opened on an
 * order already in that state. next() consumes and checks a started intent, textWith and mapIn
 * find views the tests do not look up by id, and pick plays one round through the place picker.
 * After each test the ARouter singleton is taken down.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.trip.ChooseCityActivity;
import com.drarotra.passenger.actvitys.trip.ChoosePoiActivity;
import com.drarotra.passenger.adpters.ChooseContentAdapter;
import com.drarotra.passenger.fragments.taxi.TaxiFragment;
import com.drarotra.passenger.fragments.taxi.TrucksFragment;
import com.drarotra.passenger.zxing.activity.QrCodeActivity;
import com.drarotra.standin.StandIns;
import com.drarotra.standin.TaxiRoutes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The taxi area's screens besides the ride itself: the trip map's pickup and destination pickers,
 * the old taxi home (destination search, scan, resuming an open order), the late-cancel fee, paying
 * an unpaid order from the list, rating, the city picker, the taxi map fragment and the layout-only
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiScreensTest {

    /**
     * Counts from its own start, apart from the other taxi test class, so each login here uses a
     * new number.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000700L);

    private StandIns standIns;
    private TaxiRoutes taxi;
    /**
     * The application's shadow is where the tests read popup windows and activities started from
     * outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        standIns = StandIns.start();
        taxi = standIns.backend.taxi;
        Session.logIn(standIns, String.valueOf(PHONES.getAndIncrement()));
    }

    /** ARouter keeps the first test's Application unless it is taken down (debug mode only). */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Sends a form POST to the backend's user API with the current session token as the first
     * field and returns the whole response body read as UTF-8; the form string is appended as
     * given.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app-server.example/userApi/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("session_id=" + UserSession.getInstance().getToken() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    /** An order of 8 km that the stand-in driver has taken, as a driver's app would make it. */
    private String takenOrder() throws Exception {
        // The create-order reply carries the new id under list.order_id.
        String orderId = new JSONObject(post("user-car-order/create-order", "start_address=文三路&end_address=杭州东站"
                + "&start_lat=30.27&start_lng=120.13&end_lat=30.29&end_lng=120.21&evaluate_distance=8"))
                .getJSONObject("list").getString("order_id");
        // The client id is bound before the driver accepts; driverAccepts is asserted at once,
        // with no waiting.
        post("user/bind-client-id", "client_id=passenger");
        assertTrue(taxi.driverAccepts(orderId));
        return orderId;
    }

    /**
     * Like the ride test's helper, but the failure message also carries the latest toast text,
     * which often tells why a screen did not move on.
     */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing was started from " + from.getClass().getSimpleName() + "; last toast: " + ShadowToast.getTextOfLatestToast(), started[0]);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Depth-first search for the first TextView whose hint or current text equals the given one,
     * children taken in order; null when none matches.
     */
    private static TextView textWith(View view, CharSequence hintOrText) {
        if (view instanceof TextView && (hintOrText.equals(((TextView) view).getHint()) || hintOrText.equals(((TextView) view).getText().toString()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textWith(((ViewGroup) view).getChildAt(i), hintOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first MapView under the view, or null.
     */
    private static MapView mapIn(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = mapIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a text of the trip map, picks the place in the search it opens and hands the pick back. */
    private static void pick(com.drarotra.passenger.actvitys.trip.TripActivity trip, TextView field, int type, String name, double lat, double lon) {
        field.performClick();
        // Takes the intent the field's click started for a result, consuming it from the queue.
        ShadowActivity.IntentForResult request = shadowOf(trip).getNextStartedActivityForResult();
        assertEquals(ChoosePoiActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(type, request.intent.getIntExtra("poi_type_key", -1));
        // The request code is the type plus 2, so 2 for the pickup (type 0) and 3 for the
        // destination (type 1); the -1 default makes a missing type extra fail.
        assertEquals(type + 2, request.requestCode);
        ChoosePoiActivity choose = Robolectric.buildActivity(ChoosePoiActivity.class, request.intent).setup().get();
        Tip tip = new Tip();
        tip.setID("B0" + type);
        tip.setName(name);
        tip.setAddress(name);
        tip.setPostion(new LatLonPoint(lat, lon));
        // The picker gets one tip through its callback with AMap's success code, as in the
        // destination search.
        choose.onGetInputtips(Collections.singletonList(tip), 1000);
        ListView tips = choose.findViewById(R.id.lv_search);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        // Hands the picker's result code and intent back to the trip map as the answer to the
        // request taken above.
        shadowOf(trip).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void theTripMapsFieldsOpenThePickersAndAFarDestinationDrawsTheRoute() {
        com.drarotra.passenger.actvitys.trip.TripActivity trip =
                Robolectric.buildActivity(com.drarotra.passenger.actvitys.trip.TripActivity.class).setup().get();
        View map = trip.findViewById(R.id.content_view);
        // Both fields are found by the text or hint they show when the screen starts.
        TextView start = textWith(map, "正在获取上车地点");
        TextView destination = textWith(map, "您要去哪儿");

        pick(trip, start, 0, "文三路", 30.27, 120.13);
        // 70 m from the pickup
        pick(trip, destination, 1, "文三路口", 30.2705, 120.1305);
        assertEquals("距离过近，请重新选择目的地", ShadowToast.getTextOfLatestToast());
        // The too-near pick is refused and the destination field is left empty.
        assertEquals("", destination.getText().toString());

        pick(trip, destination, 1, "杭州东站", 30.29, 120.21);
        assertEquals("杭州东站", destination.getText().toString());
        // the route's two ends are on the map
        assertEquals(2, mapIn(map).getMap().getMapScreenMarkers().size());
    }

    @Test
    public void theTripMapsMenuOpensWhatItsEntriesName() {
        com.drarotra.passenger.actvitys.trip.TripActivity trip =
                Robolectric.buildActivity(com.drarotra.passenger.actvitys.trip.TripActivity.class).setup().get();
        trip.findViewById(R.id.lay100).performClick();
        // the drawer slides in over a second of frames
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        trip.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) trip.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // Each row pairs a clickable view id with the activity its click must start; the avatar
        // and the user name lead to the same screen.
        Object[][] entries = {{R.id.rl_1, MyWallet.class}, {R.id.rl_2, TaxiOrderActivity.class}, {R.id.rl_3, Share.class},
                {R.id.rl_6, MeSet.class}, {R.id.user_image, UserEdit.class}, {R.id.username, UserEdit.class}};
        for (Object[] entry : entries) {
            // ButterKnife takes one click a frame
            shadowOf(android.os.Looper.getMainLooper()).idle();
            trip.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity consumes the intent, so each check sees only the intent of
            // the click just made.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(android.os.Looper.getMainLooper()).idle();
        trip.findViewById(R.id.rl_5).performClick();
        // rl_5 opens a MaterialDialog whose positive button starts a dial intent for the number in
        // the yatu_call string.
        MaterialDialog call = (MaterialDialog) ShadowDialog.getLatestDialog();
        call.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + trip.getString(R.string.yatu_call), dial.getDataString());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        trip.findViewById(R.id.home_more).performClick();
        // lets ButterKnife take clicks again in the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // home_more shows a popup window; its ll_3 entry starts CarStore.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_3).performClick();
        assertEquals(CarStore.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTaxiHomeSearchesADestinationFromTheMapCentreAndScans() throws InterruptedException {
        // The static current city is set before the screen is built.
        ChargeApp.currentCity = "杭州市";
        TaxiActivity home = Robolectric.buildActivity(TaxiActivity.class).setup().get();
        // A finished camera move, then the reverse-geocoding reply for its centre with AMap's
        // success code, are passed in as AMap would pass them.
        home.onCameraChangeFinish(new CameraPosition(new LatLng(30.27, 120.13), 18, 0, 0));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省杭州市西湖区文三路");
        home.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        // The field shows the address without its leading province and city, while the search
        // intent below gets the full formatted address and the centre's coordinates.
        assertEquals("西湖区文三路", ((TextView) home.findViewById(R.id.tv_startName)).getText().toString());

        home.findViewById(R.id.tv_endName).performClick();
        Intent search = next(home, PoiKeywordSearchActivity.class);
        assertEquals("目的地", search.getStringExtra("title"));
        assertEquals("浙江省杭州市西湖区文三路", search.getStringExtra("start_address"));
        assertEquals(30.27, search.getDoubleExtra("startLat", 0), 1e-9);

        home.findViewById(R.id.tv_scan).performClick();
        next(home, QrCodeActivity.class);
    }

    @Test
    public void theTaxiHomeResumesATakenOrder() throws Exception {
        // With an accepted order open, the taxi home goes straight to the welcome screen with the
        // order and driver name, and finishes itself.
        String orderId = takenOrder();
        TaxiActivity home = Robolectric.buildActivity(TaxiActivity.class).setup().get();
        Intent waiting = next(home, WaitingWelcomeActivity.class);
        assertEquals(orderId, waiting.getStringExtra("order_id"));
        assertEquals("王师傅", waiting.getStringExtra("true_name"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLateCancelIsPaidFromTheWalletAndLeadsBackToTheMainScreen() throws Exception {
        String orderId = takenOrder();
        // The welcome screen's intent is built by hand around the accepted order, its two ends and
        // the driver.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("startLat", 30.27).putExtra("startLon", 120.13)
                .putExtra("endLat", 30.29).putExtra("endLon", 120.21).putExtra("driver_tid", "9001").putExtra("true_name", "王师傅");
        WaitingWelcomeActivity welcome = Robolectric.buildActivity(WaitingWelcomeActivity.class, intent).setup().get();
        // Back asks to cancel; confirming shows a toast that a fee is due once a driver has
        // accepted, then a second dialog whose confirm leads to the fee screen.
        welcome.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tx_cancel).performClick();
        await(() -> "司机已接单，取消需支付取消费用".equals(ShadowToast.getTextOfLatestToast()));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tx_cancel).performClick();
        OverTimePayActivity fee = Robolectric.buildActivity(OverTimePayActivity.class, next(welcome, OverTimePayActivity.class)).setup().get();
        // The fee screen shows a 3.00 cancel fee for this order.
        assertEquals("3.00元", ((TextView) fee.findViewById(R.id.tv_price)).getText().toString());

        fee.findViewById(R.id.radio_wallet).performClick();
        // ButterKnife takes one click a frame
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fee.findViewById(R.id.btn_pay).performClick();
        WithdrawalSuccessActivity done = Robolectric.buildActivity(WithdrawalSuccessActivity.class,
                next(fee, WithdrawalSuccessActivity.class)).setup().get();
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());

        // Another frame passes before the next click, for the same reason as above.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        done.findViewById(R.id.btn_start).performClick();
        assertTrue(done.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started from the application with flag set to 1.
        assertEquals(1, main.getIntExtra("flag", 0));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheOrderList() throws Exception {
        String orderId = takenOrder();
        // Cancelling late straight through the backend leaves the order unpaid in the list.
        post("user-car-order/user-over-time-cancel-order", "order_id=" + orderId);
        TaxiOrderActivity orders = Robolectric.buildActivity(TaxiOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the unpaid order's row opens a pay popup window.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.radio_balance).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        next(orders, WithdrawalSuccessActivity.class);
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        // After the balance payment the backend lists the first order as done.
        assertTrue(new JSONObject(post("user-car-order/get-order-list", "page=1")).getJSONArray("list")
                .getJSONObject(0).getString("order_status_str").equals("已完成"));
    }

    @Test
    public void fewerThanFiveStarsOfferTheComplaintTags() {
        EvaluatePassenger evaluate = Robolectric.buildActivity(EvaluatePassenger.class).setup().get();
        ViewGroup stars = evaluate.findViewById(R.id.ratingBar);
        // Tapping the third star gives a three-star rating, which brings up the complaint tags.
        stars.getChildAt(2).performClick();
        RecyclerView tags = evaluate.findViewById(R.id.rv_content);
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 2000);
        assertEquals(10, tags.getAdapter().getItemCount());
        View first = tags.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("道路不熟", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.performClick();
        // The adapter's static checkedStates records position 0 as checked after the tap.
        assertTrue(ChooseContentAdapter.checkedStates.get(0));
    }

    @Test
    public void theCityPickedIsShownInTheDestinationSearch() {
        PoiKeywordSearchActivity search = Robolectric.buildActivity(PoiKeywordSearchActivity.class,
                new Intent().putExtra("title", "目的地")).setup().get();
        search.findViewById(R.id.city).performClick();
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), request.intent.getComponent().getClassName());

        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        // The city list is reached by position: the second child of the first child of
        // content_view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) cities.findViewById(R.id.content_view)).getChildAt(0)).getChildAt(1);
        assertEquals("北京市", list.getAdapter().getItem(0).toString());
        assertEquals("杭州市", list.getAdapter().getItem(2).toString());
        // Picking the third entry sets the result and finishes the picker.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(cities.isFinishing());
        // The picker's result is handed back to the search, which then shows the picked city on
        // its city view.
        shadowOf(search).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", ((TextView) search.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void theTaxiMapTakesThePickupFromTheMapCentreToTheDestinationSearch() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaxiFragment fragment = new TaxiFragment();
        // commitNow adds the fragment at once, so its view exists before the callbacks below are
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onCameraChangeFinish(new CameraPosition(new LatLng(30.27, 120.13), 18, 0, 0));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省杭州市西湖区文三路");
        fragment.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        // Unlike the taxi home, the fragment shows the full formatted address.
        assertEquals("浙江省杭州市西湖区文三路", ((TextView) fragment.getView().findViewById(R.id.tv_startName)).getText().toString());

        fragment.getView().findViewById(R.id.tv_endName).performClick();
        // The fragment starts the search through its host, so next() reads the host's started
        // intents.
        Intent search = next(host, PoiKeywordSearchActivity.class);
        assertEquals("目的地", search.getStringExtra("title"));
        assertEquals(120.13, search.getDoubleExtra("startLon", 0), 1e-9);
    }

    @Test
    public void theLayoutOnlyScreensShowTheirLayouts() {
        // The unqualified TripActivity is the one in this package, not the trip map used above;
        // each screen passes if its content view holds any child.
        for (Class<? extends Activity> screen : java.util.List.of(DestinationActivity.class, TakeOrdersActivity.class, TripActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(screen.getSimpleName(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrucksFragment trucks = new TrucksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trucks).commitNow();
        assertNotNull(trucks.getView());
        // The trucks fragment passes if it created a view and stays attached.
        assertFalse(trucks.isDetached());
    }
}
