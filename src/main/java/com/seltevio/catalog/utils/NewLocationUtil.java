/*
 * Gets a device position through the Android LocationManager and writes it to the same shared
 * preference keys that LocationUtil uses. requestLocation calls init only when no manager is held.
 * init picks GPS if it is enabled, otherwise the network provider, stores that provider's last
 * known location at once and registers locationListener. The first position update is stored, and
 * deInit then removes the listener and drops the manager, so each requestLocation gives at most
 * one live update.
 */
package com.seltevio.catalog.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendabex.ljh.utils.LogUtil;
import com.fendabex.ljh.utils.SPUtils;
import com.seltevio.catalog.app.CoreManger;

import java.util.List;

/**
 * 类说明 : 使用系统的api进行定位
 */

public class NewLocationUtil {
    private static final double EARTH_RADIUS = 6378137.0;
    private static NewLocationUtil instance = null;
    private static double lastKnowLon = 0.0;
    private static double lastKnowLat = 0.0;
    private LocationManager locationManager;
    private String provider;
    /**
     * Listener for a single update: after storing the first update it unregisters itself through
     * deInit. The other callbacks do nothing.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // 位置发生改变后调用 showMyLocationView
            showMyLocationView(location);
            deInit();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    private NewLocationUtil() {
    }

    public static NewLocationUtil getInstance() {
        if (instance == null) {
            instance = new NewLocationUtil();
        }
        return instance;
    }


    public void requestLocation(Activity activity) {
        LogUtil.log("NewLocationUtil 即将获取经纬度。");
        // A held manager means updates are already registered, so repeated calls do not stack
        // listeners. deInit and the failure paths in init clear the manager so a new attempt can
        // run.
        if (locationManager == null){
            init(activity);
        }
    }

    public void init(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            LogUtil.log("NewLocationUtil locationManager为空");
            return;
        }

        List<String> providers = locationManager.getProviders(true);
        // GPS wins when both providers are enabled. With neither enabled the manager is dropped
        // and nothing is registered, so a later requestLocation tries again.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            locationManager = null;
            return;
        }
        List<String> allProviders = locationManager.getAllProviders();
        for (String providerName : allProviders) {
            if (!TextUtils.isEmpty(providerName) && !TextUtils.isEmpty(provider) && !LocationManager.GPS_PROVIDER.equals(provider) && !LocationManager.NETWORK_PROVIDER.equals(provider)) {
                provider = providerName;
            }
        }

        // A cached position is stored right away, before any live update arrives. Null means the
        // provider has none.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            //保存当前设备的已知位置，位置变化时再次更新
            showMyLocationView(location);
        }
        if (locationManager != null && locationListener != null && provider != null) {
            LogUtil.log("LocationUtils=========1:" + locationManager + "  2:" + provider + "   3:" + locationListener);
            // Asks for updates with a minimum interval of 2000 ms and a minimum distance of 1
            // meter. The first update ends the session.
            locationManager.requestLocationUpdates(provider, 2000, 1, locationListener);
        }
    }

    /**
     * Unregisters the listener when both references exist, and always drops the manager, so the
     * next requestLocation runs init again.
     */
    public void deInit() {
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
    }

    private void showMyLocationView(Location location) {
        // Only positive latitude and longitude are written, so a position at 0.0, or anywhere west
        // or south of zero, is only logged. The values go in as doubles under the keys that
        // LocationUtil.initLastKnowLocation reads.
        if (location != null && location.getLongitude() > 0 && location.getLatitude() > 0) {
            SPUtils.put(CoreManger.getApplication(), "myLatitude", location.getLatitude());
            SPUtils.put(CoreManger.getApplication(), "myLongitude", location.getLongitude());
            LogUtil.log("NewLocationUtil 获取经纬度" + " myLatitude:" + location.getLatitude() + "  myLongitude:" + location.getLongitude());
        } else {
            LogUtil.log("NewLocationUtil 获取经纬度中");

        }
    }

}
