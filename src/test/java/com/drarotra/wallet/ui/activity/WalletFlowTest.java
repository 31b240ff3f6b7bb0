/*
 * Exercises the wallet, top-up, coupon and deposit screens with Robolectric against the backend
 * from StandIns.start(). Before each test, logIn gets a fresh phone from PHONES and logs it in
 * over HTTP. A fresh user starts with a balance of 100.00. A top-up only counts once
 * PaymentNotice.paid marks its log id paid. The log id comes either from the recharge reply in
 * topUp or, for a top-up made on screen, from GlobalState. Screens started from other screens are
 * built from the Intent the shadow recorded. Results that one built activity sends to another are
 * handed over with receiveResult.
 */
package com.drarotra.wallet.ui.activity;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.order.ui.activity.OrderBatteryChargeActivity;
import com.drarotra.passenger.actvitys.CashPledgeListActivity;
import com.drarotra.passenger.actvitys.MyCoupon;
import com.drarotra.passenger.actvitys.MyWallet;
import com.drarotra.passenger.actvitys.MyWalletActivity;
import com.drarotra.passenger.actvitys.RechargeRecordListActivity;
import com.drarotra.passenger.actvitys.RefundDepositActivity;
import com.drarotra.passenger.actvitys.WalletCharge;
import com.drarotra.passenger.actvitys.WithdrawDepositActivity;
import com.drarotra.standin.StandIns;
import com.drarotra.standin.PaymentNotice;
import com.drarotra.wallet.ui.fragment.CouponFragment;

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

/**
 * Wallet balance after a top-up, coupons by tab, and choosing a coupon, against the stand-in
 * backend; each test logs a new phone in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {

    /**
     * getAndIncrement hands out 13800000100, 13800000101 and so on, one number per logIn.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000100L);

    private StandIns standIns;

    /**
     * setDoOutput makes the request a POST carrying the form as a UTF-8 body. The whole response
     * body is then read and decoded as UTF-8.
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

    /** Logs a new phone in at the stand-in, as the login screens do, and keeps its session. */
    @Before
    public void logIn() throws Exception {
        standIns = StandIns.start();
        String phone = String.valueOf(PHONES.getAndIncrement());
        post("http://app-server.example/userApi/user/get-phone-code", "mobile=" + phone);
        String answer = post("http://app-server.example/userApi/user/login",
                "mobile=" + phone + "&code=" + URLEncoder.encode(standIns.backend.lastCode(phone), "UTF-8"));
        UserSession.getInstance().setToken(new JSONObject(answer).getString("session_id"));
    }

    /** ARouter keeps the first test's Application unless it is taken down (debug mode only). */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. Returns null
     * when none matches.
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

    /** A top-up of money to the wallet, which the payment platform reports paid. */
    private void topUp(int money) throws Exception {
        // Posts a recharge with for_use=1 and takes log_id from the reply. PaymentNotice.paid then
        // adds the credited amount to the balance. The assert fails if the log id is unknown or
        // was already paid.
        assertTrue(PaymentNotice.paid(standIns.backend, new JSONObject(post("http://app-server.example/userApi/user/recharge",
                "paytype=1&for_use=1&money=" + money + "&session_id=" + UserSession.getInstance().getToken())).getString("log_id")));
    }

    @Test
    public void walletShowsTheBalanceAfterAPaidTopUp() throws InterruptedException {
        WalletIndexActivity wallet = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
        await(() -> wallet.binding.money.length() > 0);
        // A newly logged-in user's balance reads 100.00.
        assertEquals("100.00", wallet.binding.money.getText().toString());

        WalletCharge charge = Robolectric.buildActivity(WalletCharge.class).setup().get();
        RecyclerView tiles = charge.findViewById(R.id.recylerview);
        await(() -> tiles.getAdapter() != null && tiles.getChildCount() > 1);
        // findContainingItemView climbs from the "100元" text to its tile's row view, and clicking
        // that row chooses the tile.
        tiles.findContainingItemView(withText(tiles, "100元")).performClick();
        // GlobalState is cleared so the wait below only ends on the value this charge writes. That
        // value is then used as the log id to mark paid.
        GlobalState.setText(null);
        charge.findViewById(R.id.charge).performClick();
        await(() -> GlobalState.getText() != null);
        assertTrue(PaymentNotice.paid(standIns.backend, GlobalState.getText()));

        WalletIndexActivity after = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
        await(() -> after.binding.money.length() > 0 && after.binding.depositCarMoney.length() > 0);
        // The 100元 tile credits 110, as the first charge record shows. So 100 + 110 gives 210.00,
        // and no deposit has been paid.
        assertEquals("210.00", after.binding.money.getText().toString());
        assertEquals("0.00", after.binding.depositCarMoney.getText().toString());

        ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        await(() -> records.adapter.getItemCount() > 0);
        assertEquals(110.0, records.adapter.getData().get(0).getMoney(), 0.001);
    }

    @Test
    public void theTileShownChosenIsToppedUpWithoutATap() throws Exception {
        WalletCharge charge = Robolectric.buildActivity(WalletCharge.class).setup().get();
        RecyclerView tiles = charge.findViewById(R.id.recylerview);
        // No tile is tapped, so the charge uses whichever tile the screen has already chosen.
        await(() -> tiles.getAdapter() != null && tiles.getChildCount() > 1);
        GlobalState.setText(null);
        charge.findViewById(R.id.charge).performClick();
        await(() -> GlobalState.getText() != null);
        assertTrue(PaymentNotice.paid(standIns.backend, GlobalState.getText()));
        // The first tile, 50元, credits 50.
        assertEquals(150.0, new JSONObject(post("http://app-server.example/userApi/user/get-wallet-money",
                "session_id=" + UserSession.getInstance().getToken())).getDouble("money"), 0.001);
    }

    /**
     * Returns the row count of the CouponFragment whose "status" argument matches and whose
     * binding exists. Returns -1 while no such fragment has a view, which keeps an await on "> 0"
     * waiting.
     */
    private static int rowsOfTab(CouponManageActivity activity, int status) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CouponFragment && fragment.getArguments().getInt("status") == status
                    && ((CouponFragment) fragment).binding != null) {
                return ((CouponFragment) fragment).binding.recycler.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void couponManageListsCouponsByTab() throws InterruptedException {
        CouponManageActivity activity = Robolectric.buildActivity(CouponManageActivity.class).setup().get();
        assertEquals("未使用", activity.binding.tabLayout.getTabAt(1).getText().toString());
        // Statuses 0 and 1 both load without selecting any tab. Status 3 is only counted after its
        // tab is selected.
        await(() -> rowsOfTab(activity, 0) > 0 && rowsOfTab(activity, 1) > 0);
        assertEquals(4, rowsOfTab(activity, 0));
        assertEquals(2, rowsOfTab(activity, 1));

        activity.binding.tabLayout.getTabAt(3).select();
        await(() -> rowsOfTab(activity, 3) > 0);
        assertEquals(1, rowsOfTab(activity, 3));
    }

    @Test
    public void choosingACouponReturnsItToTheCaller() throws InterruptedException {
        // With money 100.0 the chooser lists exactly one coupon, worth "5".
        Intent intent = new Intent().putExtra("money", 100.0);
        SelectCouponActivity activity = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        await(() -> activity.binding.recycler.getChildCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
        int couponId = activity.adapter.getData().get(0).getId();

        // Clicking the row finishes the screen at once with result code 888, and the coupon's id
        // and value are put in the result Intent.
        activity.binding.recycler.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(888, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(couponId, result.getIntExtra("coupon_id", 0));
        assertEquals("5", result.getStringExtra("coupon_value"));
    }

    @Test
    public void aPaidLeaseDepositIsRefundedFromTheWallet() throws Exception {
        // Tops up 3000 before the deposit is paid through the lease endpoint with pay_type=3. The
        // wallet screen then shows 3000.00 as the deposit.
        topUp(3000);
        post("http://api.rental.example/user/lease/payDeposit",
                "pay_type=3&pro_no=L0001&session_id=" + UserSession.getInstance().getToken());
        WalletIndexActivity wallet = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
        await(() -> wallet.binding.depositCarMoney.length() > 0);
        assertEquals("3000.00", wallet.binding.depositCarMoney.getText().toString());

        // The "押金" text opens CashPledgeListActivity, and the list's first row shows the deposit
        // as "已支付".
        withText(wallet.getWindow().getDecorView(), "押金").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CashPledgeListActivity.class.getName(), next.getComponent().getClassName());
        CashPledgeListActivity list = Robolectric.buildActivity(CashPledgeListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() > 0);
        assertEquals("已支付", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // The row starts RefundDepositActivity for a result, so the Intent is read from the list's
        // pending for-result starts.
        Intent refundIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        RefundDepositActivity refund = Robolectric.buildActivity(RefundDepositActivity.class, refundIntent).setup().get();
        refund.findViewById(R.id.bt_confirm).performClick();
        await(refund::isFinishing);
        // Confirming the refund finishes the screen with result code 10102.
        assertEquals(10102, shadowOf(refund).getResultCode());

        // The result is handed to the list by hand because the two activities were built
        // separately. On that result the list reloads and shows the row as "退还中", and the wallet's
        // deposit drops to 0.00.
        shadowOf(list).receiveResult(refundIntent, 10102, null);
        await(() -> "退还中".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText()));
        assertEquals("退还中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        WalletIndexActivity after = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
        await(() -> after.binding.depositCarMoney.length() > 0);
        assertEquals("0.00", after.binding.depositCarMoney.getText().toString());
    }

    @Test
    public void theOldWalletShowsBalanceAndDepositsAndOpensThePaidTopUps() throws Exception {
        topUp(3000);
        post("http://api.rental.example/user/lease/payDeposit",
                "pay_type=3&pro_no=L0001&session_id=" + UserSession.getInstance().getToken());
        // The balance ends at 210.00, the same as with the 100 top-up alone. So the deposit took
        // what the 3000 top-up added: 100 + 3000 − 3000 + 110 = 210, with 3000.00 held as the
        // deposit.
        topUp(100);

        MyWallet wallet = Robolectric.buildActivity(MyWallet.class).setup().get();
        TextView money = wallet.findViewById(R.id.money);
        TextView deposits = wallet.findViewById(R.id.tv_ya_money);
        await(() -> money.length() > 0 && deposits.length() > 0);
        assertEquals("210.00", money.getText().toString());
        assertEquals("3000.00", deposits.getText().toString());

        wallet.findViewById(R.id.tv_recharge_record).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeRecordListActivity.class.getName(), next.getComponent().getClassName());
        RechargeRecordListActivity records = Robolectric.buildActivity(RechargeRecordListActivity.class, next).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv);
        await(() -> rows.getChildCount() > 0);
        // Both top-ups are listed. The first row is the 100 top-up credited 110, shown as
        // "+110.0".
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("支付宝充值", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("+110.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void theOldCouponListShowsTheUnusedCoupons() throws InterruptedException {
        MyCoupon coupons = Robolectric.buildActivity(MyCoupon.class).setup().get();
        ListView list = coupons.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // The ListView is not laid out. Instead its row is built straight from the adapter's
        // getView for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("5", ((TextView) row.findViewById(R.id.money)).getText().toString());
        assertEquals("2099-12-31 23:59:59到期", ((TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void theLayoutOnlyScreensStart() {
        // These screens are only checked to start: after setup, each one's content view holds at
        // least one child.
        assertTrue(((ViewGroup) Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildCount() > 0);
        assertTrue(((ViewGroup) Robolectric.buildActivity(MyWalletActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildCount() > 0);
        assertTrue(((ViewGroup) Robolectric.buildActivity(OrderBatteryChargeActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
