/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): connection and answer of setBlueKeyAction, with the lock's MAC, SIM IMEI/IMSI (empty without SIM), battery, version and UDP flag.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetBleKeyListener {
    void result(SIGLockResp resp, String mac, String imei, String imsi, String elec, String version, int udpFlag);

    void connectedDevice();
}
