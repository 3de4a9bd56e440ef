package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ResetLockBleKeyRequest;

/**
 * Implemented by ResetLockBleKeyPresenterImpl, which reports results to the ResetLockBleKeyView
 * given to its constructor.
 */
public interface ResetLockBleKeyPresenter {
    void resetLockBleKeyAction(ResetLockBleKeyRequest request);
    void release();
}
