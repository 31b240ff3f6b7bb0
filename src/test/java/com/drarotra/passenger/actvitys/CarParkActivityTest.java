/*
 * Types a place into the parking search, then hands the screen a PoiResult built by hand through
 * its onPoiSearched callback. The test lays out the resulting list and checks how the second row
 * shows name, address and type. Clicking that row must make it the chosen lot.
 */
package com.drarotra.passenger.actvitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarotra.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Parking lots: a typed place starts AMap's POI search for parking lots there; the lots it
 * reports are listed, and tapping one shows it as the chosen lot.
 */
@RunWith(RobolectricTestRunner.class)
public class CarParkActivityTest {

    @Test
    public void searchesAndListsParkingLots() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the screen starts with the location permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CarParkActivity park = Robolectric.buildActivity(CarParkActivity.class).setup().get();

        ((EditText) park.findViewById(R.id.et_search)).setText("西湖");
        // Runs what the text change posted, such as the search it starts, before the result is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();

        // AMap's search service (unreachable here) answers the same query with two lots.
        PoiSearch.Query query = new PoiSearch.Query("西湖", "停车场", "");
        query.setPageSize(20);
        query.setPageNum(0);
        ArrayList<PoiItem> lots = new ArrayList<>();
        // Builds lots 1 and 2 with ids B01 and B02 and latitudes 30.26 and 30.27.
        for (int i = 1; i <= 2; i++) {
            PoiItem lot = new PoiItem("B0" + i, new LatLonPoint(30.25 + i * 0.01, 120.15), "西湖停车场 " + i, "北山街 " + i + " 号");
            lot.setCityName("杭州市");
            lot.setAdName("西湖区");
            lot.setParkingType("地上");
            lots.add(lot);
        }
        // 1000 is the code AMap's search callbacks report for success, so the screen lists the
        // result.
        park.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, lots), 1000);

        RecyclerView list = park.findViewById(R.id.rv_carPark);
        assertEquals(2, list.getAdapter().getItemCount());
        // An exact 480 by 1600 layout makes the rows real children, so getChildAt(1) is the second
        // lot.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(1);
        assertEquals("西湖停车场 2", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The address joins city, district and street with a label: 杭州市 + 西湖区 + 北山街 2 号.
        assertEquals("地址：杭州市西湖区北山街 2 号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("停车场类型：地上", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        row.performClick();
        assertEquals("西湖停车场 2", ((TextView) park.findViewById(R.id.tv_dq)).getText().toString());
    }
}
