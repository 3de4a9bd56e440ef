/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): answer to setTimeCodeKeyAction.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetTimeCodeListener {
    void result(SIGLockResp resp);
}
