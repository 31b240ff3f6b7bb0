/*
 * Logs in by calling UserRepository directly, then saves an address through AddAddressActivity and
 * opens HarvestAddressActivity to check that the address is listed and returned as the result when
 * tapped. The login is two chained requests: sendCode makes the backend hold a code, lastCode
 * reads it back for login, and the session id from the reply goes into UserSession. Each await
 * keeps a step from running before the previous request's data has arrived.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;
import com.drarotra.user.repository.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


/**
 * An address saved in the form is listed, and tapping it in picker mode hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class HarvestAddressActivityTest {


    @Test
    public void aSavedAddressIsListedAndPickedBack() throws InterruptedException {
        StandIns standIns = StandIns.start();
        String phone = "13900000003";
        UserRepository users = new UserRepository();
        // The empty observer only keeps the LiveData observed; the code is read from the backend
        // rather than from this result.
        users.sendCode(phone).observeForever(r -> { });
        await(() -> standIns.backend.lastCode(phone) != null);
        users.login(phone, standIns.backend.lastCode(phone)).observeForever(r -> {
            if (r.data != null) {
                UserSession.getInstance().setToken(r.data.getSession_id());
            }
        });
        await(() -> UserSession.getInstance().getToken() != null);

        Intent add = new Intent().putExtra("title", "新增收货地址");
        // The form's fields are filled through the activity's own view fields instead of by
        // typing.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        form.name.setText("张三");
        form.phone.setText("13900000004");
        form.address.setText("中山路1号");
        form.t_region.setText("浙江省宁波市海曙区");
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting saves the address and closes the form, so isFinishing turning true marks the
        // save as done.
        await(form::isFinishing);

        ActivityController<HarvestAddressActivity> picker = Robolectric.buildActivity(HarvestAddressActivity.class).setup();
        RecyclerView list = picker.get().findViewById(R.id.rv_address);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Lays the list out at a fixed size so the RecyclerView creates the row read below.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping cl_item on this screen sets RESULT_OK and puts the address's region and phone
        // into the result intent.
        list.getChildAt(0).findViewById(R.id.cl_item).performClick();
        ShadowActivity shadow = shadowOf(picker.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("浙江省宁波市海曙区", shadow.getResultIntent().getStringExtra("region"));
        assertEquals("13900000004", shadow.getResultIntent().getStringExtra("phone"));
    }
}
