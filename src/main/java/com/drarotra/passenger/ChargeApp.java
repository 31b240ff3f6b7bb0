package com.drarotra.passenger;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.http.HttpOutSideproy;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.reflect.Method;

/**
 * The application: holds the app context, the current city and location for the screens, and
 * sets up routing, the user session and the request layers at start.
 */
public class ChargeApp extends Application {

    /** The route tables that the ARouter compiler generates for this app and for ARouter itself. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    /**
     * The host of the socket servers (ports 9110 and 9696); the system property
     * passenger.socket.host points the app at another machine.
     */
    public static final String SOCKET_HOST = System.getProperty("passenger.socket.host", "203.0.113.10");

    private static ChargeApp instance;

    public static Context appContext;

    /** The city of the last location fix, "" until one comes. */
    public static String currentCity = "";

    private static double latitude;

    private static double longitude;

    /** The last good location fix; a fix without coordinates before the first one comes. */
    public AMapLocation currentLocation = new AMapLocation("");

    public static ChargeApp getInstance() {
        return instance;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        ChargeApp.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        ChargeApp.longitude = longitude;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        UserSession.getInstance().setContext(appContext);
        AccountManager.setContext(appContext);
        HttpProxy.init(appContext);
        HttpProxyCharge.init(appContext);
        HttpOutSideproy.init(appContext);
        FileDownloader.setup(appContext);
        com.mob.MobSDK.init(appContext);
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * Hands the generated route tables to ARouter, as its build plugin does, instead of letting it
     * scan the installed dex files for them.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter can't take the route tables", e);
        }
    }
}
