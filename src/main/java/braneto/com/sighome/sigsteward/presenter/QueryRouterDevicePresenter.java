package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterDeviceRequest;

/**
 * Implemented by QueryRouterDevicePresenterImpl, which reports results to the QueryRouterDeviceView
 * given to its constructor.
 */
public interface QueryRouterDevicePresenter {
    void queryRouterDeviceAction(QueryRouterDeviceRequest request);
    void release();
}
