package com.drarotra.passenger.actvitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The station list shows the stand-in's stations, nearest first, and opens one's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheStationsAndOpensOne() throws InterruptedException {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();

        StationList list = Robolectric.buildActivity(StationList.class).setup().get();
        RecyclerView rv = list.findViewById(com.drarotra.passenger.R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        TextView first = withText(rv, "充电站 1");
        assertTrue(first != null);

        ((View) first.getParent().getParent().getParent()).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StationDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));

        StationDetail detail = Robolectric.buildActivity(StationDetail.class, next).setup().get();
        await(() -> detail.sname.getText().length() > 0);
        assertEquals("充电站 1", detail.sname.getText().toString());
        assertEquals("00:00-24:00", detail.opentime.getText().toString());
    }
}
