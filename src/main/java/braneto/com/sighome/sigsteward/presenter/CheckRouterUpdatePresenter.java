package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CheckRouterUpdateRequest;

/**
 * Implemented by CheckRouterUpdatePresenterImpl, which reports results to the CheckRouterUpdateView
 * given to its constructor.
 */
public interface CheckRouterUpdatePresenter {
    void checkRouterUpdateAction(CheckRouterUpdateRequest mRequest);
    void release();
}
