package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Invite friends: the user's invite code is shown and shared with the download link.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theInviteCodeIsShownAndShared() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000135");
        Application app = RuntimeEnvironment.getApplication();

        Share share = Robolectric.buildActivity(Share.class).setup().get();
        TextView code = share.findViewById(R.id.invite_code);
        await(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().startsWith("YQ"));

        share.findViewById(R.id.iv_invite).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(code.getText()) && text.contains("app.apk?invite="));
    }
}
