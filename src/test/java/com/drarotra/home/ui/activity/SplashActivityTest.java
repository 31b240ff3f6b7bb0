/*
 * Follows a first launch: the launcher intent opens ProtocolActivity, accepting stores consent and
 * starts SplashActivity, and the splash, with no session token, routes to SendCodeActivity once
 * its delay passes. A TestScheduler replaces RxJava's computation scheduler so that the delay runs
 * only when the test advances it.
 */
package com.drarotra.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import com.drarotra.user.ui.activity.SendCodeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetSchedulers() {
        // Restores the RxJava schedulers replaced in the test so that later tests run on the real
        // ones.
        RxJavaPlugins.reset();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void theLauncherAsksForConsentThenTheSplashRoutesToLoginWithNoToken() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Work scheduled on io runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, launch).setup().get();
        assertEquals(ProtocolActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(protocol.binding.content.getText().toString().contains("《服务协议》和《隐私政策》"));
        // The root's third child holds the buttons, and its second button is the one that records
        // consent, as the asserts below check.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) protocol.binding.getRoot()).getChildAt(2);
        buttons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(protocol.getSharedPreferences("drarotra", 0).getBoolean("protocol", false));
        assertTrue(protocol.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Moves the test clock 3 seconds forward to fire the splash delay, and idle then runs the
        // main-thread work it posts.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        next = shadowOf(app).getNextStartedActivity();
        assertEquals(SendCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
