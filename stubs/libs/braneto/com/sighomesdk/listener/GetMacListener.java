/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): answer to getDeviceMacAction: the MAC of the device found under the name, or empty.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface GetMacListener {
    void result(SIGLockResp resp, String mac);
}
