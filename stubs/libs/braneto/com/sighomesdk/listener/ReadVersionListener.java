/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): answer to readVersionAcion, with the firmware version and the device id.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ReadVersionListener {
    void result(SIGLockResp resp, String version, String deviceid);
}
