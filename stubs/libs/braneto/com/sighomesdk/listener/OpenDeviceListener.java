/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): answer to openDeviceWithDict, with the lock's firmware version and battery percent.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OpenDeviceListener {
    void result(SIGLockResp resp, String version, String elec);
}
