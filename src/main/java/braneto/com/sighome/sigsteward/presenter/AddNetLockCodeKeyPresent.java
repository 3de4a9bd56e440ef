package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AddNetLockCodeKeyRequest;

/**
 * Implemented by AddNetLockCodeKeyPresentImpl, which reports results to the AddNetLockCodeKeyView
 * given to its constructor.
 */
public interface AddNetLockCodeKeyPresent {
    void addNetLockCodeKeyAction(AddNetLockCodeKeyRequest request);
    void release();
}
