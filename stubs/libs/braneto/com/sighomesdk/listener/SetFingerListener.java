/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): setFingerAction: the lock waits for the finger, then the answer.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetFingerListener {
    void startConfigFinger();

    void result(SIGLockResp resp);
}
