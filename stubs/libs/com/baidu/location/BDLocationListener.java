/*
 * Stand-in for the Baidu location SDK (com.baidu.location): receives the fixes a LocationClient
 * reports. Written from the app's calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
