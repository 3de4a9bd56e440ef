/*
 * Stand-in for the Baidu location SDK (com.baidu.location): how a LocationClient reports, the
 * coordinate system ("gcj02" or "wgs84") and the interval between fixes in ms (0: one fix).
 * Written from the app's calls.
 */
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "gcj02";
    private int scanSpan;

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
