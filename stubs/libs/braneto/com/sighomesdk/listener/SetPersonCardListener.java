/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): setPersonIccardAcion: the lock waits for the card, then the answer with the card number read.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetPersonCardListener {
    void result(SIGLockResp resp, String cardnum);

    void startConfigCard();
}
