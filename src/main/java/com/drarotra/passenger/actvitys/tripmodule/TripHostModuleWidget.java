/*
 * Builds the trip map screen in code and connects it in two directions. The host forwards its
 * lifecycle into onCreate, onResume, onPause and onDestroy, which drive the MapView and then
 * notify the presenter, and the presenter drives the view back through the TripModuleView setters.
 * When the camera stops while mode is 0, the map centre goes to presenter.onMapPositionChanged.
 * The presenter is checked on each call, so one set after onCreate misses only notifyCreated.
 */
package com.drarotra.passenger.actvitys.tripmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.poisearch.util.CityModel;
import com.drarotra.passenger.R;

import java.util.Arrays;

/**
 * The trip map module's view: a map whose centre marks the pickup point, with the city, the
 * pickup and the destination above it. Map moves go to the presenter, which looks up the pickup
 * point there; a chosen route is drawn from pickup to destination.
 */
public class TripHostModuleWidget extends RelativeLayout implements TripModuleView, AMap.OnCameraChangeListener {

    private final MapView mapView;
    private final TextView cityText;
    private final TextView startText;
    private final TextView destText;
    /**
     * A plain ImageView over the map's centre, not a map marker, so it stays put while the map
     * pans beneath it.
     */
    private final ImageView centreMarker;
    private TripModulePresenter presenter;
    /**
     * Created lazily by moveStartMarker and reused, and null again after setMode(0).
     */
    private Marker startMarker;
    /**
     * Set by showRoute and removed together with startMarker when mode returns to 0.
     */
    private Marker endMarker;
    /**
     * Camera stops are forwarded only while this is 0, and setMode(0) also resets the map.
     */
    private int mode;

    public TripHostModuleWidget(Context context) {
        super(context);
        mapView = new MapView(context);
        // The map is added first so the pin and the panel added later draw above it.
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        centreMarker = new ImageView(context);
        centreMarker.setImageResource(R.drawable.home_start);
        LayoutParams markerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        markerParams.addRule(CENTER_IN_PARENT);
        addView(centreMarker, markerParams);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        cityText = row(context, panel);
        startText = row(context, panel);
        destText = row(context, panel);
        destText.setHint("您要去哪儿");
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The panel spans the full width along the bottom edge, over the map.
        panelParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(panel, panelParams);
    }

    private static TextView row(Context context, LinearLayout panel) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(30, 20, 30, 20);
        panel.addView(text);
        return text;
    }

    @Override
    public void setPresenter(TripModulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPoiSelectListener(PoiSelectListener listener) {
        // Only the two text taps are wired here; no other listener callback is called from this
        // class.
        startText.setOnClickListener(v -> listener.onStartPoiClick());
        destText.setOnClickListener(v -> listener.onDestPoiClick());
    }

    @Override
    public void setCity(CityModel city) {
        // A null city blanks the city row.
        cityText.setText(city == null ? "" : city.getCity());
    }

    @Override
    public void setStartLocation(String address) {
        startText.setText(address);
    }

    @Override
    public void setDestLocation(String address) {
        destText.setText(address);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            // Back to choosing the pickup: the route's markers go and the centre marker returns.
            removeRouteMarkers();
            // removeRouteMarkers runs first so both fields are nulled. clear then also drops the
            // route line and any other overlay, and the next moveStartMarker adds a fresh marker.
            mapView.getMap().clear();
            setSCMarkerVisible(View.VISIBLE);
        }
    }

    @Override
    public void showLocation(AMapLocation location) {
        // A null location leaves the camera where it is.
        if (location != null) {
            setMapCameraPos(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void setMapCameraPos(LatLng latLng) {
        // Jumps without animation to zoom level 17, centred on the point.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void moveStartMarker(LatLng latLng) {
        // The first call adds the marker, and later calls only move it.
        if (startMarker == null) {
            startMarker = mapView.getMap().addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_start)));
        } else {
            startMarker.setPosition(latLng);
        }
    }

    @Override
    public void refreshStartMarker() {
        if (startMarker != null) {
            // While the centre marker shows the pickup, the map marker under it stays hidden.
            startMarker.setVisible(centreMarker.getVisibility() != View.VISIBLE);
        }
    }

    @Override
    public void setSCMarkerVisible(int visibility) {
        centreMarker.setVisibility(visibility);
        // Re-checked right after, so the map start marker shows only when the pin is hidden.
        refreshStartMarker();
    }

    @Override
    public void showRoute(LatLng start, LatLng end) {
        AMap map = mapView.getMap();
        moveStartMarker(start);
        endMarker = map.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_end)));
        // The line runs straight between the two points, 12 wide and green.
        map.addPolyline(new PolylineOptions().addAll(Arrays.asList(start, end)).width(12).color(Color.rgb(37, 155, 36)));
        // The camera fits both points with 100 pixels of padding; a pickup and a destination far
        // apart zoom the map out to show both.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(end).build(), 100));
    }

    private void removeRouteMarkers() {
        // Each marker is removed from the map and its field nulled, so a repeat call does nothing.
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
    }

    /**
     * Moves in progress are ignored, and only the finished position is acted on.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (presenter != null && mode == 0) {
            // target is the point under the map centre, where the pin is drawn.
            presenter.onMapPositionChanged(cameraPosition.target);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The MapView gets its onCreate before getMap is used to set the controls and the camera
        // listener.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Without this registration onCameraChangeFinish never runs and no map position reaches
        // the presenter.
        mapView.getMap().setOnCameraChangeListener(this);
        if (presenter != null) {
            presenter.notifyCreated();
        }
    }

    @Override
    public void onResume() {
        // In each lifecycle step the map is handled first, then the presenter.
        mapView.onResume();
        if (presenter != null) {
            presenter.notifyResumed();
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        if (presenter != null) {
            presenter.notifyPaused();
        }
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        if (presenter != null) {
            presenter.notifyDestroyed();
        }
    }
}
