package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RouterStateRequest;

/**
 * Implemented by RouterStatePresenterImpl, which reports results to the RouterStateView
 * given to its constructor.
 */
public interface RouterStatePresenter {
    void routerStateAction(RouterStateRequest request);
    void release();
}
