package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartTenementRequest;

/**
 * Implemented by QueryApartTenementPresenterImpl, which reports results to the QueryApartTenementView
 * given to its constructor.
 */
public interface QueryApartTenementPresenter {
    void queryTenementAction(QueryApartTenementRequest request);
    void release();
}
