/*
 * Drives a trip-booking map widget: it owns an AMap location client and a TripModuleView, and
 * turns location fixes and map-center moves into pickup text, marker moves and PoiSelectListener
 * callbacks while tracking the current city. createView must run first, because it stores the
 * context and builds the view that the other map methods call into. startLocationUpdates then
 * begins fixes, and destroy stops them. Each nearby-POI lookup is stamped with lastRequestTime so
 * that an older reply cannot overwrite a newer one. In mode 0 map moves look up a new pickup
 * point, and in mode 1 they are ignored.
 */
package com.drarotra.passenger.actvitys.tripmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.poisearch.util.CityModel;

public class TripModulePresenterImpl implements TripModulePresenter {
    private AMapLocationClient locationClient;

    private TripModuleView view;
    private CityModel city;
    // 0: choosing the pickup point, 1: choosing the destination
    private int mode = 0;
    private Context context;
    /**
     * Tested separately against the latitude and longitude differences, so a move of 0.0005
     * degrees on each axis does not count as a change.
     */
    private double minDistance = 0.001;
    private AMapLocation lastLocation;
    /**
     * Stamp of the newest nearby-POI request, taken from System.currentTimeMillis.
     */
    private long lastRequestTime = 0;
    private PoiSelectListener listener;

    /**
     * Looks up the city for the fix's city code and pushes it to the view only when its name
     * differs from the current one. city must already be non-null, which createView ensures by
     * seeding the default city.
     */
    private void updateCity(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getCityCode() != null) {
                CityModel cityModel = com.amap.poisearch.util.CityUtil.getCityByCode(context, aMapLocation.getCityCode());
                if (!city.getCity().equals(cityModel.getCity())) {
                    city = cityModel;
                    view.setCity(city);
                }
            }
        }
    }

    public void onIdle() {

    }

    @Override
    public void notifyStarted() {
        if (listener == null) {
            return;
        }
        listener.onStarted();
    }

    @Override
    public void notifyPaused() {
        listener.onPaused();
    }

    @Override
    public void notifyResumed() {
        if (listener == null) {
            return;
        }
        listener.onResumed();
    }

    @Override
    public void notifyStopped() {
        listener.onStopped();
    }

    @Override
    public void notifyDestroyed() {
        listener.onDestroyed();
    }

    @Override
    public void notifyCreated() {
        if (listener == null) {
            return;
        }
        listener.onCreated();
    }

    public void setListener(PoiSelectListener listener) {
        this.listener = listener;
    }

    //地图中心发生变化时
    @Override
    public void onMapPositionChanged(LatLng latLng) {
        // While the destination is being chosen the pickup point stays fixed, so map drags do
        // nothing.
        if (mode == 1) {
            return;
        }
        view.setStartLocation("正在获取上车地点");
        requestNearbyPoi(context, latLng.latitude, latLng.longitude);
    }

    @Override
    public void refreshStartLocation() {
        // With no fix yet, a loading text is shown and showLocation gets null; updateCity returns
        // early on null.
        if (lastLocation != null) {
            view.setStartLocation(lastLocation.getPoiName());
        } else {
            view.setStartLocation("加载中");
        }
        view.showLocation(lastLocation);
        updateCity(lastLocation);
    }

    //更新城市、开始地址、地图位置、marker位置
    public void setCityAndLocate(CityModel cityModel) {
        // Uses the city's stored coordinates for the lookup rather than the device position.
        this.city = cityModel;
        view.setCity(cityModel);
        view.setStartLocation("正在获取上车地点");
        requestNearbyPoi(context, city.getLat(),
                city.getLng());
    }

    private void requestNearbyPoi(Context context, double latitude, double longitude) {
        // Set before the search starts; any later request raises it, so a reply whose long
        // argument is below it fails the check in onPoiItemSearched.
        lastRequestTime = System.currentTimeMillis();
        com.amap.poisearch.searchmodule.AMapSearchUtil.getLatestPoi(context, latitude, longitude, lastRequestTime,
                new com.amap.poisearch.searchmodule.AMapSearchUtil.OnLatestPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i, long l) {

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i, long l) {
                if (l < lastRequestTime) {
                    return;
                }
                if (poiItem == null) {
                    return;
                }
                // Updates the label, tells the listener, then moves and redraws the start marker
                // at the POI's coordinates.
                view.setStartLocation(poiItem.getTitle());
                listener.onStartPoiChanged(poiItem);
                view.moveStartMarker(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                view.refreshStartMarker();
            }
        });
    }

    public CityModel getCity() {
        return city;
    }

    public void setDestination(String destination) {
        view.setDestLocation(destination);
    }

    public int getMode() {
        // Any value other than 0 or 1 is reset to 0 before it is returned.
        if (mode != 0 && mode != 1) {
            mode = 0;
        }
        return mode;
    }

    public void setMode(int mode, PoiItem dest) {
        // Setting the current mode again is a no-op, so view.setMode runs only on a real change.
        if (this.mode == mode) {
            return;
        }
        view.setMode(mode);
        // On return to pickup mode, a given dest becomes the pickup point and the camera centres
        // on it. Otherwise the camera goes back to the last fix, if one exists. In both cases the
        // destination text is cleared.
        if (mode == 0) {
            if (dest != null) {
                view.setMapCameraPos(new LatLng(
                        dest.getLatLonPoint().getLatitude(),
                        dest.getLatLonPoint().getLongitude()
                ));
                view.setStartLocation(dest.getTitle());
            } else if (lastLocation != null) {
                this.view.showLocation(lastLocation);
                view.setStartLocation("正在获取上车地点");
            }
            view.setDestLocation(null);
        }
        // Stored last, so the early-return check above compares against the previous mode.
        this.mode = mode;
    }

    public void setMarkerVisibility(int visible) {
        view.setSCMarkerVisible(visible);
    }

    public void setStartAddress(String address) {
        view.setStartLocation(address);
    }

    public View createView(Context context) {
        this.context = context;
        // The widget is built only once; later calls just replace the context and return the same
        // view.
        if (view == null) {
            view = new TripHostModuleWidget(context);
            view.setPresenter(this);
            view.setPoiSelectListener(listener);
            city = com.amap.poisearch.util.CityUtil.getDefCityModel(this.context);
            view.setCity(city);
        }
        return (View) view;
    }

    public void moveMapCamera(LatLng latLng) {
        view.setMapCameraPos(latLng);
    }

    public void showRouteOnMap(LatLng startPos, LatLng endPos) {
        view.showRoute(startPos, endPos);
        // Hides the marker and enters destination mode, so later map moves no longer re-query the
        // pickup point.
        setMarkerVisibility(View.GONE);
        setMode(1, null);
    }

    public void startLocationUpdates(Bundle savedInstanceState) {
        view.onCreate(savedInstanceState);
        // Stops and destroys any earlier client first, so repeated calls do not leave two clients
        // delivering fixes.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context.getApplicationContext());
        view.showLocation(null);
        view.setStartLocation("正在获取上车地点");
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                // An error code of 0 is a successful fix; any other code shows the client's error
                // text in a toast.
                if (aMapLocation.getErrorCode() == 0) {
                    // only refresh when the position moved by at least minDistance degrees
                    if (lastLocation == null
                            || Math.abs(lastLocation.getLatitude() - aMapLocation.getLatitude()) >= minDistance
                            || Math.abs(lastLocation.getLongitude() - aMapLocation.getLongitude()) >= minDistance) {
                        lastLocation = aMapLocation;
                        view.setStartLocation(lastLocation.getPoiName());
                        view.showLocation(lastLocation);
                        updateCity(aMapLocation);

                        // Wraps the fix as a PoiItem whose id is the current time in milliseconds,
                        // with the POI name as title and the address as snippet.
                        PoiItem item = new PoiItem("" + (System.currentTimeMillis()),
                                new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude()), lastLocation.getPoiName(),
                                lastLocation.getAddress());
                        listener.onStartPoiChanged(item);
                    }
                } else {
                    Toast.makeText(context, aMapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        locationClient.startLocation();
    }

    public void destroy() {
        // Clearing the last fix makes the first fix after a restart count as a move.
        lastLocation = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        view.onDestroy();
    }

    public void pause() {
        view.onPause();
    }

    public void resume() {
        view.onResume();
    }
}
