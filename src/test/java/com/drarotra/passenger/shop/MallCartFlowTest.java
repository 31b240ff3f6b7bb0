/*
 * Drives the mall screens through one purchase against the backend from StandIns.start(). The
 * backend is set up over plain HTTP: a phone login and a default address. The screens are then
 * built one at a time with Robolectric, and each screen's outgoing Intent is fed to the next. The
 * backend's order and cart lists are checked through the request helper from Session. Screens are
 * loaded by class name through screen(). The helper await polls with the main looper advanced, and
 * layOut forces list rows into existence before they are inspected.
 */
package com.drarotra.passenger.shop;

import static com.drarotra.passenger.actvitys.Session.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.standin.StandIns;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.util.function.BooleanSupplier;

/**
 * The product mall against the stand-in backend: a product added to the cart from its detail
 * screen, the cart shows it, check out, the order confirmed with the default address is listed
 * under the mall orders' "to pay" tab, and is cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCartFlowTest {

    private static final String DETAIL = "com.drarotra.passenger.actvitys.CarDetailActivity";
    private static final String SHOP_CART = "com.drarotra.passenger.shop.ShopCartActivity";
    private static final String CONFIRM = "com.drarotra.passenger.actvitys.ConfirmOrderActivity";
    private static final String ORDER_LIST = "com.drarotra.passenger.actvitys.OrderListActivity";
    private static final String TO_PAY_TAB = "com.drarotra.passenger.fragments.orderlist.PaymentFragment";

    /**
     * The mall's screens are named, not imported: they join the build only together with the
     * screens they open (the glasses try-on, the taxi home, logistics, evaluation, refund, after
     * sale), and until then this flow is skipped rather than left uncompiled.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(String name) {
        // Screen names are resolved at run time, so a screen absent from the build fails here with
        // its name rather than with a class-loading error.
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " not in the build", e);
        }
    }

    @Test
    public void aProductFromTheCartConfirmedWithTheDefaultAddressIsToPayUntilCancelled() throws Exception {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // Logs the phone in and keeps the session. The next call uses that session id to add an
        // address with is_default=1. The confirm screen later has to pick up that address, checked
        // by its addressee name.
        String token = logIn(standIns, "13900000151");
        get("http://app.service.example/user/address/add?session_id=" + token + "&addressee=" + enc("李四")
                + "&phone=13900000151&address=" + enc("文三路 8 号") + "&region=" + enc("浙江省杭州市西湖区") + "&is_default=1");

        // the product detail: pick the first colour, two of it, add to cart, open the cart
        Intent toDetail = new Intent().setClassName(app, DETAIL);
        // Passes the same product number "M1001-1" both as an extra and inside the CarStoreMode.
        // The sheet's price of 109800.00 comes from the CarStoreMode's third argument.
        toDetail.putExtra("car_id", 1);
        toDetail.putExtra("pro_no", "M1001-1");
        toDetail.putExtra("car_detail", new CarStoreMode("", "雅途 E1 纯电轿车", "109800.00", 1, "M1001-1", "119800.00"));
        Activity detail = Robolectric.buildActivity(screen(DETAIL), toDetail).setup().get();
        ViewPager tabs = detail.findViewById(R.id.view_pager);
        // The buy button is only pressed once the detail screen has filled its pager adapter.
        await(() -> tabs.getAdapter() != null);
        detail.findViewById(R.id.btn_buy).performClick();
        // The buy button opens a popup window. Robolectric's application shadow records it as the
        // latest popup, and the quantity and cart controls are read from there.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("¥ 109800.00", ((TextView) sheet.findViewById(R.id.price)).getText().toString());
        // One press of increase moves the quantity from 1 to 2. That 2 carries through to the cart
        // row and the totals.
        sheet.findViewById(R.id.iv_increase).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_num)).getText().toString());
        sheet.findViewById(R.id.add_car_shop_cart).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The cart control starts the cart screen. The recorded Intent is taken from the shadow
        // and used to build that screen.
        sheet.findViewById(R.id.cart).performClick();
        Intent toCart = shadowOf(app).getNextStartedActivity();
        assertEquals(SHOP_CART, toCart.getComponent().getClassName());

        Activity cart = Robolectric.buildActivity(screen(SHOP_CART), toCart).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rlv_shopcart);
        // Waits until the cart list has loaded exactly the one entry just added.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The RecyclerView creates no row views until it is measured and laid out, so
        // getChildAt(0) would be null without this step.
        layOut(rows);
        View row = rows.getChildAt(0);
        assertEquals("雅途 E1 纯电轿车", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("珍珠白", ((TextView) row.findViewById(R.id.color)).getText().toString());
        assertEquals("x2", ((TextView) row.findViewById(R.id.num)).getText().toString());
        // its edit sheet starts from the entry's own quantity
        row.findViewById(R.id.iv_fix).performClick();
        // The entry's edit button opens a new popup. Waiting until the latest popup differs from
        // the buy sheet guarantees that edit is the new one.
        await(() -> shadowOf(app).getLatestPopupWindow().getContentView() != sheet);
        View edit = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("2", ((TextView) edit.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("雅途汽车旗舰店", ((TextView) row.findViewById(R.id.store_name)).getText().toString());

        // every entry starts selected
        assertEquals("共1件商品", ((TextView) cart.findViewById(R.id.tv_shopcart_totalnum)).getText().toString());
        // Two units at 109800.00 give 219600.00. The total shows two decimals, while the confirm
        // screen later shows "219600.0" for the same sum.
        assertEquals("总价：¥ 219600.00", ((TextView) cart.findViewById(R.id.tv_shopcart_totalprice)).getText().toString());
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        Intent toConfirm = shadowOf(app).getNextStartedActivity();
        assertNotNull(toConfirm);
        assertEquals(CONFIRM, toConfirm.getComponent().getClassName());

        // The confirm screen is built from the Intent the submit button started. It must load the
        // default address added over HTTP, so the test waits for the addressee name first.
        Activity confirm = Robolectric.buildActivity(screen(CONFIRM), toConfirm).setup().get();
        TextView name = confirm.findViewById(R.id.tv_name);
        await(() -> "李四".contentEquals(name.getText()));
        assertEquals("¥ 219600.0", ((TextView) confirm.findViewById(R.id.tv_all_sum)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_address_info).getVisibility());
        confirm.findViewById(R.id.btn_confirm).performClick();

        // Order list status "0" is polled until the confirmed order appears in it.
        await(() -> orders("0").length() == 1);
        JSONObject created = orders("0").getJSONObject(0);
        assertEquals("李四", created.getString("addressee"));
        // Confirming the order leaves the shop cart list empty at the backend.
        assertEquals(0, request("mall-product/get-shop-cart-list").getJSONArray("list").length());

        // the mall orders' "to pay" tab lists it; cancel it there
        Activity orderList = Robolectric.buildActivity(screen(ORDER_LIST)).setup().get();
        ViewPager pager = orderList.findViewById(R.id.view_pager);
        // Page 1 is the tab whose fragment class is TO_PAY_TAB.
        pager.setCurrentItem(1);
        // A one-element array lets the lambda below hand the found fragment back out.
        Fragment[] tab = new Fragment[1];
        await(() -> {
            // Only a fragment of the to-pay class whose view has been created is taken. A fragment
            // without a view has no list to inspect yet.
            for (Fragment f : ((FragmentActivity) orderList).getSupportFragmentManager().getFragments()) {
                if (f.getClass().getName().equals(TO_PAY_TAB) && f.getView() != null) {
                    tab[0] = f;
                }
            }
            return tab[0] != null;
        });
        await(() -> ((RecyclerView) tab[0].getView().findViewById(R.id.listview)).getAdapter() != null);
        // seen again after the last tab, it still lists the order
        layOut(pager);
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(1, false);
        RecyclerView toPay = tab[0].getView().findViewById(R.id.listview);
        await(() -> toPay.getAdapter() != null && toPay.getAdapter().getItemCount() == 1);
        layOut(toPay);
        View order = toPay.getChildAt(0);
        assertEquals("待付款", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("219600.0", ((TextView) order.findViewById(R.id.tv_all_sum)).getText().toString());
        // The cancel button looked up is the one inside rl_bottom1.
        order.findViewById(R.id.rl_bottom1).findViewById(R.id.btn_cancel).performClick();
        // Cancel opens a confirmation popup, and btn_ok on it sends the cancel.
        View ask = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定取消此订单？", ((TextView) ask.findViewById(R.id.tv_del)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        // Waits for the cancel toast and for the list to empty.
        await(() -> "已取消订单".equals(ShadowToast.getTextOfLatestToast()) && toPay.getAdapter().getItemCount() == 0);
        assertEquals(0, toPay.getAdapter().getItemCount());
        // After cancelling, the order has left status "0" and is listed under status "4" with
        // order_status 5.
        assertEquals(0, orders("0").length());
        assertEquals(5, orders("4").getJSONObject(0).getInt("order_status"));
    }

    /**
     * Any exception from the request or from reading "list" gives an empty array. An await polling
     * for a count then keeps waiting instead of throwing.
     */
    private static JSONArray orders(String status) {
        try {
            return request("mall-order/get-mall-order-list", "page", 1, "order_list_status", status).getJSONArray("list");
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static void layOut(View list) {
        // Runs all pending main-looper work first, so adapters set by posted tasks are in place
        // before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // Measures and lays out the view at an exact 1080 by 1920, so a RecyclerView or pager
        // creates its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 300 times. Each try sleeps 50 ms for background work and then advances the
        // main looper clock by 20 ms, so delayed posts also run. On timeout it returns silently,
        // leaving the caller's asserts to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Fetches the URL and returns the whole response body as UTF-8.
     */
    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Encodes the value as UTF-8, so the Chinese address fields travel percent-encoded.
     */
    private static String enc(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Asks for a code for the phone and reads the code the backend issued from
     * standIns.backend.lastCode. It then logs in with that code. The session_id from the reply
     * goes into UserSession so the app's own requests carry it, and it is returned for direct
     * calls.
     */
    private static String logIn(StandIns standIns, String phone) throws IOException {
        get("http://app-server.example/userApi/user/get-phone-code?mobile=" + phone);
        String answer = get("http://app-server.example/userApi/user/login?mobile=" + phone + "&code=" + standIns.backend.lastCode(phone));
        String token = JsonParser.parseString(answer).getAsJsonObject().get("session_id").getAsString();
        UserSession.getInstance().setToken(token);
        return token;
    }
}
