/*
 * Drives the app from launch to the main screen under Robolectric. A token and phone are stored,
 * the splash's delayed step is run on a TestScheduler, and the intent it starts is then used to
 * build MainActivity. The Travel fragment's news list is awaited, and its first row is checked and
 * clicked. The view pager then moves to the Mine fragment, whose masked phone and menu rows are
 * checked in order. Each click's target is read back from the application's queue of started
 * activities.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.ui.WebActivity;
import com.drarotra.core.util.Preferences;
import com.drarotra.core.util.UserSession;
import com.drarotra.home.R;
import com.drarotra.home.domain.response.NewsResponse;
import com.drarotra.home.ui.activity.SplashActivity;
import com.drarotra.home.ui.adapter.NewAdapter;
import com.drarotra.home.ui.fragment.MineFragment;
import com.drarotra.home.ui.fragment.TravelFragment;
import com.drarotra.standin.StandIns;
import com.drarotra.wallet.ui.activity.CouponManageActivity;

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

/**
 * With a stored session the launcher lands on the main screen: the Travel tab shows the
 * stand-in's news rows, each opening its page; the Mine tab the logged-in phone, and each row of
 * its menu opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    @After
    public void resetSchedulers() {
        // Scheduler hooks are static. They must be cleared after each test, or the TestScheduler
        // and trampoline would stay in place for the next test's RxJava work.
        RxJavaPlugins.reset();
    }

    @Test
    public void aStoredSessionLandsOnTheMainScreen() throws InterruptedException {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        Preferences.getInstance(app).putValue("token", "stored-session");
        UserSession.getInstance().setPhone("13912345678");
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler lookup now returns this clock, so timed work the splash
        // schedules there runs only when the clock is advanced. IO work runs at once on the
        // calling thread through the trampoline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of virtual time let the splash's pending step run. The looper is then
        // idled so that the activity start posted to the main thread is recorded before it is
        // read.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The schedulers are restored before MainActivity is built, so its loading runs on the
        // real ones and the news list has to be awaited rather than read at once.
        RxJavaPlugins.reset();

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Index 0 of the fragment manager is the Travel tab. The cast fails if the pager's
        // fragments change order.
        TravelFragment travel = (TravelFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView news = travel.binding.recyclerView;
        await(() -> news.getAdapter().getItemCount() > 0);
        assertEquals(10, news.getAdapter().getItemCount());
        View firstNews = news.findViewHolderForAdapterPosition(0).itemView;
        NewsResponse.ListBean story = ((NewAdapter) news.getAdapter()).getItem(0);
        assertEquals(story.getTitle(), ((TextView) firstNews.findViewById(R.id.item_new_title)).getText().toString());
        firstNews.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the URL is compared, so the check holds whatever precedes the news_id
        // query value.
        assertTrue(page.getStringExtra("url").endsWith("news_id=" + story.getNews_id()));

        // Moving to page 1 and idling the looper lets the pager attach the Mine fragment, which is
        // then index 1 of the fragment manager.
        screen.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) screen.getSupportFragmentManager().getFragments().get(1);
        // The phone 13912345678 set above is shown with its first three and last four digits kept
        // and the middle four masked.
        assertEquals("139 **** 5678", mine.binding.nameView.getText().toString());

        RecyclerView menu = mine.binding.recyclerView;
        // These are the menu rows in adapter order. Each click is matched against the next started
        // activity, so rows and classes must stay aligned.
        Class<?>[] opened = {HarvestAddressActivity.class, CouponManageActivity.class, Share.class, MeSet.class};
        for (int row = 0; row < opened.length; row++) {
            menu.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(opened[row].getName(), next.getComponent().getClassName());
            if (row == 0) {
                // Only the first row is checked for isMe. Since 0 is the fallback, a missing extra
                // fails just as a wrong value would.
                assertEquals(1, next.getIntExtra("isMe", 0));
            }
        }
    }
}
