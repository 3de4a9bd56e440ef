package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ShareLockBleKeyRequest;

/**
 * Implemented by ShareLockBleKeyPresenterImpl, which reports results to the ShareLockBleKeyView
 * given to its constructor.
 */
public interface ShareLockBleKeyPresenter {
    void shareLockBleKeyAction(ShareLockBleKeyRequest request);
    void release();
}
