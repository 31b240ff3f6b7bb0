/*
 * Walks mall orders through OrderListActivity's tabs: an order is created by a cart checkout, paid
 * from the balance after a top-up, and then, tab by tab, followed through shipping, logistics,
 * receipt, refund with its after-sale screens, review and deletion. A second test leaves one
 * payment sheet and pays another order, and two more check store detail and keyword search. The
 * helpers share one pattern: click, idle the main looper, read the next started intent, build that
 * activity from it, then await its data. The tabs are rebuilt for each check, so every list
 * reflects the latest server state. Toasts and wallet and order-list requests confirm each step.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static com.drarotra.passenger.actvitys.Session.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.drarotra.standin.PaymentNotice;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Product mall, part B: a mall order's life (paid from the balance, shipped by the seller, its
 * logistics, received, refunded with its after-sale entry, reviewed, deleted), store detail and
 * product search.
 */
@RunWith(RobolectricTestRunner.class)
public class MallServiceTest {

    /** Runs what the test left queued, so that ButterKnife takes clicks again in the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the mall orders afresh on a tab and waits for that many orders there. */
    private static RecyclerView ordersTab(int tab, int count) throws InterruptedException {
        // A new activity is built on each call, so the tab always loads the current orders and
        // never a list cached by an earlier instance.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        orders.viewPager.setCurrentItem(tab, false);
        // Laying out the whole window creates the pager's page views, so the chosen fragment has a
        // view to search.
        layOut(orders.getWindow().getDecorView());
        Fragment fragment = orders.fragments.get(tab);
        // A one-slot array lets the lambda hand back the RecyclerView it finds, since a lambda
        // cannot assign a local variable. The && order makes sure getView() is non-null before it
        // is searched, and that the adapter exists before it is counted.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> fragment.getView() != null && (list[0] = fragment.getView().findViewById(R.id.listview)).getAdapter() != null
                && list[0].getAdapter().getItemCount() == count);
        // RecyclerView creates row views only during layout, so getChildAt() on the result would
        // return null without this step.
        layOut(list[0]);
        return list[0];
    }

    private static TextView orderButton(RecyclerView orders, int id) {
        layOut(orders);
        // This always reads the first row. The same ids stand for different actions by tab: on the
        // to-receive tab btn_cancel opens logistics and btn_pay confirms receipt, on the to-review
        // tab btn_pay opens the review, and on the all tab it deletes.
        return orders.getChildAt(0).findViewById(R.id.rl_bottom1).findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        // Activity starts posted to the main looper are recorded only once it runs, so idling
        // first keeps the read from returning null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Chooses the balance in the payment sheet and pays. */
    private static void payFromBalance() {
        // The payment sheet must be the most recently shown popup, or these views are looked up in
        // the wrong window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.radio_balance).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
    }

    /** Logs the phone in, with 李四's address as its default. */
    private static StandIns logInWithAnAddress(String phone) throws Exception {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, phone);
        request("http://app.service.example/user/address/add", "addressee", "李四", "phone", phone,
                "address", "文三路 8 号", "region", "浙江省杭州市西湖区", "is_default", 1);
        return standIns;
    }

    /** Checks out the cart's one entry for 李四's address, which leaves one more order to pay. */
    private static void checkOutTheCart() throws InterruptedException {
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rlv_shopcart);
        // This precondition is exactly one cart entry. Both tests add one product right before
        // each checkout, so each order holds that one line.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted()).setup().get();
        // The name appears once the default address has loaded, and confirming before then would
        // place the order without it.
        await(() -> "李四".contentEquals(confirm.tv_name.getText()));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // A non-empty orderNos shows that the order was created, and it is left unpaid.
        await(() -> !confirm.orderNos.isEmpty());
    }

    @Test
    public void anOrderPaidFromTheBalanceShipsAndIsReceivedRefundedReviewedAndDeleted() throws Exception {
        StandIns standIns = logInWithAnAddress("13900000252");
        request("mall-product/add-shop-cart", "pro_no", "G2003", "num", 1);

        // checked out from the cart; the opening balance is short of the glasses
        checkOutTheCart();
        payFromBalance();
        // With the balance short, payment is refused with a toast and the order stays on the
        // to-pay tab, where it is found after the top-up.
        await(() -> ShadowToast.showedToast("余额不足"));
        assertTrue(ShadowToast.showedToast("余额不足"));

        // topped up (the payment platform's notice), it is paid from the to-pay tab and waits to ship
        String logId = request("user/recharge", "paytype", 1, "money", 1000, "for_use", 1).getString("log_id");
        // This simulates the payment platform's notice for the recharge's log_id, which credits
        // the 1000 to the wallet.
        assertTrue(PaymentNotice.paid(standIns.backend, logId));
        orderButton(ordersTab(1, 1), R.id.btn_pay).performClick();
        payFromBalance();
        await(() -> ShadowToast.showedToast("余额支付成功"));
        // After the 1000 top-up and one payment, 901.00 remains. The second test reaches the same
        // figure, which shows it charged only one order.
        assertEquals("901.00", request("user/get-wallet-money").getString("money"));
        assertEquals("待发货", text(ordersTab(2, 1).getChildAt(0), R.id.tv_status));

        // the seller ships it a moment later: its logistics, then received
        await(() -> {
            try {
                return request("mall-order/get-mall-order-list", "order_list_status", 2).getJSONArray("list").length() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        RecyclerView toReceive = ordersTab(3, 1);
        assertEquals("待收货", text(toReceive.getChildAt(0), R.id.tv_status));
        orderButton(toReceive, R.id.btn_cancel).performClick();
        LogisticsActivty logistics = Robolectric.buildActivity(LogisticsActivty.class, nextStarted()).setup().get();
        // This waits for the two tracking entries. The first child is the entry whose station text
        // is compared below.
        await(() -> logistics.listview.getAdapter() != null && logistics.listview.getAdapter().getItemCount() == 2);
        assertEquals("示例眼镜店", logistics.store_name.getText().toString());
        assertEquals("偏光太阳眼镜", logistics.pro_title.getText().toString());
        layOut(logistics.listview);
        assertEquals("快件已从宁波市海曙区示例街 8 号发出，发往浙江省杭州市西湖区",
                text(logistics.listview.getChildAt(0), R.id.accept_station_tv));
        orderButton(toReceive, R.id.btn_pay).performClick();
        await(() -> ShadowToast.showedToast("已收货"));

        // a refund of more than the line's total is refused; one within it is the line's state and in after-sale
        RecyclerView toReview = ordersTab(4, 1);
        View goods = ((RecyclerView) toReview.getChildAt(0).findViewById(R.id.rv_goods)).getChildAt(0);
        assertEquals("退款", text(goods, R.id.btn_pay));
        goods.findViewById(R.id.btn_pay).performClick();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, nextStarted()).setup().get();
        // The maximum is the line's total, 299.0. The 300 tried below is refused by the server,
        // and 199 is accepted.
        assertEquals("最多299.0元", refund.tv_max.getText().toString());
        refund.findViewById(R.id.btn_refund).performClick();
        // An empty form is rejected on the screen with a prompt toast, before any request.
        assertEquals("输入文字或者选择图片", ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.reson)).setText("镜片有划痕");
        ((TextView) refund.findViewById(R.id.prince)).setText("300");
        // Each idle between clicks lets ButterKnife accept the next click on the same button, per
        // the @After comment.
        shadowOf(Looper.getMainLooper()).idle();
        refund.findViewById(R.id.btn_refund).performClick();
        await(() -> ShadowToast.showedToast("申请失败"));
        ((TextView) refund.findViewById(R.id.prince)).setText("199");
        shadowOf(Looper.getMainLooper()).idle();
        refund.findViewById(R.id.btn_refund).performClick();
        // The screen finishes only on success, so this await also proves that 199 was accepted.
        await(refund::isFinishing);
        assertTrue(ShadowToast.showedToast("申请成功"));
        toReview = ordersTab(4, 1);
        assertEquals("退款申请中", text(toReview.getChildAt(0), R.id.tv_status));

        // The after-sale entry is reached from the orders screen's header button, found through
        // the root view because it is outside the list.
        toReview.getRootView().findViewById(R.id.page_skip_button).performClick();
        AfterSaleListActivity afterSale = Robolectric.buildActivity(AfterSaleListActivity.class, nextStarted()).setup().get();
        await(() -> afterSale.listview.getAdapter() != null && afterSale.listview.getAdapter().getItemCount() == 1);
        layOut(afterSale.listview);
        afterSale.listview.getChildAt(0).findViewById(R.id.btn_look).performClick();
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, nextStarted()).setup().get();
        // The store's phone loads last, so its presence means the whole detail has loaded.
        await(() -> detail.tel.getText().length() > 0);
        assertEquals("示例眼镜店", detail.store_name.getText().toString());
        assertEquals("偏光太阳眼镜", detail.tv_title.getText().toString());
        assertEquals("¥ 199.0", detail.refund_sum.getText().toString());
        assertEquals("镜片有划痕", detail.refund_reason.getText().toString());
        assertEquals("退款申请中", detail.refund_status.getText().toString());
        detail.findViewById(R.id.rl_phone).performClick();
        // Tapping the phone row starts an intent whose data is the tel: URI of the store's number.
        assertEquals("tel:0574-88880002", nextStarted().getDataString());

        // reviewed, the order is done and may be deleted
        orderButton(toReview, R.id.btn_pay).performClick();
        MallEvaluateActivity evaluate = Robolectric.buildActivity(MallEvaluateActivity.class, nextStarted()).setup().get();
        // One evaluation entry is expected for the order's single product line.
        await(() -> evaluate.evaluateModes.size() == 1);
        evaluate.evaluateModes.get(0).setMessage("戴着很舒服");
        evaluate.findViewById(R.id.page_skip_button).performClick();
        await(() -> ShadowToast.showedToast("评价成功"));
        RecyclerView all = ordersTab(0, 1);
        assertEquals("删除订单", orderButton(all, R.id.btn_pay).getText().toString());
        orderButton(all, R.id.btn_pay).performClick();
        // Deletion asks for confirmation in a popup, and its OK button sends the request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok).performClick();
        await(() -> ShadowToast.showedToast("已删除订单"));
        // Status 4 is the list the reviewed order sat on, so zero orders there confirms it is gone
        // on the server.
        assertEquals(0, request("mall-order/get-mall-order-list", "order_list_status", 4).getJSONArray("list").length());
    }

    @Test
    public void anOrderWhosePaymentWasLeftStaysToPayWhenTheNextIsPaid() throws Exception {
        StandIns standIns = logInWithAnAddress("13900000253");
        // Each pass adds one product and checks it out, which keeps the cart at the one entry
        // checkOutTheCart expects and leaves two unpaid orders.
        for (int i = 0; i < 2; i++) {
            request("mall-product/add-shop-cart", "pro_no", "G2003", "num", 1);
            checkOutTheCart();
        }
        String logId = request("user/recharge", "paytype", 1, "money", 1000, "for_use", 1).getString("log_id");
        assertTrue(PaymentNotice.paid(standIns.backend, logId));

        // on the all-orders tab the first order's payment sheet is left, the second is paid
        RecyclerView all = ordersTab(0, 2);
        orderButton(all, R.id.btn_pay).performClick();
        // The first order's sheet is closed without paying, and the second row's button opens a
        // new sheet for the other order.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        all.getChildAt(1).findViewById(R.id.rl_bottom1).findViewById(R.id.btn_pay).performClick();
        payFromBalance();
        await(() -> ShadowToast.showedToast("余额支付成功"));
        assertEquals("901.00", request("user/get-wallet-money").getString("money"));
        // Only one order was charged, since 901.00 matches a single payment, and the left one
        // stays on the to-pay tab.
        assertEquals(1, ordersTab(1, 1).getAdapter().getItemCount());
    }

    @Test
    public void storeDetailShowsItsGoods() throws InterruptedException {
        StandIns.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("store_id", "4");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.store_name);
        await(() -> name.getText().length() > 0);
        assertEquals("雅迪宁波专卖店", name.getText().toString());

        // The first page fragment's view exists right after setup(), so the goods list can be
        // fetched before it is awaited.
        RecyclerView goods = store.fragments.get(0).getView().findViewById(R.id.listview);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertEquals(2, goods.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsProductsOfEveryShopByKeyword() throws InterruptedException {
        StandIns.start();
        CarSeacherActivity search = Robolectric.buildActivity(CarSeacherActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.listview);

        // the e-car shop's and the e-bike shop's
        ((TextView) search.findViewById(R.id.seacher)).setText("雅迪");
        search.findViewById(R.id.btn_search).performClick();
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // The keyword matches 3 products across the e-car shop and the e-bike shop.
        assertEquals(3, results.getAdapter().getItemCount());

        ((TextView) search.findViewById(R.id.seacher)).setText("飞机");
        search.findViewById(R.id.btn_search).performClick();
        await(() -> ShadowToast.showedToast("未搜索到相关信息"));
        // A search with no match clears the earlier 3 results as well as showing the toast.
        assertEquals(0, results.getAdapter().getItemCount());
    }

    private static void layOut(View view) {
        // Pending main-looper work runs first, so views added by it are part of the layout.
        // Measuring and laying out at an exact 1080 by 1920 then lets a RecyclerView or pager
        // create its child views.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
