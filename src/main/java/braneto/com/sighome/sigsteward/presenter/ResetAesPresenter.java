package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ResetAesRequest;

/**
 * Implemented by ResetAesPresenterImpl, which reports results to the ResetAesView
 * given to its constructor.
 */
public interface ResetAesPresenter {
    void resetNetLockAESAction(ResetAesRequest request);
    void release();
}
