package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRenterListRequest;

/**
 * Implemented by QueryRenterListPresenterImpl, which reports results to the QueryRenterListView
 * given to its constructor.
 */
public interface QueryRenterListPresenter {
    void queryRenterListAction(QueryRenterListRequest request);
    void release();
}
