package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UnbindRoomLockRequest;

/**
 * Implemented by UnbindRoomLockPresenterImpl, which reports results to the UnbindRoomLockView
 * given to its constructor.
 */
public interface UnbindRoomLockPresenter {
    void unbindLockAction(UnbindRoomLockRequest request);
}
