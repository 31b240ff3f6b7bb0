/*
 * Robolectric tests of the electric-car list, detail, type list and merchant join screens, each
 * logging in a distinct phone number through Session against a StandIns backend it starts. Some
 * screens are looked up by class name at run time through screen(), which turns a
 * ClassNotFoundException into an AssertionError. Views are measured and laid out by hand at
 * 1080×1920, because RecyclerView rows and the side bar's height exist only after layout. Clicks
 * drain the main looper so posted work runs before the assertions, and the join tests read the
 * store status straight from the backend over OkHttp.
 */
package com.drarotra.passenger.elecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.Session;
import com.drarotra.standin.PaymentNotice;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The electric-car list against the stand-in: the side bar's brand letter keeps only that brand's
 * cars; a row opens the car's detail, whose buy sheet adds the car to the cart. A type tab opens
 * that type's list with its filters, whose publish opens the merchant join; the join sends the
 * order and leaves the fee unpaid (the payment stand-ins answer unpaid).
 * The list and detail screens join the build with the mall's cart and order screens (ShopCartActivity,
 * ConfirmOrderActivity), which the detail opens; until then these tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class EleCarListTest {

    /**
     * The cast is unchecked: a class with the given name that is not an Activity fails only later,
     * where it is used.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("screen not in the build", e);
        }
    }

    /**
     * Measures with exact specs and lays the view out at full size; until this runs the
     * RecyclerView has no child rows and the side bar has zero height.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Idling after the click runs the handlers and posted work it caused, so the caller can assert
     * at once.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Touches the side bar at a letter's row ("全部", "A", "B", ... top to bottom). */
    private static void chooseLetter(ViewGroup hintSideBar, int row) {
        View bar = hintSideBar.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() * (row + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        // Drains whatever the last test left posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBrandLetterListsOnlyThatBrandAndARowOpensTheDetailThatAddsToTheCart() throws Exception {
        // Resolved before the backend starts, so a missing screen class fails before any network
        // work.
        Class<? extends Activity> listScreen = screen("com.drarotra.passenger.elecar.EleCarListActivity");
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000143");
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        RecyclerView cars = list.findViewById(R.id.rv);
        Session.await(() -> cars.getAdapter().getItemCount() >= 4);
        assertTrue(cars.getAdapter().getItemCount() >= 4);

        // Layout comes first so the side bar has a height for the touch position.
        layout(list.getWindow().getDecorView());
        chooseLetter(list.findViewById(R.id.hintSideBar), 2);
        Session.await(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals(2, cars.getAdapter().getItemCount());
        // Laid out again after the filtered data arrives so the two rows exist as children.
        layout(list.getWindow().getDecorView());
        assertEquals("比亚迪 元 EV", text(cars.getChildAt(0), R.id.tv_describe));
        assertEquals("北汽 EC3", text(cars.getChildAt(1), R.id.tv_describe));

        // The second row opens the detail; its pro_no must match that car.
        click(cars.getChildAt(1).findViewById(R.id.cl_item));
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.drarotra.passenger.elecar.EleCarDetailsActivity", detailIntent.getComponent().getClassName());
        assertEquals("E0002", detailIntent.getStringExtra("pro_no"));
        Activity detail = Robolectric.buildActivity(screen(detailIntent.getComponent().getClassName()), detailIntent).setup().get();
        Session.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        assertEquals("北汽 EC3", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("宁波电动汽车体验店", text(detail.getWindow().getDecorView(), R.id.tv_store_name));

        click(detail.findViewById(R.id.btn_buy));
        // The buy button shows a popup sheet; the latest popup is that sheet.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("库存：10", text(sheet.getContentView(), R.id.stock));
        click(sheet.getContentView().findViewById(R.id.add_car_shop_cart));
        Session.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // buy now opens the order screen with this car and its total
        click(sheet.getContentView().findViewById(R.id.purchase));
        Intent toConfirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(List.of("E0002-1"), toConfirm.getStringArrayListExtra("selectedPro_noList"));
        View confirm = Robolectric.buildActivity(screen(toConfirm.getComponent().getClassName()), toConfirm).setup().get()
                .getWindow().getDecorView();
        Session.await(() -> text(confirm, R.id.tv_all_sum).length() > 0);
        assertEquals("¥ 69800.0", text(confirm, R.id.tv_all_sum));
    }

    /** Opens the list of one car type as the list's type tab does. */
    private static Activity classifyList(int tab) {
        Activity list = Robolectric.buildActivity(screen("com.drarotra.passenger.elecar.EleCarListActivity")).setup().get();
        click(list.findViewById(tab));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void aTypeListsOnlyItsCarsFiltersByPriceAndPublishOpensTheJoin() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000145");
        Activity trucks = classifyList(R.id.tv_trucks);
        RecyclerView cars = trucks.findViewById(R.id.rv);
        // The trucks type lists three cars before any filter.
        Session.await(() -> cars.getAdapter().getItemCount() == 3);
        assertEquals(3, cars.getAdapter().getItemCount());

        // price: 10万元以下
        click(trucks.findViewById(R.id.ll_price));
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView prices = filters.getContentView().findViewById(R.id.rv_price);
        // The popup content is laid out so the price rows exist; row 1 is the price band checked
        // below.
        layout(filters.getContentView());
        click(prices.getChildAt(1).findViewById(R.id.ll_item));
        click(filters.getContentView().findViewById(R.id.bt_confirm));
        Session.await(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("10万元以下", text(trucks.getWindow().getDecorView(), R.id.tv_price));
        layout(trucks.getWindow().getDecorView());
        assertEquals("北汽 EC3", text(cars.getChildAt(0), R.id.tv_describe));
        assertEquals("五菱 宏光 MINI EV", text(cars.getChildAt(1), R.id.tv_describe));

        // a user without a car store is sent to join first
        click(trucks.findViewById(R.id.ll_publish));
        // Polled by hand for up to 300 rounds, about 15 s, because publish first asks the backend
        // about the user's store before it starts the join screen.
        Intent join = null;
        for (int i = 0; i < 300 && join == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.drarotra.passenger.elecar.EleCarJoinActivity", join.getComponent().getClassName());
        // The trucks tab sends type 1 on to the join screen.
        assertEquals(1, join.getIntExtra("prod_type", -1));
    }

    /** The user's store status as the stand-in keeps it. */
    private static int storeStatus(String sessionId) throws Exception {
        Request request = new Request.Builder().url("http://service.example/userApi/mall-store/get-my-store")
                .post(new FormBody.Builder().add("session_id", sessionId).add("mall_type", "1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getInt("status");
        }
    }

    @Test
    public void theJoinAsksForPaymentAndFieldsThenSendsTheOrderLeftUnpaid() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000146");
        // Built straight from an Intent carrying type 3, as the type list would start it.
        Activity join = Robolectric.buildActivity(EleCarJoinActivity.class, new Intent().putExtra("prod_type", 3)).setup().get();
        // A tap with no payment method chosen only shows a toast.
        click(join.findViewById(R.id.tv_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(join.findViewById(R.id.lay_zhifubao));
        click(join.findViewById(R.id.layout_type2));
        // The shown fee follows the fee option chosen last: type 2 shows 50000, then type 1 shows
        // 1000.
        assertEquals("￥50000.00", text(join.getWindow().getDecorView(), R.id.tv_money));
        click(join.findViewById(R.id.layout_type1));
        assertEquals("￥1000.00", text(join.getWindow().getDecorView(), R.id.tv_money));
        // With the fields still empty the check stops before any order is sent, so the status
        // stays 0.
        click(join.findViewById(R.id.tv_pay));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storeStatus(UserSession.getInstance().getToken()));

        int[] fields = {R.id.tv_table_con1, R.id.tv_table_con2, R.id.tv_table_con3, R.id.tv_table_con4};
        String[] values = {"王商户", "13900000146", "330203199001011234", "宁波市海曙区"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) join.findViewById(fields[i])).setText(values[i]);
        }
        // With all fields filled the order is sent (status 1), but the payment reports it was
        // cancelled and the screen stays open.
        click(join.findViewById(R.id.tv_pay));
        Session.await(() -> "支付已经取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已经取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storeStatus(UserSession.getInstance().getToken()));
        assertFalse(join.isFinishing());
    }

    @Test
    public void aJoinPaidFromTheWalletOpensTheStoreAndItsRelease() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000152");
        Activity join = Robolectric.buildActivity(EleCarJoinActivity.class, new Intent().putExtra("prod_type", 3)).setup().get();
        // Chooses payment from the wallet; this user's wallet starts empty.
        click(join.findViewById(R.id.radio_wallet));
        int[] fields = {R.id.tv_table_con1, R.id.tv_table_con2, R.id.tv_table_con3, R.id.tv_table_con4};
        String[] values = {"李商户", "13900000152", "330203199001011234", "宁波市江北区"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) join.findViewById(fields[i])).setText(values[i]);
        }
        // the new wallet is empty: the fee is refused
        click(join.findViewById(R.id.tv_pay));
        Session.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refused fee leaves no store order behind.
        assertEquals(0, storeStatus(UserSession.getInstance().getToken()));

        // Tops the wallet up by 1000 through a recharge order that PaymentNotice marks paid; the
        // next tap then pays the fee from the wallet.
        assertTrue(PaymentNotice.paid(standIns.backend, Session.request("user/recharge", "paytype", 1, "for_use", 1, "money", 1000)
                .getString("log_id")));
        click(join.findViewById(R.id.tv_pay));
        Session.await(join::isFinishing);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        // The store is now active (status 2) and the screen started next is the release screen.
        assertEquals(2, storeStatus(UserSession.getInstance().getToken()));
        assertEquals(EleCarReleaseActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
