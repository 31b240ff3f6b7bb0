/*
 * Checks the invite pages against the StandIns backend, with each test first logging a distinct
 * phone number in through Session.logIn. Share loads the user's invite code and packs it, with a
 * download link, into a chooser intent. ShareDetail shows a zero count, a no-data toast and an
 * empty list. RecruitActivity's download button starts a view intent on the driver app link.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Invite friends: the user's invite code is shown and shared with the download link; my
 * (still empty) list of invitations; the driver recruitment page's download.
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
        // The code arrives from a request, so the test waits for the text view to be filled before
        // checking its prefix.
        await(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().startsWith("YQ"));

        share.findViewById(R.id.iv_invite).performClick();
        // iv_invite starts a chooser; the text shared is in the wrapped EXTRA_INTENT and must
        // contain both the code and the download link with an invite parameter.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the assertion message so a failure shows what was actually shared.
        assertTrue(text, text.contains(code.getText()) && text.contains("app.apk?invite="));
    }

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks by a posted task). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myInvitationsCountNoneYet() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000231");
        ShareDetail detail = Robolectric.buildActivity(ShareDetail.class).setup().get();
        TextView count = detail.findViewById(R.id.num);
        // The count line is set when the invitation request returns; with no invitations a no-data
        // toast appears and the ListView holds no rows.
        await(() -> count.getText().toString().startsWith("共计"));
        assertEquals("共计邀请成功0人", count.getText().toString());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) detail.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void theRecruitPageDownloadsTheDriverApp() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Session.logIn(standIns, "13900000232");
        Application app = RuntimeEnvironment.getApplication();
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        // The tap is repeated each round until one actually starts an activity;
        // peekNextStartedActivity leaves that intent queued for getNextStartedActivity below.
        await(() -> {
            recruit.findViewById(R.id.btn_download).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app-server.example/static/driver.apk", download.getDataString());
    }
}
