/*
 * Walks the two login screens with Robolectric against the backend from StandIns.start().
 * SendCodeActivity takes the phone number and starts LoginActivity with it. Entering the code
 * issued by the backend there finishes the screen and leaves a token and the phone in UserSession.
 * A second test follows the privacy link into WebActivity. withText finds views by their visible
 * text, since those views are reached without an id.
 */
package com.drarotra.user.ui.activity;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.ui.WebActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone entry, SMS code, logged in: the two login screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Searches depth first from the given view and returns the first TextView whose text equals
     * the given text, or null when none matches.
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

    /** ARouter keeps the first test's Application unless it is taken down (debug mode only). */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void theCodeSentToThePhoneLogsItIn() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13900000002";

        SendCodeActivity sendCode = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        sendCode.binding.phoneInput.setText(phone);
        // Fails with a NullPointerException if no view shows exactly "获取验证码".
        withText(sendCode.getWindow().getDecorView(), "获取验证码").performClick();
        Intent[] next = new Intent[1];
        // The lambda stores each polled Intent in the array, so the one that ended the wait is
        // kept.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The phone number reaches LoginActivity as the "phone" extra. LoginActivity shows it with
        // a "+86" prefix.
        assertEquals(phone, next[0].getStringExtra("phone"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        assertEquals("+86" + phone, login.binding.phoneText.getText().toString());
        // Only the code is entered and no button is pressed. Entering the code alone is expected
        // to trigger the login, which the test sees by waiting for the screen to finish.
        login.binding.codeInput.setText(standIns.backend.lastCode(phone));
        await(login::isFinishing);

        assertTrue(login.isFinishing());
        assertFalse(TextUtils.isEmpty(UserSession.getInstance().getToken()));
        assertEquals(phone, UserSession.getInstance().getPhone());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        Application app = RuntimeEnvironment.getApplication();
        SendCodeActivity sendCode = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        // The link's click starts WebActivity directly, so the next started Intent is built into
        // that screen.
        withText(sendCode.getWindow().getDecorView(), "《隐私政策》").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        TextView title = web.findViewById(com.drarotra.core.R.id.toolbar_title);
        assertEquals("隐私政策", title.getText().toString());
        // The web view's last loaded URL is read through Robolectric's WebView shadow.
        assertEquals("http://service.example/UserApi/site/privacy", shadowOf(web.binding.webView).getLastLoadedUrl());
    }
}
