package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeLockRequest;

/**
 * Implemented by DoorLockReplacePresenterImpl, which reports results to the DoorLockReplaceView
 * given to its constructor.
 */
public interface DoorLockReplacePresenter {
    void doorLockReplaceAction(ChangeLockRequest request);
    void release();
}
