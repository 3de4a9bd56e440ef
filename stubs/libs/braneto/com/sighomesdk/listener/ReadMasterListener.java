/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): answer to readMasterAction, with the master board's version.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ReadMasterListener {
    void result(SIGLockResp resp, String version);
}
