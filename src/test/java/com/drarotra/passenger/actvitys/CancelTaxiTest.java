/*
 * Checks that CancelTaxiActivity's selected reason starts as the first listed reason and becomes
 * whichever row is tapped.
 */
package com.drarotra.passenger.actvitys;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taxi cancellation: the first reason counts until another is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelTaxiTest {

    @Test
    public void theTappedReasonReplacesTheFirst() {
        CancelTaxiActivity cancel = Robolectric.buildActivity(CancelTaxiActivity.class).setup().get();
        assertEquals("行程改变", cancel.selectedReason);

        RecyclerView reasons = cancel.findViewById(R.id.rv_reason);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed layout then gives the rows room, so
        // the holder at position 2 exists.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the third reason in the list.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals("不需要打车了", cancel.selectedReason);
    }
}
