/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one position fix, in the coordinate
 * system the client's option asked for. Written from the app's calls.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
