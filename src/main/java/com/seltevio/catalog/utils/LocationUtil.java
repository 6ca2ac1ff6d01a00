/*
 * Keeps one shared Baidu location client that asks for a high-accuracy position, and keeps the
 * latest longitude, latitude and city in static fields that any caller can read. requestLocation
 * builds the client through init and starts it. The client then reports to MyLocationListener,
 * which rounds the coordinates, stores them in the static fields and in shared preferences, and
 * tears the client down through deInit after the first usable result. initLastKnowLocation fills
 * the static fields from preferences, so reads made before any result return the cached or zero
 * values.
 */
package com.seltevio.catalog.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fendabex.ljh.utils.LogUtil;
import com.fendabex.ljh.utils.SPUtils;
import com.seltevio.catalog.app.CoreManger;

public class LocationUtil {
    /**
     * Equatorial radius in meters, used by the haversine distance below.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private boolean mLocationInit = false;
    public LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    private static LocationUtil instance = null;
    /**
     * Process-wide last result, shared by every caller through the static getters. Both
     * coordinates start at 0.0 and cityName at null until setLastKnowLocation runs.
     */
    private static double lastKnowLon = 0.0;
    private static double lastKnowLat = 0.0;
    private static String cityName;

    private LocationUtil() {
    }

    /**
     * Creates the single instance on the first call and returns that same one on every later call.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }


    public void requestLocation(Activity activity) {
        LogUtil.log("LocationUtil 即将获取经纬度。");
        // A started client is reused. init() does nothing while mLocationInit is true, and only
        // deInit() or a failed init() clears that flag.
        if (mLocationClient == null || !mLocationClient.isStarted()) {
            init();
        }
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    public void init() {
        try {
            if (!mLocationInit) {
                // The flag is set before the client is built, so the catch below can clear it and
                // let the next requestLocation try again.
                mLocationInit = true;
                mLocationClient = new LocationClient(CoreManger.getApplication());
                mMyLocationListener = new MyLocationListener();
                mLocationClient.registerLocationListener(mMyLocationListener);
                // Options are applied after the listener is registered. A failure inside
                // setLocationOption is caught there and never reaches this catch, so the client is
                // kept.
                setLocationOption();
                LogUtil.log("LocationUtil 初始化百度地图成功。");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLocationInit = false;
            mLocationClient = null;
            LogUtil.log("LocationUtil 启动百度地图失败。");
        }
    }

    /**
     * Stops the client, detaches the listener and clears both the flag and the reference, so the
     * next requestLocation builds a fresh client through init. Does nothing if no client exists.
     */
    public void deInit() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationInit = false;
            mLocationClient = null;
        }
    }

    private void setLocationOption() {
        try {
            LocationClientOption option = new LocationClientOption();
            //设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //返回的定位结果坐标系为gcj02
            option.setCoorType("gcj02");
            //设置发起定位请求的间隔时间为5000ms
            option.setScanSpan(5000);
            //返回的定位结果包含地址信息
            option.setIsNeedAddress(true);
            // Device heading is not requested.
            option.setNeedDeviceDirect(false);
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static double getLastKnowLon() {
        return lastKnowLon;
    }

    public static double getLastKnowLat() {
        return lastKnowLat;
    }

    public static String getCity() {
        return cityName;
    }

    /**
     * Overwrites both coordinates without checking them. A null or empty city is replaced by a
     * fixed placeholder label, so after any call getCity returns non-empty text.
     */
    public static void setLastKnowLocation(double lon, double lat, String city) {
        lastKnowLon = lon;
        lastKnowLat = lat;
        if (TextUtils.isEmpty(city)) {
            cityName = "同城";
        }else {
            cityName = city;
        }
    }

    /**
     * Fills the static fields from the preferences, with "0.0" as the default for a missing key,
     * so a first run yields 0.0 and 0.0. The city is passed empty and becomes the placeholder
     * label. Any exception while reading or parsing is only logged and leaves the previous static
     * values.
     */
    public void initLastKnowLocation() {
        try {
            String myLatitude = (String) SPUtils.get(CoreManger.getApplication(), "myLatitude", "0.0");
            String myLongitude = (String) SPUtils.get(CoreManger.getApplication(), "myLongitude", "0.0");
            double lon = Double.parseDouble(myLongitude);
            double lat = Double.parseDouble(myLatitude);
            setLastKnowLocation(lon, lat, "");
        } catch (Exception e) {
            LogUtil.log("LocationUtil prefrences读取经纬度出错");
        }
    }

    /**
     * Writes latitude and longitude as doubles under the same keys that initLastKnowLocation reads
     * and NewLocationUtil writes. The city argument is not stored.
     */
    public void saveLocationToCache(double lon, double lat, String city) {
        SPUtils.put(CoreManger.getApplication(), "myLatitude", lat);
        SPUtils.put(CoreManger.getApplication(), "myLongitude", lon);
    }

    private void updateLocationToServer() {

    }

    /**
     * Called by the Baidu client for each result. Only a usable result updates state, and that
     * result also ends the session by calling deInit.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            LogUtil.log("LocationUtil 获取经纬度中");
            if (null != location) {
                String strLog = String.format("您当前的位置: " + location.getLocType() + " 经度:%f" + "纬度:%f" + "城市:%s", location.getLongitude(), location.getLatitude(), location.getCity());
                LogUtil.log("LocationUtil " + strLog);
                // A server error leaves the stored location as it was and the client running, so
                // the next 5000 ms scan can still deliver a result.
                if (location.getLocType() == BDLocation.TypeServerError) {

                } else {
                    // Rounds to six decimal places. For example, 116.4073965 scales to
                    // 116407396.5, Math.round gives 116407397, and dividing back gives 116.407397.
                    double lon = Math.round(location.getLongitude() * 1000000d) / 1000000d;
                    double lat = Math.round(location.getLatitude() * 1000000d) / 1000000d;
                    // A result with both coordinates at or below zero, such as 0.0 and 0.0, is
                    // dropped without stopping the client, so scanning continues.
                    if (lon <= 0 && lat <= 0) {
                        return;
                    }
                    LogUtil.log("LocationUtil 获取经纬度lat:" + lat + "  lon:" + lon);
                    LocationUtil.setLastKnowLocation(lon, lat, location.getCity());
                    saveLocationToCache(lon, lat, location.getCity());
                    updateLocationToServer();
                    // Stopping ends the periodic scans. deInit then also unregisters this listener
                    // and clears the client, so the next requestLocation starts over.
                    mLocationClient.stop();
                    deInit();
                }
            }
        }
    }

    /**
     * Great-circle distance between two latitude and longitude points given in degrees, by the
     * haversine formula on a sphere of EARTH_RADIUS meters.
     */
    private double distanceofTwoPoints(double fP1Lat, double fP1Lon, double fP2Lat, double fP2Lon) {
        double g = EARTH_RADIUS;
        double jl_jd = 0;
        double b = 0;
        double a = 0;
        double radLat1 = 0;
        double radLat2 = 0;
        double radLon1 = 0;
        double radLon2 = 0;

        radLon1 = rad(fP1Lon);
        radLon2 = rad(fP2Lon);
        radLat1 = rad(fP1Lat);
        radLat2 = rad(fP2Lat);

        a = radLat1 - radLat2;
        b = radLon1 - radLon2;

        // In the haversine formula, a and b are the latitude and longitude differences in radians,
        // and 2 times asin of the square root gives the central angle between the points.
        jl_jd = 2 * Math.asin(Math
                .sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
                        * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

        // Scaling the angle by the radius gives the arc length in meters.
        jl_jd = jl_jd * g;

        double s = jl_jd;

        double distance = 0;

        distance = Math.round(s * 10000) / 10000000;
        return distance;
    }

    /**
     * Converts degrees to radians, so 180 becomes Math.PI.
     */
    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
