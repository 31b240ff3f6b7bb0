/*
 * Runs an AMap location client and turns each successful fix into shared app state, a socket
 * upload and an event. onCreate builds the client, sets high-accuracy mode with one fix per minute
 * and no address lookup, registers this service as the listener, and then starts it. A fix with
 * error code 0 is stored on ChargeApp. When NettyClient is connected, the fix is also sent as a
 * "longitude,latitude" string, and its city is posted on the default EventBus. Unbinding or
 * destroying the service stops the updates.
 */
package com.drarotra.passenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarotra.core.model.TextHolder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.netty.NettyClient;
import com.drarotra.passenger.netty.message.MessageBuilder;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service implements AMapLocationListener {

    /**
     * Declares no members; binding gives callers no methods to call on the service.
     */
    public class LocationBinder extends Binder {

    }

    /**
     * onBind returns this same instance to every caller.
     */
    private LocationBinder binder = new LocationBinder();

    /**
     * Null until onCreate runs, which is why startLocation and stopLocation check it before use.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;

    /**
     * Called by the client for each fix. Only error code 0 updates state; a null location or a
     * non-zero code leaves ChargeApp, the socket and the event bus untouched.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getAddress();

                final String lat = "lat->" + aMapLocation.getLatitude();
                final String lng = "lng->" + aMapLocation.getLongitude();

                // Overwritten on every good fix: the full location goes on the ChargeApp instance
                // and the city into a static field, so readers elsewhere always see the latest
                // one.
                ChargeApp.getInstance().currentLocation = aMapLocation;
                ChargeApp.currentCity = aMapLocation.getCity();

                // When the socket is not connected, this fix is not uploaded and is not kept for
                // later; it is still stored above and its city still posted below.
                if (NettyClient.getInstance().connected) {
                    final StringBuilder locationPoint = new StringBuilder();
                    // Longitude comes first, for example latitude 30.5 and longitude 114.3 become
                    // "114.3,30.5".
                    locationPoint.append(aMapLocation.getLongitude()).append(",").append(aMapLocation.getLatitude());
                    final String sendLog = "发送-->" + MessageBuilder.buildUploadLocation(
                            2001,
                            UserSession.getInstance().getUserId(),
                            locationPoint.toString());
                    // The message carries the code 2001, the current session's user id and the
                    // point string.
                    NettyClient.getInstance().send(
                            MessageBuilder.buildUploadLocation(
                                    2001,
                                    UserSession.getInstance().getUserId(),
                                    locationPoint.toString()));
                }
                // Posted for every good fix, whether or not the upload above ran.
                EventBus.getDefault().post(new TextHolder(aMapLocation.getCity()));
            } else {
                final String error = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
            }
        }
    }

    /**
     * Does nothing if onCreate has not yet built the client.
     */
    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The listener and the options must be set before startLocation at the end, so the very
        // first fix goes to this service with these settings.
        locationClient = new AMapLocationClient(this);
        clientOption = new AMapLocationClientOption();

        // set callback listener
        locationClient.setLocationListener(this);

        // high accuracy mode
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Value is in milliseconds, so 60000 asks for one fix per minute.
        clientOption.setInterval(60000L);

        // Skips reverse geocoding of the address.
        clientOption.setNeedAddress(false);

        // give parameters to the client
        locationClient.setLocationOption(clientOption);

        startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the client when the service is torn down, so no callback reaches a destroyed
        // service.
        stopLocation();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stops updates as soon as a client unbinds; no method in this class starts them again except
     * startLocation. This line does not check for null, so it relies on onCreate having run.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        locationClient.stopLocation();
        return super.onUnbind(intent);
    }
}
