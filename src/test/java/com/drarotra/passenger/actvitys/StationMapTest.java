/*
 * Drives the station map screen under Robolectric: after StandIns.start() the screen loads its
 * stations onto the AMap as markers, and the test waits for them, then plays a marker tap through
 * onMarkerClick, the marker's info window and the dialog it opens, ending at the intent that
 * starts NaviActivity.
 */
package com.drarotra.passenger.actvitys;

import static com.drarotra.passenger.actvitys.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.drarotra.passenger.R;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The station map puts the stand-in's stations on the map as markers; a tapped one zooms to its
 * station, shows its info window, and that window's button leads to navigation there.
 */
@RunWith(RobolectricTestRunner.class)
public class StationMapTest {


    @Test
    public void showsTheStationsAsMarkersAndOpensOne() throws InterruptedException {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();

        StationMap map = Robolectric.buildActivity(StationMap.class).setup().get();
        AMap aMap = map.mapview.getMap();
        // Markers arrive only after the screen hears back from the backend, so the test polls
        // until the map holds any before reading the list.
        await(() -> !aMap.getMapScreenMarkers().isEmpty());
        List<Marker> markers = aMap.getMapScreenMarkers();
        assertEquals(12, markers.size());
        Marker first = markers.get(0);
        assertEquals("充电站 1", first.getTitle());
        assertEquals(30.51, first.getPosition().latitude, 1e-9);

        // The map hands a tapped marker to the screen's listener.
        assertTrue(map.onMarkerClick(first));
        assertTrue(first.isInfoWindowShown());
        assertEquals(15, aMap.getCameraPosition().zoom, 1e-6);
        assertEquals(first.getPosition(), aMap.getCameraPosition().target);

        map.getInfoWindow(first).findViewById(R.id.navi).performClick();
        // getLatestDialog returns the dialog most recently shown, which here is the one the info
        // window's navi button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.localnavi).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        // The extras default to 0, so an intent without the station's coordinates fails here
        // rather than passing.
        assertEquals(30.51, next.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(114.31, next.getDoubleExtra("lng", 0), 1e-9);
    }
}
