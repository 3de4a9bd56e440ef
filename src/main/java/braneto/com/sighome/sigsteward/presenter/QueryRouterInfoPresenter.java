package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterInfoRequest;

/**
 * Implemented by QueryRouterInfoPresenterImpl, which reports results to the QueryRouterInfoView
 * given to its constructor.
 */
public interface QueryRouterInfoPresenter {
    void queryRouterInfoAction(QueryRouterInfoRequest request);
    void release();
}
