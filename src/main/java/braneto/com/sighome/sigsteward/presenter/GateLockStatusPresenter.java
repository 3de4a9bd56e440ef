package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GateLockStatusRequest;

/**
 * Implemented by GateLockStatusPresenterImpl, which reports results to the GateLockStatusView
 * given to its constructor.
 */
public interface GateLockStatusPresenter {
    void getLockStatusAction(GateLockStatusRequest request);
    void release();
}
