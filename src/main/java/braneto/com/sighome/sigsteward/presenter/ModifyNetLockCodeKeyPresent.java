package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyNetLockCodeKeyRequest;

/**
 * Implemented by ModifyNetLockCodeKeyPresentImpl, which reports results to the ModifyNetLockCodeKeyView
 * given to its constructor.
 */
public interface ModifyNetLockCodeKeyPresent {
    void modifyNetLockCodeKeyAction(ModifyNetLockCodeKeyRequest request);
    void release();
}
