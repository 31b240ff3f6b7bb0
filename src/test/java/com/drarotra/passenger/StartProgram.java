/*
 * Runs as one JUnit test that chains screens. Each pass builds the activity named by the pending
 * intent and pumps the main looper for a fixed span of real time. It then prints the visible texts
 * and takes the next started intent as the following screen. When a screen started nothing, one
 * label from the tap list is clicked and whatever that starts is followed instead. The loop ends
 * when nothing is started or when the screen cap is reached.
 */
package com.drarotra.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the program under Robolectric, its host here: launches the manifest's launcher activity,
 * lets each screen run its course, follows the screen it opens, and prints each screen reached
 * with its visible texts, with the stand-in servers running. Where a screen opens nothing, taps
 * the next of the texts that -Dstart.taps lists (comma-separated), as a user would, and follows
 * what that opens. Run by README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /**
     * Caps the chain, so screens that keep opening one another still end the run after ten.
     */
    private static final int MAX_SCREENS = 10;

    /**
     * Real time each screen gets: 50 rounds of 100 ms, with the main looper idled every round.
     */
    private static final long SCREEN_MILLIS = 5000;

    @Test
    public void start() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Empty labels are dropped, so an unset property yields no taps and "a,,b" yields a then
        // b.
        Iterator<String> taps = Arrays.stream(System.getProperty("start.taps", "").split(","))
                .filter(label -> !label.isEmpty()).iterator();
        for (int screens = 0; next != null && screens < MAX_SCREENS; screens++) {
            // Fails with ClassCastException if the intent names a class that is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            for (long waited = 0; waited < SCREEN_MILLIS; waited += 100) {
                // Idling and sleeping alternate, so replies from background threads that post to
                // the main thread during the sleep are run on the next round.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // One final idle runs whatever was posted during the last sleep, before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + screen.getName() + " " + texts);
            // Takes the intent the screen opened on its own; a tap label is used only when this is
            // null.
            next = shadowOf(app).getNextStartedActivity();
            if (next == null && taps.hasNext()) {
                String label = taps.next();
                System.out.println("TAP " + label);
                tap(activity.getWindow().getDecorView(), label);
                // Work the click posted runs before the started intent is checked.
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /**
     * Returns performClick's result, so a matching view with no click listener returns false and
     * the search moves on to the next match. Returns false if no view matches at all.
     */
    private static boolean tap(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence; the hint is shown in parentheses only when the text is empty,
            // so an empty input field still appears.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
