package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartContractsRequest;

/**
 * Implemented by QueryApartContractsPresenterImpl, which reports results to the QueryApartContractsView
 * given to its constructor.
 */
public interface QueryApartContractsPresenter {
    void queryApartContractsAction(QueryApartContractsRequest request);
}
