/*
 * Walks an order through the e-bike shop against the StandIns backend. A default address is added
 * by a direct request, MerchantSteps.buyFirstBike reaches the order form, and the order is
 * submitted, left unpaid, found under the to-pay tab, opened in detail and cancelled. A second
 * test creates a self-pickup order directly and checks that the logistics screen shows nothing for
 * it. Each screen is built by hand from the intent the step before recorded, and every wait polls
 * with MerchantSteps.await.
 */
package com.drarotra.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.drarotra.merchant.ui.activity.MerchantSteps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.util.UserSession;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.response.BicycleResponse;
import com.drarotra.merchant.domain.response.OrderListResponse;
import com.drarotra.merchant.ui.fragment.MerchantFragment;
import com.drarotra.merchant.ui.fragment.OrderFragment;
import com.drarotra.standin.StandIns;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The e-bike shop against the stand-in backend: list, detail, buy sheet, order form with the
 * default address, order created and listed under "to pay", payment left unpaid, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantShopFlowTest {

    @Test
    public void anOrderBoughtWithTheDefaultAddressIsListedToPayUntilCancelled() throws Exception {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        String token = logIn(standIns, "13900000101");
        get("/user/address/add?session_id=" + token + "&addressee=" + enc("张三") + "&phone=13900000101&address="
                + enc("文一路 1 号") + "&region=" + enc("浙江省杭州市西湖区") + "&is_default=1");

        Intent toSubmit = buyFirstBike(app);
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, toSubmit).setup().get();
        // addressId stays 0 until the default address has loaded into the form.
        await(() -> submit.addressId != 0);
        assertEquals(View.VISIBLE, submit.binding.addressLayout.getVisibility());
        assertEquals(View.GONE, submit.binding.emptyAddressLayout.getVisibility());
        assertEquals("张三 13900000101", submit.binding.addresseeText.getText().toString());
        submit.binding.remarkInput.setText("周末送货");
        withText(decor(submit), "提交订单").performClick();
        // Submitting records the start of MerchantPayActivity, which carries the new order number
        // and amount.
        Intent toPay = nextStarted(app);
        assertEquals(MerchantPayActivity.class.getName(), toPay.getComponent().getClassName());
        String orderNo = toPay.getStringExtra("orderNo");
        assertNotNull(orderNo);
        assertTrue(toPay.getDoubleExtra("money", 0) > 0);

        // WeChat is preselected; its stand-in leaves the order unpaid, so the screen stays.
        MerchantPayActivity pay = Robolectric.buildActivity(MerchantPayActivity.class, toPay).setup().get();
        withText(decor(pay), "确认支付").performClick();
        // A condition that never holds makes await run its full 200 rounds, giving the payment
        // time to settle before the screen is checked.
        await(() -> false);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // Tab 1 is the to-pay list, and its fragment carries status 1 in its arguments, as
        // awaitFragment checks.
        orders.binding.viewPager.setCurrentItem(1);
        OrderFragment toPayTab = awaitFragment(orders, 1);
        RecyclerView list = toPayTab.binding.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        OrderListResponse.OrderInfo row = (OrderListResponse.OrderInfo) rows.getItem(0);
        assertEquals(orderNo, row.getOrder().getOrder_no());
        assertEquals(1, row.getOrder().getStatus());

        // Calls the fragment's click handler directly, with no row view, to open the order's
        // detail.
        toPayTab.onItemClick(rows, null, 0);
        Intent toDetail = nextStarted(app);
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        await(() -> "待支付".contentEquals(detail.binding.statusText.getText()));
        assertEquals("去支付", detail.binding.actionButton.getText().toString());
        assertEquals("订单编号:" + orderNo, detail.binding.orderNoText.getText().toString());

        // A bare View carrying the item_cancel_pay id takes the place of the row's cancel button
        // in the child-click handler.
        View cancel = new View(orders);
        cancel.setId(R.id.item_cancel_pay);
        toPayTab.onItemChildClick(rows, cancel, 0);
        // Idling shows the confirmation dialog, and its positive button then confirms the cancel.
        shadowOf(Looper.getMainLooper()).idle();
        decor(orders).findViewById(R.id.dialog_positive).performClick();
        // The cancelled order leaves the to-pay list empty.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static OrderFragment awaitFragment(OrdersActivity orders, int position) throws InterruptedException {
        // A one-slot array lets the lambda store the match, and if several fragments match, the
        // last one scanned is kept.
        OrderFragment[] found = new OrderFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // binding is checked too, because the fragment's views may not exist yet when it
                // is first added.
                if (f instanceof OrderFragment && f.getArguments().getInt("status") == position
                        && ((OrderFragment) f).binding != null) {
                    found[0] = (OrderFragment) f;
                }
            }
            return found[0] != null;
        });
        // Fails here if no matching fragment appeared within await's polling.
        assertNotNull(found[0]);
        return found[0];
    }

    @Test
    public void anUnshippedOrderHasNoLogisticsToShow() throws Exception {
        StandIns standIns = StandIns.start();
        String token = logIn(standIns, "13900000241");
        // Creates the order straight through the backend with the self-pickup delivery type,
        // without going through the shop screens.
        String orderNo = JsonParser.parseString(get("/user/bicycle/createOrder?session_id=" + token
                + "&pro_id=1&num=1&distribution_type=" + enc("到店自提"))).getAsJsonObject()
                .getAsJsonObject("order").get("order_no").getAsString();

        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        assertNotNull(withText(decor(logistics), "物流跟踪"));
        int[] turns = {0};
        // The counter makes the condition true on its 41st check, so await always waits 40 rounds
        // of 25 ms sleep and 20 ms looper time before the empty screen is checked.
        await(() -> turns[0]++ == 40);
        assertEquals(0, logistics.adapter.getData().size());
        assertEquals("", logistics.binding.expressCompany.getText().toString());
    }
}
