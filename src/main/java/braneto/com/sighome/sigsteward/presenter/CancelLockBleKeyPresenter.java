package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CancelLockBleKeyRequest;

/**
 * Implemented by CancelLockBleKeyPresenterImpl, which reports results to the CancelLockBleKeyView
 * given to its constructor.
 */
public interface CancelLockBleKeyPresenter {
    void cancelLockBleKeyAction(CancelLockBleKeyRequest request);
    void release();
}
