package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteLockRequest;

/**
 * Implemented by RemoteLockPresenterImpl, which reports results to the RemoteLockView
 * given to its constructor.
 */
public interface RemoteLockPresenter {
    void remoteLockAction(RemoteLockRequest request);
    void release();
}
