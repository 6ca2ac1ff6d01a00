// Stand-in for a Baidu location fix: the coordinates and city a test gives.
package com.baidu.location;

public class BDLocation {

    public static final int TypeServerError = -1;

    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /** Always a fix, never TypeServerError. */
    public int getLocType() {
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
