/*
 * Shared steps for the e-bike shop tests: they send GET requests straight to the StandIns backend,
 * log a phone in, search view trees by text, poll for the next activity start, and drive the path
 * from the bike list through the goods detail and its buy sheet to the order form. await both
 * sleeps in real time and advances Robolectric's main looper, so work off the main thread and
 * callbacks posted to it can both progress.
 */
package com.drarotra.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
 * Steps of the e-bike shop that its tests share: logging a phone in at the stand-in backend and
 * going from the bike list through the detail's buy sheet to the order form.
 */
final class MerchantSteps {

    private MerchantSteps() {
    }

    /**
     * Up to 200 rounds of a 25 ms real sleep plus 20 ms of looper time, about 5 s of wall time. It
     * returns without failing when time runs out, so callers assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String get(String path) throws IOException {
        // Sends a plain GET to the backend's host and reads the whole body as UTF-8 text.
        try (InputStream in = new URL("http://app.service.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String enc(String value) throws IOException {
        // Encodes a form value in UTF-8 so that Chinese text and spaces can go in a query string,
        // where a space becomes a plus.
        return URLEncoder.encode(value, "UTF-8");
    }

    /** Logs a phone in at the backend by its SMS code and keeps the session as the app does. */
    static String logIn(StandIns standIns, String phone) throws IOException {
        get("/userApi/user/get-phone-code?mobile=" + phone);
        // The code is the last one the backend recorded for this phone, produced by the request
        // just before.
        String answer = get("/userApi/user/login?mobile=" + phone + "&code=" + standIns.backend.lastCode(phone));
        String token = JsonParser.parseString(answer).getAsJsonObject().get("session_id").getAsString();
        // Storing the token in UserSession makes the app's own screens run as this user.
        UserSession.getInstance().setToken(token);
        return token;
    }

    static View withText(View view, String text) {
        // Searches depth-first, so the first TextView in child order whose text matches exactly
        // wins, and null means no match.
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

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Intent nextStarted(Application app) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and null comes back if none arrives before await gives up.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** From the bike list to the order form: the intent that the buy sheet starts. */
    static Intent buyFirstBike(Application app) throws InterruptedException {
        MerchantIndexActivity index = Robolectric.buildActivity(MerchantIndexActivity.class).setup().get();
        // fragments, the first fragment's binding and its adapter rows all load later, so each is
        // checked before the next is dereferenced.
        await(() -> index.fragments != null && ((MerchantFragment) index.fragments.get(0)).binding != null
                && ((MerchantFragment) index.fragments.get(0)).binding.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(3, index.binding.viewPager.getAdapter().getCount());
        assertEquals("全部", index.binding.viewPager.getAdapter().getPageTitle(0));
        MerchantFragment all = (MerchantFragment) index.fragments.get(0);
        BaseQuickAdapter<?, ?> bikes = (BaseQuickAdapter<?, ?>) all.binding.recyclerView.getAdapter();
        assertEquals(10, bikes.getItemCount());
        // Keeps the first bike's id to check that the detail screen is asked for that bike.
        int firstId = ((BicycleResponse.ListBean) bikes.getItem(0)).getId();
        all.onItemClick(bikes, null, 0);
        Intent toDetail = nextStarted(app);
        assertEquals(GoodsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(firstId, toDetail.getIntExtra("proId", 0));

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, toDetail).setup().get();
        // detail stays null until the goods detail has loaded.
        await(() -> detail.detail != null);
        assertFalse(detail.binding.priceText.getText().toString().isEmpty());
        withText(decor(detail), "立即购买").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View buy = decor(detail).findViewById(R.id.buy);
        assertNotNull("the buy sheet shows", buy);
        // up raises the quantity, which the reopened sheet must show as 2.
        decor(detail).findViewById(R.id.up).performClick();
        // closed and opened again, the sheet shows the quantity that is ordered
        decor(detail).findViewById(R.id.close).performClick();
        // A full second of looper time lets the closing sheet finish before it is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withText(decor(detail), "立即购买").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) decor(detail).findViewById(R.id.number)).getText().toString());
        decor(detail).findViewById(R.id.buy).performClick();
        Intent toSubmit = nextStarted(app);
        assertEquals(SubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
        // The chosen quantity and the delivery type reach the order form as extras.
        assertEquals(2, toSubmit.getIntExtra("number", 0));
        assertEquals("物流配送", toSubmit.getStringExtra("distribution"));
        return toSubmit;
    }
}
