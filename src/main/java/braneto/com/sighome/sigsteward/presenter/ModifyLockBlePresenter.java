package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyLockBleKeyRequest;

/**
 * Implemented by ModifyLockBlePresenterImpl, which reports results to the ModifyLockBleView
 * given to its constructor.
 */
public interface ModifyLockBlePresenter {
    void modifyLockBleAction(ModifyLockBleKeyRequest request);
    void release();
}
