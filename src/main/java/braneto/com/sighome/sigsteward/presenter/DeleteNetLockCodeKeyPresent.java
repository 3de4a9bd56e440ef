package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteNetLockCodeRequest;

/**
 * Implemented by DeleteNetLockCodeKeyPresentImpl, which reports results to the DeleteNetLockCodeKeyView
 * given to its constructor.
 */
public interface DeleteNetLockCodeKeyPresent {
    void deleteNetLockCodeKeyAction(DeleteNetLockCodeRequest mRequest);
    void release();
}
