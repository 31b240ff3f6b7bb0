/*
 * Checks the station screens and the invoice flow against the backend started by StandIns.start().
 * These are the station list, keyword search, recently used stations, the build-station form with
 * the MyInvest list, and invoice requests from BillApply and RechargeOrderActivity. Tests that
 * need history log in with Session.logIn and create paid charging orders through
 * paidChargingOrder, which uses the plain post helper rather than the app's screens. click and the
 * @After idle run the tasks taps posted, and withText finds a view by its visible text once a
 * RecyclerView is laid out.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ListView;

import com.drarotra.core.util.UserSession;
import com.drarotra.standin.StandIns;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The station list shows the stand-in's stations, nearest first, and opens one's detail; the
 * keyword search, recently used stations, my investments, the build-station form and the invoice
 * form for paid charging orders, chosen in the charging orders list.
 */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    /** Taps a view and runs what the tap posted (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks by a posted task). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * compares any CharSequence, spans included. Returns null when nothing matches, which the
     * caller asserts against.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheStationsAndOpensOne() throws InterruptedException {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();

        StationList list = Robolectric.buildActivity(StationList.class).setup().get();
        RecyclerView rv = list.findViewById(com.drarotra.passenger.R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Ten stations come back. A 480×2000 layout is then forced, because RecyclerView binds
        // rows only during layout and withText needs them as views.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // The row is found by its name, not by position, so the check does not depend on which
        // rows fit.
        TextView first = withText(rv, "充电站 1");
        assertTrue(first != null);

        ((View) first.getParent().getParent().getParent()).performClick();
        // The tap on the view three levels above the name opens StationDetail with station 1's id.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StationDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));

        StationDetail detail = Robolectric.buildActivity(StationDetail.class, next).setup().get();
        // The detail fills its fields after its own request, so the wait watches the name.
        await(() -> detail.sname.getText().length() > 0);
        assertEquals("充电站 1", detail.sname.getText().toString());
        assertEquals("00:00-24:00", detail.opentime.getText().toString());
    }

    /**
     * Same form POST as in the other tests, but without setRequestMethod. setDoOutput(true) makes
     * HttpURLConnection send a POST once the body is written.
     */
    private static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Charges at the first station's pile and pays from the wallet; returns the order number. */
    private static String paidChargingOrder() throws Exception {
        // Every step carries the logged-in session, so Session.logIn must run first.
        // getMachineInfo returns the new order's number under list.order_no, and beginCharge then
        // endCharge are sent in that order before paying. Each call makes a new order, so two
        // calls give two orders.
        String session = "session_id=" + UserSession.getInstance().getToken();
        String orderNo = post("https://app.charging.example/pile/charging/getMachineInfo",
                session + "&use=1&qr_val=0201252018000100").getAsJsonObject("list").get("order_no").getAsString();
        for (String step : new String[]{"beginCharge", "endCharge"}) {
            post("https://app.charging.example/pile/charging/" + step, session + "&order_no=" + orderNo);
        }
        post("https://app.charging.example/pile/charging/pay", session + "&order_no=" + orderNo + "&pay_type=0");
        return orderNo;
    }

    @Test
    public void searchesStationsByKeywordAndOpensOne() throws InterruptedException {
        StandIns.start();
        Seacher search = Robolectric.buildActivity(Seacher.class).setup().get();
        click(search.findViewById(com.drarotra.passenger.R.id.btn_search));
        // A search with an empty keyword is refused with a toast.
        assertEquals("请输入关键字!", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(com.drarotra.passenger.R.id.seacher)).setText("滨江区");
        click(search.findViewById(com.drarotra.passenger.R.id.btn_search));
        ListView list = search.findViewById(com.drarotra.passenger.R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The keyword matches two stations; the first row is station 2, and its id is what the tap
        // passes on.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充电站 2", ((TextView) row.findViewById(com.drarotra.passenger.R.id.title)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StationDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void recentlyUsedStationsListWhereIPaidACharge() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000201");
        // One paid order at station 1 is the only use, so the recent list has exactly one row.
        paidChargingOrder();

        NearCharge near = Robolectric.buildActivity(NearCharge.class).setup().get();
        ListView list = near.findViewById(com.drarotra.passenger.R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充电站 1", ((TextView) row.findViewById(com.drarotra.passenger.R.id.title)).getText().toString());
    }

    @Test
    public void aBuildStationApplicationIsCheckedSentAndListedUnderMyInvestments() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000202");
        BuildStation form = Robolectric.buildActivity(BuildStation.class).setup().get();
        ((TextView) form.findViewById(com.drarotra.passenger.R.id.name)).setText("张三");
        // With only the name filled, the first check fails on missing fields.
        click(form.findViewById(com.drarotra.passenger.R.id.ok));
        assertEquals("请补全正确信息", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(com.drarotra.passenger.R.id.phone)).setText("12345");
        ((TextView) form.findViewById(com.drarotra.passenger.R.id.address)).setText("滨江区江南大道 8 号");
        // All fields are filled, but phone 12345 is rejected by the phone check.
        click(form.findViewById(com.drarotra.passenger.R.id.ok));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(com.drarotra.passenger.R.id.phone)).setText("13900000202");
        // With a valid phone the form submits and closes itself; the wait polls isFinishing while
        // the request runs.
        click(form.findViewById(com.drarotra.passenger.R.id.ok));
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The application just sent is listed first under the user's investments, under review.
        MyInvest mine = Robolectric.buildActivity(MyInvest.class).setup().get();
        ListView list = mine.findViewById(com.drarotra.passenger.R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("滨江区江南大道 8 号", ((TextView) row.findViewById(com.drarotra.passenger.R.id.address)).getText().toString());
        assertEquals("正在审核", ((TextView) row.findViewById(com.drarotra.passenger.R.id.state)).getText().toString());
    }

    @Test
    public void anInvoiceIsAskedForTheSelectedPaidOrdersOnce() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000203");
        ArrayList<String> selected = new ArrayList<>();
        selected.add(paidChargingOrder());
        // The paid order's number goes in as the selectedList extra, the way RechargeOrderActivity
        // passes it.
        Intent intent = new Intent().putExtra("selectedList", selected);

        BillApply bill = Robolectric.buildActivity(BillApply.class, intent).setup().get();
        ((TextView) bill.findViewById(com.drarotra.passenger.R.id.pname)).setText("张三");
        ((TextView) bill.findViewById(com.drarotra.passenger.R.id.idcard)).setText("110105194912310021");
        // The first id number is refused by the format check; the second differs only in its last
        // character and passes.
        click(bill.findViewById(com.drarotra.passenger.R.id.apply));
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) bill.findViewById(com.drarotra.passenger.R.id.idcard)).setText("11010519491231002X");
        click(bill.findViewById(com.drarotra.passenger.R.id.apply));
        // The screen closes as soon as it submits, before the success toast, so the toast is
        // awaited afterward.
        assertTrue(bill.isFinishing());
        await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // The same order is asked for again, this time as a company invoice. bill_company switches
        // the form and the company fields are filled. The backend's answer is the no-data toast,
        // so an order is invoiced only once.
        BillApply again = Robolectric.buildActivity(BillApply.class, intent).setup().get();
        click(again.findViewById(com.drarotra.passenger.R.id.bill_company));
        ((TextView) again.findViewById(com.drarotra.passenger.R.id.cname)).setText("某某科技有限公司");
        for (int id : new int[]{com.drarotra.passenger.R.id.shuihao, com.drarotra.passenger.R.id.caddress,
                com.drarotra.passenger.R.id.cbank, com.drarotra.passenger.R.id.cbankuser}) {
            ((TextView) again.findViewById(id)).setText("91330100");
        }
        ((TextView) again.findViewById(com.drarotra.passenger.R.id.cphone)).setText("13900000203");
        click(again.findViewById(com.drarotra.passenger.R.id.apply));
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargingOrdersChosenInEditModeAreSentForAnInvoice() throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000204");
        String first = paidChargingOrder();
        String second = paidChargingOrder();

        RechargeOrderActivity orders = Robolectric.buildActivity(RechargeOrderActivity.class).setup().get();
        ListView list = orders.findViewById(com.drarotra.passenger.R.id.listview);
        // Both paid orders are listed; the top-right button toggles edit mode.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView invoice = orders.findViewById(com.drarotra.passenger.R.id.page_skip_button);
        click(invoice);
        // The first tap enters edit mode and changes the label; a tap with nothing chosen only
        // shows a toast.
        assertEquals("去申请", invoice.getText().toString());
        click(invoice);
        assertEquals("你还没有选择开发票的订单！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            // Rows are inflated fresh with getView, yet ticking each row's check box selects the
            // order, so the choice is kept by the adapter, not by the row view.
            click(list.getAdapter().getView(i, null, list).findViewById(com.drarotra.passenger.R.id.order_check));
        }
        click(invoice);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillApply.class.getName(), next.getComponent().getClassName());
        // Orders are sent in row order, and the later order, second, is row 0.
        assertEquals(Arrays.asList(second, first), next.getStringArrayListExtra("selectedList"));
        // back from BillApply with one order unchosen, only the other is sent
        click(list.getAdapter().getView(0, null, list).findViewById(com.drarotra.passenger.R.id.order_check));
        click(invoice);
        // Unticking row 0 leaves only the first order selected.
        assertEquals(Arrays.asList(first), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayListExtra("selectedList"));
        click(list.getAdapter().getView(0, null, list).findViewById(com.drarotra.passenger.R.id.order_check));
        // Row 0 is ticked again, so both orders go to BillApply.
        click(invoice);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        BillApply bill = Robolectric.buildActivity(BillApply.class, next).setup().get();
        ((TextView) bill.findViewById(com.drarotra.passenger.R.id.pname)).setText("张三");
        ((TextView) bill.findViewById(com.drarotra.passenger.R.id.idcard)).setText("11010519491231002X");
        // A personal invoice for both orders.
        click(bill.findViewById(com.drarotra.passenger.R.id.apply));
        await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order list is read straight from the backend to confirm that both orders now carry
        // is_invoice 1.
        JsonObject listed = post("http://app-server.example/userApi/station/get-my-order-list",
                "session_id=" + UserSession.getInstance().getToken() + "&page=1");
        for (int i = 0; i < 2; i++) {
            assertEquals(1, listed.getAsJsonArray("list").get(i).getAsJsonObject().get("is_invoice").getAsInt());
        }
    }
}
