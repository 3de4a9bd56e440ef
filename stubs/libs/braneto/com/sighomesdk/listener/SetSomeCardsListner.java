/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): setSomeCardsAction: configSuccess counts the written cards down (n, n-1 ... 1), then the end.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetSomeCardsListner {
    void configSuccess(int num);

    void result(SIGLockResp resp);
}
