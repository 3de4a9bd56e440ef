package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RestartRouterRequest;

/**
 * Implemented by RestartRouterPresenterImpl, which reports results to the RestartRouterView
 * given to its constructor.
 */
public interface RestartRouterPresenter {
    void restartRouterAction(RestartRouterRequest request);
    void release();
}
