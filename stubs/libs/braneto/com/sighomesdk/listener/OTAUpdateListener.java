/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): progress (0-100) and end of otaUpdateAction.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OTAUpdateListener {
    void otaUpdateProgress(int percent);

    void result(SIGLockResp resp);
}
