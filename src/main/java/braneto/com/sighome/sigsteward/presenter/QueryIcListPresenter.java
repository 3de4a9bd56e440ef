package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryIcListRequest;

/**
 * Implemented by QueryIcListPresenterImpl, which reports results to the QueryIcListView
 * given to its constructor.
 */
public interface QueryIcListPresenter {
    void queryIcListAction(QueryIcListRequest request);
}
