/*
 * Drives the whole pay path for one charging order: HTTP posts to the StandIns backend open,
 * charge and end the order, the pay screen loads it, the coupon chooser starts from it and answers
 * back, and the wallet balance is read after paying. Each step waits on screen fields because
 * loading is asynchronous, and the chooser's result must be handed back before the total can
 * change.
 */
package com.drarotra.charge.ui.activity;

import static com.drarotra.passenger.actvitys.Session.await;
import static com.drarotra.charge.ui.activity.ChargeFlowTest.find;
import static com.drarotra.charge.ui.activity.ChargeFlowTest.logIn;
import static com.drarotra.charge.ui.activity.ChargeFlowTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.standin.StandIns;
import com.drarotra.wallet.ui.activity.SelectCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pay screen: a coupon chosen for the order is taken off the total and off what the wallet pays.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitCouponTest {

    @Test
    public void aChosenCouponLowersTheWalletPayment() throws Exception {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        String token = logIn(standIns, "13900000074");

        // An order charged for 10 kWh (7.00 yuan) at a pile of the stand-in and stopped.
        String orderNo = post("https://app.charging.example/pile/charging/getMachineInfo",
                "session_id=" + token + "&is_driver=0&qr_val=0201252018000201").getAsJsonObject("list").get("order_no").getAsString();
        // beginCharge, the ten order-detail posts and endCharge all use the order number from
        // getMachineInfo, and after them the order comes to the 7.00 asserted on the pay screen.
        post("https://app.charging.example/pile/charging/beginCharge", "session_id=" + token + "&is_driver=0&order_no=" + orderNo);
        for (int i = 0; i < 10; i++) {
            post("http://app-server.example/userApi/station/order-detail", "session_id=" + token + "&order_no=" + orderNo);
        }
        post("https://app.charging.example/pile/charging/endCharge", "session_id=" + token + "&is_driver=0&order_no=" + orderNo);

        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent(app, OrderSubmitActivity.class).putExtra("orderNo", orderNo)).setup().get();
        // Waits until both the pay types and the amount have arrived, so the amount assert does
        // not read a value that is still loading.
        await(() -> submit.payTypes.size() == 3 && submit.amount > 0);
        assertEquals(7.0, submit.amount, 0.001);

        // The coupon row opens the coupon chooser; its first coupon (5 yuan) is chosen.
        ((View) submit.binding.couponName.getParent()).performClick();
        // The click must have started the chooser for a result, and its request intent is used
        // both to build the chooser and to route the answer back.
        ShadowActivity.IntentForResult request = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(SelectCouponActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectCouponActivity choose = Robolectric.buildActivity(SelectCouponActivity.class, request.intent).setup().get();
        RecyclerView coupons = find(choose.getWindow().getDecorView(), RecyclerView.class, null);
        await(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at a fixed 480 by 1600 before the first row can be clicked.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 480, 1600);
        coupons.getChildAt(0).performClick();
        // Delivers the chooser's result code and intent to the pay screen as if the chooser had
        // finished; the total then drops from 7.00 by the 5 yuan coupon to 2.00.
        shadowOf(submit).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        await(() -> "¥2.00".contentEquals(submit.binding.totalMoney.getText()));
        assertEquals("¥2.00", submit.binding.totalMoney.getText().toString());
        find(submit.getWindow().getDecorView(), TextView.class, "确认支付").performClick();
        await(submit::isFinishing);

        // Reads the balance only after the pay screen has finished, confirming that the wallet
        // paid the reduced amount.
        assertEquals(98.0, post("http://app-server.example/userApi/user/get-wallet-money", "session_id=" + token)
                .get("money").getAsDouble(), 0.001);
    }
}
