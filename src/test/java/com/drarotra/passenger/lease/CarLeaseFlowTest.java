/*
 * Drives the car-lease screens under Robolectric against a backend started by StandIns.start().
 * The flows run from the car list to the detail, identity check, deposit, payment and orders, plus
 * store lists, renewal, membership and publishing. Every test except the protocol-and-branch one
 * calls logIn first: it starts the backend, logs in through UserRepository, stores the session
 * token in UserSession and pins the current location. post and topUp reuse that token to change or
 * read server state directly. A screen started by one activity is picked up with nextStarted and
 * then built by hand from the captured intent, so one flow spans several activity instances. The
 * waiting helpers sleep and drain the main looper between checks until a condition holds or their
 * retry limit runs out.
 */
package com.drarotra.passenger.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.standin.PaymentNotice;
import com.drarotra.standin.StandIns;
import com.drarotra.user.repository.UserRepository;
import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarotra.lease.ui.activity.BranchActivity;
import com.drarotra.passenger.WDUnit.http.dto.StoreListDTO;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Car lease against the stand-in backend: recommended cars, a car's detail, the identity check
 * with its four photos, the deposit, the payment with the nearest branch, and the order list;
 * a store's cars with their filters, an order's detail and renewal, membership and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLeaseFlowTest {

    /**
     * Started by logIn.
     */
    private StandIns standIns;
    /**
     * Set in logIn; nextStarted reads started activities from it, so logIn must come first.
     */
    private Application app;

    /**
     * Checks up to 200 times with a 50 ms sleep and a looper drain between checks, about 10
     * seconds in all. On timeout it returns quietly, which is why callers assert the condition
     * again afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * observeForever makes the LiveData active so its value gets produced. The wait ends when the
     * status leaves LOADING, and whatever value is current then is returned, so a caller asserting
     * SUCCESS also catches a failure or a timeout.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(resource -> { });
        await(() -> live.getValue().status != Status.LOADING);
        return live.getValue();
    }

    /** Waits for the request whose progress dialog the last click opened. */
    private static void awaitRequest() throws InterruptedException {
        // The dialog is captured before waiting. If no dialog was ever shown, or the latest one is
        // an older one already closed, the wait ends at once.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> progress == null || !progress.isShowing());
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        // Draining after the tap also runs the posted re-enable task, so a later tap on the same
        // view is not swallowed.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out at exactly 1080×1920 so a RecyclerView creates its row views. Without
     * this, getChildAt returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search returning the first ListView, or null if there is none; it matches the
     * helper in the release tests.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen started, passing over the photo picker's (answered in pickPhoto). */
    private Intent nextStarted() throws InterruptedException {
        // A one-element array because the lambda may only assign through an effectively final
        // reference. The inner loop consumes every image-picker start so the first other screen is
        // returned.
        Intent[] next = new Intent[1];
        await(() -> {
            do {
                next[0] = shadowOf(app).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent().getClassName().startsWith("com.lzy.imagepicker"));
            return next[0] != null;
        });
        // Fails with a message when the wait ran out without any screen being started.
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks by a posted task). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone's user in, here near the Beilun branch. */
    private void logIn(String phone) throws InterruptedException {
        // Order matters: the backend must be up before the code is requested, and the login uses
        // the code the backend recorded for this phone.
        standIns = StandIns.start();
        app = RuntimeEnvironment.getApplication();
        UserRepository users = new UserRepository();
        assertEquals(Status.SUCCESS, await(users.sendCode(phone)).status);
        // The session id from the login becomes the token that post and topUp send as session_id.
        UserSession.getInstance().setToken(await(users.login(phone, standIns.backend.lastCode(phone))).data.getSession_id());
        // With this position set, the first test expects the pay screen to offer the Beilun store
        // as the nearest branch.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(29.90);
        here.setLongitude(121.84);
        here.setCity("宁波市");
        ChargeApp.getInstance().currentLocation = here;
    }

    /** Picks a photo for one of the four identity images as the picker screen would answer. */
    private void pickPhoto(CarLeaseIdentity2Activity identity, int imageId, String name) throws IOException {
        click(identity.findViewById(imageId));
        // An extra drain so the chooser dialog is surely showing before its list is searched.
        // Position 1 picks the second entry.
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(null, 1, 1);
        // Consumes the picker intent that receiveResult needs to route the answer back. The
        // three-byte temporary file only provides a path.
        Intent picker = shadowOf(identity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Same request code and extra key as the release tests' picker answer.
        shadowOf(identity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }

    @Test
    public void aCarIsLeasedThroughIdentityDepositAndPayWithTheNearestBranch() throws Exception {
        logIn("13900000012");
        // recommended monthly-lease cars; a row opens the car's detail
        CarLeaseActivity cars = Robolectric.buildActivity(CarLeaseActivity.class).setup().get();
        RecyclerView list = cars.findViewById(R.id.rv_recommend);
        // Recommended cars load asynchronously; exactly two are expected.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Lays out before clicking so row 0 exists.
        layout(list);
        click(list.getChildAt(0).findViewById(R.id.ll_item));
        Intent detailIntent = nextStarted();
        assertEquals(CarLeaseDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("L0001", detailIntent.getStringExtra("pro_no"));

        CarLeaseDetailActivity detail = Robolectric.buildActivity(CarLeaseDetailActivity.class, detailIntent).setup().get();
        await(() -> text(detail, R.id.tv_1).length() > 0);
        assertEquals("比亚迪 秦 EV", text(detail, R.id.tv_1));
        assertEquals("宁波鄞州租车门店", text(detail, R.id.tv_17));

        // no identity check yet: the dialog leads to the identity steps
        click(detail.findViewById(R.id.bt_use_now));
        // The identity prompt is a dialog fragment added under the tag "identity". Its confirm
        // button leads to the first identity step.
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("identity") != null);
        LeaseIdentityDialogFrag dialog = (LeaseIdentityDialogFrag) detail.getSupportFragmentManager().findFragmentByTag("identity");
        click(dialog.getContentView().findViewById(R.id.tv_confirm));
        Intent step1 = nextStarted();
        assertEquals(CarLeaseIdentityActivity.class.getName(), step1.getComponent().getClassName());
        // Each identity step is built by hand from the intent the previous one started.
        CarLeaseIdentityActivity intro = Robolectric.buildActivity(CarLeaseIdentityActivity.class, step1).setup().get();
        click(intro.findViewById(R.id.tv_confirm));
        Intent step2 = nextStarted();
        assertEquals(CarLeaseIdentity2Activity.class.getName(), step2.getComponent().getClassName());

        CarLeaseIdentity2Activity identity = Robolectric.buildActivity(CarLeaseIdentity2Activity.class, step2).setup().get();
        pickPhoto(identity, R.id.img_identity_0, "front");
        pickPhoto(identity, R.id.img_identity_1, "back");
        pickPhoto(identity, R.id.img_driver, "driver");
        pickPhoto(identity, R.id.img_face, "face");
        // Confirming with all four photos finishes the step once the check is accepted.
        click(identity.findViewById(R.id.tv_confirm));
        await(identity::isFinishing);
        assertTrue(identity.isFinishing());

        // identity passed, deposit not paid: the deposit screen; the new wallet's 100.00 is refused,
        // a topped-up wallet pays it
        click(detail.findViewById(R.id.bt_use_now));
        Intent depositIntent = nextStarted();
        assertEquals(LeaseDepositChargeActivity.class.getName(), depositIntent.getComponent().getClassName());
        LeaseDepositChargeActivity deposit = Robolectric.buildActivity(LeaseDepositChargeActivity.class, depositIntent).setup().get();
        assertEquals("3000.0元", text(deposit, R.id.tv_deposit));
        click(deposit.findViewById(R.id.radio_wallet));
        click(deposit.findViewById(R.id.btn_pay));
        // This extra drain lets the progress dialog show, so awaitRequest captures it as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        awaitRequest();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The top-up goes straight to the backend. The deposit screen stays open and the same
        // button is tapped again.
        topUp(5500);
        click(deposit.findViewById(R.id.btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        awaitRequest();
        await(() -> deposit.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.layout_success).getVisibility());

        // deposit paid: the pay screen, with the rent plans and the nearest branch
        click(detail.findViewById(R.id.bt_use_now));
        Intent payIntent = nextStarted();
        assertEquals(CarLeasePayActivity.class.getName(), payIntent.getComponent().getClassName());
        CarLeasePayActivity pay = Robolectric.buildActivity(CarLeasePayActivity.class, payIntent).setup().get();
        // Branch and price arrive separately, so the wait covers both.
        await(() -> text(pay, R.id.start_address).startsWith("宁波") && text(pay, R.id.tv_total_price).length() > 0);
        assertEquals("宁波北仑租车门店", text(pay, R.id.start_address));
        assertEquals("1个月租期", text(pay, R.id.change_activity));
        assertEquals("¥2000.00", text(pay, R.id.tv_total_price));
        click(pay.findViewById(R.id.radio_wallet));
        click(pay.findViewById(R.id.tv_pay));
        // A non-null orderNo marks the pay call as done.
        await(() -> pay.orderNo != null);
        assertNotNull(pay.orderNo);

        // the order is listed at that branch; pulled down until its wallet payment shows
        LeaseOrderListActivity orders = Robolectric.buildActivity(LeaseOrderListActivity.class).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.rv);
        SmartRefreshLayout pull = orders.findViewById(R.id.srl);
        // Each round lays the list out and reads the first row. Until that row shows paid,
        // autoRefresh pulls again, so the list is reloaded within await's limit.
        await(() -> {
            layout(orderList);
            View first = orderList.getChildAt(0);
            if (first != null && "已支付".contentEquals(((TextView) first.findViewById(R.id.tv_status)).getText())) {
                return true;
            }
            pull.autoRefresh();
            return false;
        });
        // This user has only the one order just paid.
        assertEquals(1, orderList.getAdapter().getItemCount());
        View row = orderList.getChildAt(0);
        assertEquals(pay.orderNo, ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("比亚迪 秦 EV", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("宁波北仑租车门店", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // 100.00 + 5500.00 - 3000.00 - 2000.00
        assertEquals("600.00", post("http://app-server.example/userApi/user/get-wallet-money",
                "session_id=" + UserSession.getInstance().getToken()).getString("money"));
    }

    @Test
    public void theIdentityStepSendsNothingUntilAllFourPhotosAreThere() throws Exception {
        logIn("13900000013");
        // Built without an intent and so without pro_no; only the photo step is exercised.
        CarLeaseIdentity2Activity identity = Robolectric.buildActivity(CarLeaseIdentity2Activity.class).setup().get();
        pickPhoto(identity, R.id.img_identity_0, "front");
        pickPhoto(identity, R.id.img_identity_1, "back");
        pickPhoto(identity, R.id.img_driver, "driver");

        // Confirms with the face photo missing.
        click(identity.findViewById(R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();

        // Here the refusal is a dialog rather than a toast; listText finds its message among the
        // dialog's views.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(listText(shown.getWindow().getDecorView(), "请将信息填写完整"));
        assertFalse(identity.isFinishing());
        // nothing was sent: the identity check is still to do
        CarLeaseDetailActivity detail = Robolectric.buildActivity(CarLeaseDetailActivity.class,
                new Intent().putExtra("pro_no", "L0002")).setup().get();
        await(() -> text(detail, R.id.tv_1).length() > 0);
        click(detail.findViewById(R.id.bt_use_now));
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("identity") != null);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("identity"));
    }

    private static View listText(View view, String text) {
        // contentEquals compares character content, so styled text matches the plain string. The
        // result is the first match in depth-first order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject post(String url, String form) throws Exception {
        // Posts a form-encoded UTF-8 body and parses the whole response as one JSON object.
        // HttpURLConnection's getInputStream throws IOException on an HTTP error status, which
        // fails the calling test there.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A top-up of money to the wallet, which the payment platform reports paid. */
    private void topUp(int money) throws Exception {
        // The recharge answers with a log_id, which is passed with the backend to
        // PaymentNotice.paid. The assertion fails unless that call returns true.
        assertTrue(PaymentNotice.paid(standIns.backend, post("http://app-server.example/userApi/user/recharge",
                "session_id=" + UserSession.getInstance().getToken() + "&paytype=1&for_use=1&money=" + money).getString("log_id")));
    }

    /** A one-month lease of car L0001, paid from the wallet, topped up for it and a renewal; returns its order number. */
    private String paidLeaseOrder() throws Exception {
        // The top-up comes before the order so the wallet payment has funds.
        topUp(4000);
        String session = "session_id=" + UserSession.getInstance().getToken();
        // Orders L0001 at store S001 with renew=0 and activity_id=1; the order number is read from
        // the response's order object.
        String orderNo = post("http://api.rental.example/user/lease/addOrder", session
                + "&pro_no=L0001&store_no=S001&renew=0&activity_id=1").getJSONObject("order").getString("order_no");
        // The payOrder response is not read; the test using this helper checks the order through
        // its screens and the order list.
        post("http://api.rental.example/user/lease/payOrder", session + "&order_no=" + orderNo + "&pay_type=3");
        return orderNo;
    }

    private static String firstCar(RecyclerView list) {
        // Reads the first row's tv_describe. With an empty list, getChildAt(0) is null and this
        // throws.
        layout(list);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_describe)).getText().toString();
    }

    @Test
    public void aPickedStoreListsItsCarsSortedAndByBrandLetter() throws Exception {
        logIn("13900000221");
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView storeRows = stores.findViewById(R.id.rv);
        await(() -> storeRows.getAdapter().getItemCount() > 0);
        // Three stores are expected for this login.
        assertEquals(3, storeRows.getAdapter().getItemCount());
        layout(storeRows);
        // Tapping a row ends the store list with code 10102 and the store as the dto extra, so the
        // first store, S001, is returned.
        click(storeRows.getChildAt(0).findViewById(R.id.ll_item));
        assertEquals(10102, shadowOf(stores).getResultCode());
        StoreListDTO store = (StoreListDTO) shadowOf(stores).getResultIntent().getSerializableExtra("dto");
        assertEquals("S001", store.getStore_no());

        // The car list gets the picked store DTO, as the store list's result would pass it.
        CarLeaseListActivity cars = Robolectric.buildActivity(CarLeaseListActivity.class,
                new Intent().putExtra("dto", store)).setup().get();
        assertEquals("宁波鄞州租车门店", text(cars, R.id.tv_store_name));
        RecyclerView list = cars.findViewById(R.id.listview);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("比亚迪 秦 EV", firstCar(list));

        click(cars.findViewById(R.id.ll_sort));
        // The sort menu is a PopupWindow. Its list must be laid out before row 1, price from low
        // to high, is clicked.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        RecyclerView sorts = window.getContentView().findViewById(R.id.rv_sort);
        layout(sorts);
        click(sorts.getChildAt(1).findViewById(R.id.ll_item));
        window.dismiss();
        // The list reloads after the sort; the wait ends when the other car comes first.
        await(() -> "吉利 帝豪 EV".equals(firstCar(list)));
        assertEquals("按价格从低到高", text(cars, R.id.tv_sort));
        assertEquals("吉利 帝豪 EV", firstCar(list));

        // Called directly rather than through a letter bar; filtering by that letter leaves one
        // car.
        cars.onChooseLetter("比");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("比亚迪 秦 EV", firstCar(list));
    }

    @Test
    public void aLeaseOrderShowsItsDetailAndIsRenewedFromTheWallet() throws Exception {
        logIn("13900000222");
        // One paid lease made through backend calls, then checked on screens.
        String orderNo = paidLeaseOrder();
        LeaseOrderDetailsActivity detail = Robolectric.buildActivity(LeaseOrderDetailsActivity.class,
                new Intent().putExtra("order_no", orderNo)).setup().get();
        await(() -> text(detail, R.id.tv_day).length() > 0);
        assertEquals("比亚迪 秦 EV", text(detail, R.id.tv_title));
        // A one-month lease shows as 30 days.
        assertEquals("30天", text(detail, R.id.tv_day));

        LeaseOrderListActivity orders = Robolectric.buildActivity(LeaseOrderListActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.rv);
        await(() -> rows.getAdapter().getItemCount() > 0);
        layout(rows);
        // The renew button on the first order row starts the renewal pay screen.
        click(rows.getChildAt(0).findViewById(R.id.renew));
        Intent renewIntent = nextStarted();
        assertEquals(CarLeaseRenewPayActivity.class.getName(), renewIntent.getComponent().getClassName());

        CarLeaseRenewPayActivity renew = Robolectric.buildActivity(CarLeaseRenewPayActivity.class, renewIntent).setup().get();
        await(() -> text(renew, R.id.tv_total_price).length() > 0);
        assertEquals("¥2000.00", text(renew, R.id.tv_total_price));
        click(renew.findViewById(R.id.tv_pay));
        // Without a pay way the renewal is refused before anything is sent.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(renew.findViewById(R.id.radio_wallet));
        click(renew.findViewById(R.id.tv_pay));
        // orderId is set once the renewal order is placed.
        await(() -> renew.orderId != null);

        JSONArray list = post("http://api.rental.example/user/lease/orderList",
                "session_id=" + UserSession.getInstance().getToken()).getJSONArray("list");
        // Two orders, the original and the renewal. The renewal comes first in the list and is
        // described as a renewal.
        assertEquals(2, list.length());
        assertEquals(renew.orderId, list.getJSONObject(0).getString("order_no"));
        assertEquals("续租", list.getJSONObject(0).getString("lease_type_desc"));
    }

    @Test
    public void aMembershipNeedsAPayWayAndTheFormAndIsPaidFromTheWalletNotByAlipay() throws Exception {
        logIn("13900000223");
        CarLeaseJoinActivity join = Robolectric.buildActivity(CarLeaseJoinActivity.class).setup().get();
        // The pay way is checked before the form fields. The second tap, with a pay way chosen, is
        // refused for the blank form.
        click(join.findViewById(R.id.tv_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(join.findViewById(R.id.lay_zhifubao));
        click(join.findViewById(R.id.tv_pay));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        String[] values = {"张三", "11010519491231002X", "13900000223", "宁波市鄞州区"};
        int[] fields = {R.id.tv_table_con1, R.id.tv_table_con2, R.id.tv_table_con3, R.id.tv_table_con4};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) join.findViewById(fields[i])).setText(values[i]);
        }
        click(join.findViewById(R.id.tv_pay));
        // With that pay way the payment comes back cancelled and the join screen stays open.
        await(() -> "支付已经取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已经取消", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());

        // paid from a topped-up wallet: joined, on to publishing a car
        topUp(1000);
        // Paid from the wallet after the top-up, the join finishes and starts the release screen.
        click(join.findViewById(R.id.radio_wallet));
        click(join.findViewById(R.id.tv_pay));
        await(join::isFinishing);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CarLeaseReleaseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishingACarNeedsTheWholeForm() throws Exception {
        logIn("13900000224");
        // Only the first field is set, so the rest of the form is blank.
        CarLeaseReleaseActivity release = Robolectric.buildActivity(CarLeaseReleaseActivity.class).setup().get();
        ((TextView) release.findViewById(R.id.tv_table_con0)).setText("浙B12345");
        click(release.findViewById(R.id.btn_release));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
    }

    @Test
    public void theLeaseProtocolAndBranchScreensStart() {
        // Needs no login; this only checks that the two screens start and show content.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("汽车租赁", text(protocol, R.id.page_title));
        assertTrue(((ViewGroup) Robolectric.buildActivity(BranchActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void theOlderCarDetailShowsAProductsTabs() throws Exception {
        logIn("13900000225");
        // The pager's adapter is set once the product has loaded, and three tabs are expected.
        CarDetailTmpActivity detail = Robolectric.buildActivity(CarDetailTmpActivity.class,
                new Intent().putExtra("pro_no", "M1002-1").putExtra("car_id", 2)).setup().get();
        await(() -> detail.viewPager.getAdapter() != null);
        assertEquals(3, detail.viewPager.getAdapter().getCount());
    }
}
