/*
 * Covers the merchant order form for a user who has no address to choose. After logging in, the
 * test takes the intent that buying the first bike produces and builds the submit screen from it.
 * It waits until the empty-address row shows and the address row is gone. It then submits and
 * expects the address toast and no started activity.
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
 * The order form without a delivery address: the empty-address row shows and the backend refuses
 * the order, so no payment starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderEmptyAddressTest {

    @Test
    public void withoutAnAddressTheFormShowsTheEmptyAddressAndTheOrderIsRefused() throws Exception {
        // Started before logging in, because logIn is handed the returned instance.
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        logIn(standIns, "13900000102");

        // The form is built from this intent directly rather than launched, so its extras reach
        // SubmitOrderActivity unchanged.
        Intent toSubmit = buyFirstBike(app);
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, toSubmit).setup().get();
        // Both rows are awaited together rather than read at once, since setup alone need not have
        // settled which one shows.
        await(() -> submit.binding.emptyAddressLayout.getVisibility() == View.VISIBLE
                && submit.binding.addressLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, submit.binding.emptyAddressLayout.getVisibility());
        // No address exists to pick, so the form's address id stays at 0.
        assertEquals(0, submit.addressId);

        // The button is found by its label, so a changed label text makes this lookup fail before
        // any click.
        withText(decor(submit), "提交订单").performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // A null result means the refusal ended the flow before any further screen, such as
        // payment, was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
