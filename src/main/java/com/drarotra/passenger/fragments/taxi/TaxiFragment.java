/*
 * Shows a map for choosing a taxi pickup point. The map centres itself once on the first real
 * location fix. Each time the camera stops moving, its centre becomes the pickup coordinates and
 * is reverse-geocoded into an address for the start field, and while it moves that field shows a
 * waiting message. Tapping the start field opens a place search, and its result (request code 1)
 * sets the pickup coordinates and moves the camera there. Tapping the destination field opens the
 * same search with the current pickup coordinates. Views are bound in onCreateView, the map is
 * wired in onActivityCreated, and the MapView follows the fragment's lifecycle calls.
 */
package com.drarotra.passenger.fragments.taxi;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.PoiKeywordSearchActivity;
import com.drarotra.passenger.fragments.BaseFragment;

public class TaxiFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMap aMap;
    MapView mapView;
    Button locateButton;

    private MyLocationStyle locationStyle;

    TextView startNameView;
    TextView endNameView;

    /**
     * Latest location fix; stays null until onMyLocationChange first receives a location.
     */
    private LatLng currentLatLng;
    /**
     * Limits the automatic centring to one time, so later fixes do not pull the camera away from a
     * point the user has chosen.
     */
    private boolean locatedOnce;

    /**
     * An alpha of 0 makes the accuracy circle's outline fully transparent; the fill's alpha of 10
     * out of 255 gives only a faint tint.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 80);

    private GeocodeSearch geocodeSearch;
    /**
     * The last settled camera centre that was sent to reverse geocoding.
     */
    LatLonPoint cameraPoint;

    String addressText;

    /**
     * Pickup coordinates, written both by camera settling and by a search result. They stay null
     * until either happens, and are passed to the destination search.
     */
    Double startLat;
    Double startLon;

    public TaxiFragment() {
        locatedOnce = false;
    }

    /**
     * The map is fetched and configured only while aMap is null, so the geocoder and location
     * style are built once per view. The three listeners are reattached on every call.
     */
    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();
        }

        aMap.setInfoWindowAdapter(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    private void configureMap() {
        // The geocoder is created before the camera listener is set, because onCameraChangeFinish
        // calls reverseGeocode, which uses it.
        geocodeSearch = new GeocodeSearch(this.getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(this);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));
        locationStyle.strokeColor(STROKE_COLOR);
        locationStyle.strokeWidth(5F);
        // Location updates are requested every 2000 ms.
        locationStyle.interval(2000);
        locationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(locationStyle.myLocationType(5));

        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The map's own zoom and locate buttons are hidden; locateButton does the recentring
        // instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    public void reverseGeocode(LatLonPoint latLonPoint) {
        // Asynchronous: the address arrives later in onRegeocodeSearched. The query searches
        // within 100 metres of the point, using AMap coordinates.
        RegeocodeQuery query= new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupMap();

        startNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSites = new Intent(getActivity(), PoiKeywordSearchActivity.class);
                intentSites.putExtra("title", "我的位置");
                // Request code 1 is the only one handled in onActivityResult.
                startActivityForResult(intentSites, 1);
            }
        });

        endNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSites = new Intent(getActivity(), PoiKeywordSearchActivity.class);
                intentSites.putExtra("title", "目的地");
                intentSites.putExtra("startLat", startLat);
                intentSites.putExtra("startLon", startLon);
                // Started without a request code, so no result from the destination search comes
                // back to this fragment.
                startActivity(intentSites);
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentLatLng stays null until the first location fix, so this button does
                // nothing until then.
                if (currentLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if(resultCode ==  getActivity().RESULT_OK) {
                if(data != null){
                    // If a result lacks these extras, the defaults of 0 place the camera at
                    // latitude 0, longitude 0.
                    startLat = data.getDoubleExtra("startLat", 0);
                    startLon = data.getDoubleExtra("startLon", 0);

                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLon), 18));

                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly while the camera moves; the placeholder stays until a reverse-geocode
        // result replaces it.
        startNameView.setText("正在获取上车位置...");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The same target is kept twice: as a LatLonPoint for the geocoder, and as
        // startLat/startLon for the destination search.
        cameraPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        startLat = cameraPosition.target.latitude;
        startLon = cameraPosition.target.longitude;
        reverseGeocode(cameraPoint);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taxi, container, false);
        mapView = (MapView) view.findViewById(R.id.map);
        startNameView = view.findViewById(R.id.tv_startName);
        endNameView = view.findViewById(R.id.tv_endName);
        locateButton = view.findViewById(R.id.btn_positioning);

        // The MapView must receive onCreate with the saved state before the map is fetched in
        // setupMap.
        mapView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        // Clearing aMap makes setupMap fetch and configure the map again for a newly created view.
        aMap = null;
        super.onDestroyView();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map to apply its default handling of marker taps.
        return false;
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            if (!locatedOnce) {
                // A latitude of exactly 0 is treated as no real fix, so a fix at (0, 0) is ignored
                // and centring waits for the next fix.
                if(currentLatLng.latitude != 0) {
                    locatedOnce = true;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
                }
            }

            location.getExtras();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // A non-success code changes nothing, so the start field keeps showing the waiting
        // message.
        if(resultCode == AMapException.CODE_AMAP_SUCCESS){
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null){
                addressText = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                startNameView.setText(addressText);
            }else{
                startNameView.setText("当前位置不准确，请重新定位");
            }
        }
    }
}
